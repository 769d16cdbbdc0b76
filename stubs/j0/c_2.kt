// Compose UI's Alignment.Companion under an obfuscated name: d is TopStart.
package j0

import androidx.compose.ui.Alignment

object c_2 {
    @JvmField
    val d: Alignment = Alignment.TopStart
}
