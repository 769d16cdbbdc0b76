/*
 * Holds optional empty-list texts and button action; any may be null.
 */
package app.ui.compose2

data class SongsEmptyListOptions(
    val emptyTitleText: String?,
    val emptyDescriptionText: String?,
    val emptyButtonText: String?,
    val onEmptyButtonAction: (() -> Unit)?
)
