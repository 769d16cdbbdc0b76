// Compose foundation-layout's SizeKt under an obfuscated name: c is fillMaxSize(modifier, fraction).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object c_2 {
    @JvmStatic
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxSize(fraction)
}
