/*
 * Seven layer levels, declared from BACKGROUND up to the two DEV_SETTINGS entries.
 */
package com.valmeria.karaoke.mobile.utils

enum class MainLayerLevel {
    BACKGROUND,
    MAIN,
    MINI_PLAYER,
    PLAYER,
    DIALOG,
    DEV_SETTINGS_DISPLAY_INFO,
    DEV_SETTINGS_LOG_CHAT
}
