package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valmeria.karaoke.mobile.MainActivity
import theme.AppColors

/**
 * The main screen's mini player layer (kind 1): its bar sits at the bottom while the mini player
 * config state is true; the activity's player view model is made with it, as the full bar reads
 * it. The full bar (MiniPlayerBar, the player state and its click) is in
 * app/core/MiniPlayerContent.kt, left out with the names it needs.
 */
class MiniPlayerContent(
    val kind: Int,
    val viewModel: Any?,
    val dialogVisible: Any?,
    val darkTheme: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The bar's player view model (the activity's) starts the player controller when made.
        (viewModel as MainActivity).deviceViewModel
        @Suppress("UNCHECKED_CAST")
        if ((dialogVisible as State<Boolean>).value) {
            Box(Modifier.fillMaxSize()) {
                Box(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(64.dp)
                        .background(AppColors.colors.panelBackground),
                )
            }
        }
    }
}
