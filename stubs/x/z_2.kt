// Stand-in name: animation-core's easing constants as MainActivity's transitions read them: b the
// entering easing (LinearOutSlowInEasing), a the exiting one (FastOutLinearInEasing).
package x

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing

object z_2 {
    @JvmField
    val a: Easing = FastOutLinearInEasing

    @JvmField
    val b: Easing = LinearOutSlowInEasing
}
