// Stand-in name: Compose's Modifier.clip (androidx.compose.ui.draw.ClipKt) under its obfuscated name.
package S3

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object a_2 {
    @JvmStatic
    fun n(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
