/*
 * Records song-queue actions as analytics events. Each log method fills a new v_2 map through
 * k(value, key) and then hands it to logEvent. logEvent adds the action owner and runs
 * PropertyEnricher. It then sends the event through a d_2 logger created on first use, and prints
 * a formatted copy of the properties to standard output.
 */
package app.queuelog

import android.content.Context
import app.lyrics.EntryFormatter
import app.segment.PropertyEnricher
import app.session.SessionProperties
import c7.d_2
import c7.v_2
import com.valmeria.shared.logs.segment.ActionOwner
import com.valmeria.shared.logs.segment.songQueue.SourceType
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class QueueAnalytics(
    val context: Context,
) {

    /**
     * Stays null until the first logEvent call; after that the same instance is reused for every
     * event.
     */
    var logger : d_2? = null

    fun logEvent(eventName: String, map: v_2, source:ActionOwner) {
        // Every event carries the owner's enum name under "action_owner", added before enrichment
        // so the enricher sees it.
        map.k(source.name, "action_owner")
        val sharedProperties = SessionProperties.values
        PropertyEnricher.enrich(map)
        // Created on first use
        if (logger == null) {
            logger = d_2.h(context)
        }
        logger!!.g(eventName, map)
        // The console copy is built from map.d after the send, so it includes the action owner and
        // the enriched properties.
        val prettyMap = map.d.entries.joinToString(transform = EntryFormatter(15))
        println("========== $eventName ==========  $prettyMap\n")
    }

    @Suppress("LongParameterList")
    fun logSongQueueAdd(
        songId: String,
        queueCleared: Boolean,
        actionOwner: ActionOwner,
        queueOverflowRemoved: Int?,
        queueActionUsed: String,
        assetSourceType: SourceType?,
        assetSource: String?,
    ) {
        // queueOverflowRemoved is stored even when null, while a null assetSource or
        // assetSourceType is left out of the map.
        val map = v_2().apply {
            k(songId, "asset_id")
            k(queueCleared, "queue_cleared")
            k(queueOverflowRemoved, "queue_overflow_removed")
            k(queueActionUsed, "queue_action_used")
            assetSource?.let { k(assetSource, "asset_source") }
            assetSourceType?.let { k(assetSourceType.name, "asset_source_type") }
        }

        logEvent("Karaoke Queue Add Song", map, actionOwner)
    }

    /**
     * Only the playlist event URL-decodes its source, which is why this method alone declares the
     * exception.
     */
    @Suppress("LongParameterList")
    @Throws(UnsupportedEncodingException::class)
    fun logPlaylistQueueAdd(
        actionOwner: ActionOwner,
        assetSourceType: SourceType?,
        queueOverflowRemoved: Int?,
        playlistId: String,
        assetSource: String?,
        songIds: List<String>,
        queueCleared: Boolean,
    ) {
        val map = v_2().apply {
            k(songIds, "asset_ids")
            k(queueCleared, "queue_cleared")
            k(playlistId, "playlist_id")
            k(queueOverflowRemoved, "queue_overflow_removed")

            assetSource?.let {
                // Decoding turns escapes back into characters, so "top%20hits" or "top+hits"
                // becomes "top hits". A malformed escape such as "%zz" throws
                // IllegalArgumentException.
                val decodedSource = URLDecoder.decode(assetSource, "utf-8")
                k(decodedSource, "asset_source")
            }
            assetSourceType?.let {
                k(assetSourceType.name, "asset_source_type")
            }
        }

        logEvent("Karaoke Queue Add Playlist", map, actionOwner)
    }

    fun logArtistQueueAdd(
        actionOwner: ActionOwner,
        assetSourceType: SourceType?,
        queueOverflowRemoved: Int?,
        artistId: String,
        assetSource: String?,
        songIds: List<String>,
        queueCleared: Boolean,
    ) {
        val map = v_2().apply {
            // The whole song id list is stored as one value, and the artist source is stored as
            // given, without decoding.
            k(songIds, "asset_ids")
            k(queueCleared, "queue_cleared")
            k(artistId, "artist_id")
            k(queueOverflowRemoved, "queue_overflow_removed")
            assetSource?.let { k(assetSource, "asset_source") }
            assetSourceType?.let { k(assetSourceType.name, "asset_source_type") }
        }

        logEvent("Karaoke Queue Add Artist", map, actionOwner)
    }

    fun logQueueReorder(
        songId: String,
        prevIndex: Int,
        newIndex: Int,
        actionOwner: ActionOwner,
    ) {
        // Both indices are logged as passed, and nothing checks that they differ or fall inside
        // the queue.
        val map = v_2().apply {
            k(songId, "asset_id")
            k(prevIndex, "previous_queue_index")
            k(newIndex, "queue_index")
        }
        logEvent("Karaoke Queue Reorder", map, actionOwner)
    }
}
