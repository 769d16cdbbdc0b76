/*
 * Wraps a pager page's draw function, which receives the page index, selection flag, select
 * callback and composer arguments.
 */
package pages

import androidx.compose.ui.Modifier

/** One page of a pager: its content, drawn for the page index with a modifier and a callback. */
class PageItem(val content: Content) {
    fun interface Content {
        fun call(modifier: Modifier, page: Int, selected: Boolean, onSelect: Function0<*>, composer: Any?, changed: Int)
    }
}
