/*
 * Composable content chosen by kind. Kind 0 fills the available space with the theme background
 * color, and any other kind fills it with a box holding the song list. The companion holds one
 * shared instance per kind.
 */
package app.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import theme.AppColors
import app.ui.compose.SongListComposable

class ScreenContentLambda(val kind: Int) : @Composable () -> Unit {
    companion object {
        val SIMPLE_CONTENT = ScreenContentLambda(0)
        val LAYOUT_CONTENT = ScreenContentLambda(1)
    }

    @Composable
    override fun invoke() {
        // Only 0 takes the plain background branch; 1 and every other value show the song list.
        when (kind) {
            0 -> {
                Box(
                    modifier =
                        Modifier.fillMaxSize().background(
                            color = AppColors.colors.background,
                            shape = RectangleShape,
                        ),
                )
            }
            else -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    SongListComposable()
                }
            }
        }
    }
}
