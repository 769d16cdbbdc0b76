// Compose animation's Animatable (androidx.compose.animation.core) under a readable name: holds
// the served Animatable and reads its value.
package animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

class AnimatedValue(private val animatable: Animatable<Float, AnimationVector1D>) {
    fun getValue(): Float = animatable.value
}
