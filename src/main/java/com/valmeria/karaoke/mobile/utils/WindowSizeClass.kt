/*
 * Four window size classes, in the order COMPACT, MEDIUM, EXPANDED, then ULTRA.
 */
package com.valmeria.karaoke.mobile.utils

enum class WindowSizeClass {
    COMPACT,
    MEDIUM,
    EXPANDED,
    ULTRA
}
