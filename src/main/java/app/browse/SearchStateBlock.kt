/*
 * Builds the search screen's handler for parental controls states; the query text is read when
 * each state arrives, not when the block is built.
 */
package app.browse

import app.core.ParentalControlsManager

/**
 * Runs the search still shown again on each parental controls state, so its results follow the
 * new filter. A blank search is left alone.
 */
fun searchStateBlock(stateHolder: SearchStateHolder): suspend (ParentalControlsManager.State) -> Unit = {
    val text = stateHolder.searchText.value
    if (text.isNotBlank()) {
        stateHolder.search(text, 0)
    }
}
