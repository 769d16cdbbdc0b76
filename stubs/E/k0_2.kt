// Compose foundation-layout's window-insets padding factories (WindowInsetsPadding.android.kt)
// under an obfuscated name: the composed-modifier factory of the padding chosen by kind, 3 being
// systemBarsPadding. It hands on to the served modifier.
package E

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class k0_2(private val kind: Int) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = when (kind) {
        3 -> Modifier.systemBarsPadding()
        else -> throw IllegalArgumentException("No insets padding of kind $kind")
    }
}
