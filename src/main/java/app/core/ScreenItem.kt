package app.core

/**
 * A screen entry keyed by id; a null onClick means it is not clickable.
 */
class ScreenItem(
    val id: String,
    val content: e0.c_2,
    val onClick: (() -> Unit)?
)
