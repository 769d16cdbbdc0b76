package com.valmeria.shared.utils

/**
 * Represents the soft keyboard state.
 */
enum class Keyboard {
    /**
     * Only two states; there is no transitional value.
     */
    Opened,
    Closed
}
