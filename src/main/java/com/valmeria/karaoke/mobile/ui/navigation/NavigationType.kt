/*
 * Three navigation kinds: tab, player and main.
 */
package com.valmeria.karaoke.mobile.ui.navigation

enum class NavigationType {
    TAB,
    PLAYER,
    MAIN
}
