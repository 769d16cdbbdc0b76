package app.ui

import androidx.compose.runtime.compositionLocalOf

/** The parental-controls state as MainActivity's content provides it to every screen. */
object ParentalLocals {
    /** True while parental controls are off. */
    val localParentalControlsOff = W.A_2(compositionLocalOf { false })
}
