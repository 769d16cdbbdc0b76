/*
 * Answers whether the pager has come close enough to its last page to need more items. On each
 * call it reads the controller's layout info. It takes an item from the visible page list and
 * compares that item's index with pageCount - 1 - threshold. The result is false when no item
 * comes back.
 */
package app.ui.compose2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import navigation.NavHostController;
import navigation.PagerItem;

public final class HasMoreItemsCheck implements Function0 {

    /**
     * How many pages before the last one still count as near the end; 0 means only the last page.
     */
    public final int threshold;

    public final NavHostController controller;

    public HasMoreItemsCheck(NavHostController navHostController, int i) {
        this.controller = navHostController;
        this.threshold = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        NavHostController navHostController = this.controller;
        // The picked item may be null, for example when the page list is empty, and the null check
        // below covers that case.
        PagerItem pagerItem = (PagerItem) CollectionsKt.Q((List) navHostController.layoutInfo().pages);
        // Example: pageCount 20 and threshold 3 give 20 - 1 - 3 = 16, so index 16 or higher yields
        // true and index 15 yields false.
        return Boolean.valueOf(pagerItem != null && pagerItem.index >= (navHostController.layoutInfo().pageCount - 1) - this.threshold);
    }
}
