// Stand-in name: Compose's PaddingValues(all), the padding in dp.
package spacing

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object Paddings {
    @JvmStatic
    fun all(padding: Float): PaddingValues = PaddingValues(padding.dp)
}
