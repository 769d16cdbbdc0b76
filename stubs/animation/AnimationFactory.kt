// Compose animation's factory functions under a readable name: animatable is Animatable(value).
package animation

import androidx.compose.animation.core.Animatable

object AnimationFactory {
    @JvmStatic
    fun animatable(value: Float): AnimatedValue = AnimatedValue(Animatable(value))
}
