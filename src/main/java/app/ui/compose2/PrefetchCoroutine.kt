/*
 * Jumps the grid, without animation, to item start, scrolled by end pixels.
 */
package app.ui.compose2

import androidx.compose.foundation.lazy.grid.LazyGridState
import app.karaoke.songs.ItemsProvider

suspend fun prefetchCoroutine(gridState: LazyGridState, provider: ItemsProvider) {
    gridState.scrollToItem(provider.start, provider.end)
}
