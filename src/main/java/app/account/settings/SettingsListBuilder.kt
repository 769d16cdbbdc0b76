/*
 * Fills a G.i scope in a fixed order: first an EmptyStateItem entry, only when items is empty;
 * then the ListHeaderItems entry every time; then scope.o with items.size, ItemsBuilder(0, items)
 * and SettingsItemsContent. Each of these is wrapped by e0.c_2 with its own numeric key.
 */
package app.account.settings

/**
 * Builds the settings list content of a lazy column: an empty state, the header items and one entry per item.
 */
class SettingsListBuilder(
    val items: List<Any>,
    val contentPadding: E.T_2,
    val onEmptyPrimary: () -> Unit,
    val onEmptySecondary: () -> Unit,
    val onOpenSignUp: () -> Unit,
    val onOpenLogin: () -> Unit,
    val onSignOut: () -> Unit,
    val onRestore: () -> Unit,
    val onHeaderAction: () -> Unit,
    val itemContent: Function2<*, *, *>
) : Function1<G.i, Unit> {
    override operator fun invoke(scope: G.i): Unit {
        val itemsList = items
        // An empty list still gets the header and a scope.o call with size 0 after the empty
        // entry.
        if (itemsList.isEmpty()) {
            val emptyContent = EmptyStateItem(
                padding = contentPadding,
                onPrimary = onEmptyPrimary,
                onSecondary = onEmptySecondary,
                0
            )
            G.i.n(scope, e0.c_2(-980463817, emptyContent, true))
        }
        val headerContent = ListHeaderItems(
            onOpenSignUp = onOpenSignUp,
            onOpenLogin = onOpenLogin,
            onSignOut = onSignOut,
            onRestore = onRestore,
            onHeaderAction = onHeaderAction,
            contentPadding = contentPadding
        )
        G.i.n(scope, e0.c_2(1545800562, headerContent, true))
        // The second argument is null, and the same items list instance goes to both ItemsBuilder
        // and SettingsItemsContent.
        scope.o(
            itemsList.size, null,
            ItemsBuilder(0, itemsList),
            e0.c_2(
                -632812321,
                SettingsItemsContent(contentPadding, itemsList, itemContent),
                true
            )
        )
        return Unit
    }
}
