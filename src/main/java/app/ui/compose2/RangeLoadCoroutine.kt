/*
 * Jumps the list, without animation, to item start, scrolled by end pixels.
 */
package app.ui.compose2

import androidx.compose.foundation.lazy.LazyListState
import app.karaoke.songs.ItemsProvider

suspend fun rangeLoadCoroutine(listState: LazyListState, provider: ItemsProvider) {
    listState.scrollToItem(provider.start, provider.end)
}
