/*
 * Registers the item list with a lazy scope. It passes one entry per item, a content type built
 * from code 5 and the list, and a wrapped KaraokeItemComposable holding all the constructor
 * values.
 */
package app.ui.compose2

import com.valmeria.kca.model.KaraokeItem
import common.ListContentType

internal class LazyListItemsContent(
    private val items: List<KaraokeItem>,
    private val itemCount: Int,
    private val itemContent: Function2<*, *, Unit>,
    private val spacing: Float,
    private val headerContent: Function2<*, *, Unit>,
    private val contentPadding: E.T_2,
) {
    operator fun invoke(scope: G.i) {
        // The count comes from items.size, and itemCount is only forwarded. With 12 items, 12
        // entries are registered whatever itemCount holds.
        val count = items.size
        val lambda = ListContentType(
            5,
            items,
        )
        val composableLambda = KaraokeItemComposable(
            items,
            itemCount,
            itemContent,
            spacing,
            headerContent,
            contentPadding,
        )
        scope.o(
            count,
            null,
            lambda,
            e0.c_2(-632812321, composableLambda, true),
        )
    }
}
