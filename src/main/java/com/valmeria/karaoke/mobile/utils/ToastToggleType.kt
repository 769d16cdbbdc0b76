/*
 * FAVORITE is the only toast toggle kind declared in this enum.
 */
package com.valmeria.karaoke.mobile.utils

enum class ToastToggleType {
    FAVORITE,
}
