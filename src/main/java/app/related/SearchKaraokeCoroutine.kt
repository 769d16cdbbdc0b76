/*
 * Holds one search's text, limit and offset, and runs the search on each invoke. Each call queries
 * the repository again, and the repository caches every item in the results.
 */
package app.related

import com.valmeria.kca.model.KaraokeItem

/**
 * One catalogue search: the items matching the text, from the given offset, at most limit of them.
 * It blocks on the network, so callers run it on the IO dispatcher.
 */
class SearchKaraokeCoroutine(
    private val repository: SongsRepository,
    private val text: String,
    private val limit: Int,
    private val offset: Int,
) {
    operator fun invoke(): List<KaraokeItem> = repository.search(text, limit, offset)
}
