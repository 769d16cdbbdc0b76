// Stand-in name: animation-core's EasingKt; c is FastOutSlowInEasing, the tween default.
package x

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing

object A_2 {
    @JvmField
    val c: Easing = FastOutSlowInEasing
}
