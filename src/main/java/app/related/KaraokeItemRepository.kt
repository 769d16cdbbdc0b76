/*
 * An in-memory cache of karaoke items keyed by id, held in a ConcurrentHashMap so that concurrent
 * adds and lookups need no lock. The alias methods all lead to getItem and addItem. Nothing is
 * removed until clearCache empties the whole map.
 */
package app.related

import com.valmeria.kca.model.KaraokeItem
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the karaoke items the user has opened, by id, so that the screens opened for them can look
 * them up again. Items are added from the main thread and from IO alike.
 */
class KaraokeItemRepository {
    private val items = ConcurrentHashMap<String, KaraokeItem>()

    /** A null id finds nothing. */
    fun getItem(id: String?): KaraokeItem? = id?.let { items[it] }

    /** An item without an id is not kept; one with a known id replaces the stored one. */
    fun addItem(item: KaraokeItem) {
        item.id?.let { items[it] = item }
    }

    fun findItem(id: String?): KaraokeItem? = getItem(id)

    fun find(id: String?): KaraokeItem? = getItem(id)

    fun add(item: KaraokeItem) = addItem(item)

    fun clearCache() {
        items.clear()
    }
}
