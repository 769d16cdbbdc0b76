/*
 * Renders one bordered tile whose label and click action depend on variant: 0 shows the retry
 * text, 1 the go-to-settings text, 2 the computing text, and any other value the back text. Each
 * branch builds its click handler from both the caller's onClick and the constructor's onClick,
 * tagged with a code from 0 to 3.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.valmeria.kca.R

internal class ButtonTileContent(
    private val onClick: () -> Unit,
    val variant: Int,
) {
    @Composable
    fun content(tileModifier: j0.r_2, index: Int, selected: Boolean, onClick: () -> Unit) {
        when (variant) {
            0 -> {
                val text = X5.e_2.j0(R.string.home_retry)
                TileComposables.borderedTile(
                    modifier = tileModifier,
                    text = text,
                    style = BorderStyle.FULL,
                    onClick = remember(onClick, this.onClick) { ButtonAction(onClick, this.onClick, 0) }
                )
            }
            1 -> {
                val text = X5.e_2.j0(R.string.home_go_to_settings)
                TileComposables.borderedTile(
                    modifier = tileModifier, text = text,
                    onClick = remember(onClick, this.onClick) { ButtonAction(onClick, this.onClick, 1) })
            }
            2 -> {
                val text = X5.e_2.j0(R.string.content_computing)
                TileComposables.borderedTile(
                    modifier = tileModifier, text = text,
                    onClick = remember(onClick, this.onClick) { ButtonAction(onClick, this.onClick, 2) })
            }
            else -> {
                // Any variant outside 0..2, such as 5 or -1, lands here and uses code 3.
                val text = X5.e_2.j0(R.string.action_back)
                TileComposables.borderedTile(
                    modifier = tileModifier, text = text,
                    onClick = remember(onClick, this.onClick) { ButtonAction(onClick, this.onClick, 3) })
            }
        }
    }
}
