/*
 * Moves a pager to the page index held in an int state, with animation.
 */
package app.ui.compose2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.queuePositionSync(
    request: PagerState,
    source: MutableIntState
) {
    // Returns early when the pager is already on that page or while any scroll is in progress, so
    // an ongoing scroll is not overridden.
    if (source.intValue == request.currentPage || request.isScrollInProgress) return
    request.animateScrollToPage(source.intValue)
}
