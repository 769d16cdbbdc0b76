package app.ui.compose2

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ScrollToIndexCoroutine(
    val index: Int,
    val listState: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A negative index means there is no target and the list does not scroll.
        if (index >= 0) {
            // Leaves up to two items above the target in view.
            val target = index - 2
            // For example, index 5 scrolls to item 3; indexes 0 and 1 scroll to the top.
            listState.scrollToItem(if (target < 0) 0 else target)
        }
    }
}
