/*
 * Each call reports firstVisibleItemIndex and firstVisibleItemScrollOffset, which here are never
 * null, through a callback typed to accept nulls.
 */
package app.ui.compose2

import androidx.compose.foundation.lazy.LazyListState
import com.valmeria.kca.model.KaraokeItem
import app.queuelog.SourceLog

/** Forwards an item action, then reports the list's current scroll position. */
class SearchResultsHandler(
    private val onAction: (KaraokeItem, SourceLog?) -> Unit,
    private val onScrollPosition: (Int?, Int?) -> Unit,
    private val listState: LazyListState,
) : (KaraokeItem, SourceLog?) -> Unit {

    override fun invoke(p1: KaraokeItem, p2: SourceLog?) {
        onAction.invoke(p1, p2)
        // These are read from the live list state at call time, after onAction has returned.
        onScrollPosition(
            listState.firstVisibleItemIndex,
            listState.firstVisibleItemScrollOffset,
        )
    }
}
