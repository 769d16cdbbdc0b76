// Stand-in name: Compose's Alignment companion under its obfuscated name; d is TopStart, t is
// BottomStart (the mini player's bar and the tab rail are aligned with it).
package j0

import androidx.compose.ui.Alignment

object c_2 {
    @JvmField
    val t: Alignment = Alignment.BottomStart

    @JvmField
    val d: Alignment = Alignment.TopStart
}
