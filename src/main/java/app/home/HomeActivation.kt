/*
 * Reloads the home rows when the screen becomes active; deactivation does nothing.
 */
package app.home

/**
 * The home screen is shown again: while it is active, its rows are loaded afresh.
 */
fun HomeViewModel.setActive(active: Boolean) {
    if (active) {
        reload(true)
    }
}
