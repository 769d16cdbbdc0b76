// Stand-in name: Compose's RoundedCornerShape(size: Dp) (androidx.compose.foundation.shape) under its
// obfuscated name.
package M

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

object e_2 {
    @JvmStatic
    fun a(size: Dp): RoundedCornerShape = RoundedCornerShape(size)
}
