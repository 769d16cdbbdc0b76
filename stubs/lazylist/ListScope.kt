// Stand-in name: Compose's LazyListScope as the decompiled list builders call it: addItems is
// items(count, key, contentType, itemContent), ListScope.addItem item(content); the contents are
// composable lambdas (e0.c_2) called with the item scope (and index), the Composer and flags.
package lazylist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer

interface ListScope : LazyListScope {
    @Suppress("UNCHECKED_CAST")
    fun addItems(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>, itemContent: e0.c_2) =
        items(count, key as ((Int) -> Any)?, contentType as (Int) -> Any?) { index -> itemContent.invoke(this, index, currentComposer, 0) }

    companion object {
        @JvmStatic
        fun addItem(scope: ListScope, content: e0.c_2) = scope.item { content.invoke(this, currentComposer, 0) }
    }
}
