/*
 * Turns a song-page callback into a one-argument function: types 0 and 1 reload the page and
 * ignore the argument, while any other type opens the argument as an item.
 */
package app.karaoke.songpage

import com.valmeria.kca.model.KaraokeItem
import com.valmeria.shared.logs.segment.songQueue.SourceType
import app.queuelog.SourceLog

class SongPageAction(
    private val viewModel: SongPageViewModel,
    private val callbackType: Int,
) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        // 0 and 1 reload the page; any other type opens the given item
        when (callbackType) {
            0, 1 -> viewModel.reload(true)
            else -> {
                // With no current query, the item opens with a null source log.
                val query = viewModel.currentQuery
                viewModel.openKaraokeItem(
                    arg as KaraokeItem,
                    query?.let { SourceLog(SourceType.PAGE, it) }
                )
            }
        }
    }
}
