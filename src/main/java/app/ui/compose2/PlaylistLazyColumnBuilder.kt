/*
 * Registers one lazy list row per element of items, with keys and content types derived from the
 * same list. Each row is drawn by KaraokeItemListContent, which receives the controller, the click
 * and navigation callbacks, the index, the player status and the list state.
 */
package app.ui.compose2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.valmeria.karaoke.mobile.player.PlayerStatus
import keys.ItemKeyLambda
import lists.ContentTypeLambda
import app.playback.PlaybackController

class PlaylistLazyColumnBuilder(
    val items: List<*>,
    val config: PlaybackController,
    val onItemClick: (Any?) -> Unit,
    val index: Int,
    val onPrevious: (Any?) -> Unit,
    val onNext: (Any?) -> Unit,
    val playerStatus: PlayerStatus,
    val listState: MutableState<*>,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        val keyOf = ItemKeyLambda(13)
        val items = this.items
        val count = items.size
        // Key and content type are built from the same items list, so they see the same indices as
        // the rows.
        val key = y.u_2(3, keyOf, items)
        val contentType = ContentTypeLambda(2, items)
        val itemContent = KaraokeItemListContent(items, config, onItemClick, index, onPrevious, onNext, playerStatus, listState)
        // count is items.size, so each index from 0 to size - 1 produces one row; an empty list
        // adds none.
        lazyColumn.items(count, key, contentType, composableLambdaInstance(-1091073711, true, itemContent))
    }
}
