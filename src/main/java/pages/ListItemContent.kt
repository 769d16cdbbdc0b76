/*
 * Draws one row of a lazy list. Given a scope and an index, it shows items[index] as text and
 * wires the click and long click to optional untyped two-argument callbacks.
 */
package pages

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A list's row for an item index: the item's text, with [padding]; a click calls [primaryAction]
 * and a long click [secondaryAction], each with the item and its index.
 */
class ListItemContent(
    val items: List<*>,
    val primaryAction: Function2<*, *, *>?,
    val padding: PaddingValues?,
    val secondaryAction: Function2<*, *, *>?,
) : @Composable (Any?, Int) -> Unit {
    /**
     * The actions arrive with unknown parameter types. This cast lets them be called with the item
     * and the index, and it fails only at call time if the action expects other types.
     */
    @Suppress("UNCHECKED_CAST")
    private fun call(action: Function2<*, *, *>, item: Any?, index: Int) = (action as Function2<Any?, Any?, Any?>)(item, index)

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(scope: Any?, index: Int) {
        // index must be inside items, or this lookup throws.
        val item = items[index]
        // With no secondary action, onLongClick is null and long presses do nothing. With no
        // primary action, a click still registers but calls nothing.
        Text(
            text = item.toString(),
            modifier = Modifier.fillMaxWidth()
                .combinedClickable(onLongClick = secondaryAction?.let { { call(it, item, index) } }) { primaryAction?.let { call(it, item, index) } }
                .padding(padding ?: PaddingValues()),
        )
    }
}
