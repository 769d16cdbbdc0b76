/*
 * Each layer's value equals its declaration order, from 0 to 3.
 */
package com.valmeria.karaoke.mobile.utils

enum class PlayerLayerLevel(val value: Int) {
    MAIN(0),
    SIDE_DIALOG(1),
    DIALOG(2),
    DEV_SETTINGS_INFO(3),
}
