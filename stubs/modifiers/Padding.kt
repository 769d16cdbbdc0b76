// Stand-in name: Compose's Modifier.padding(PaddingValues).
package modifiers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier

object Padding {
    @JvmStatic
    fun apply(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)
}
