/*
 * Wraps the player destination and the player details in content objects invoked like composables.
 * The player wrapper fetches a Hilt view model for the current navigation owner, copies its
 * callbacks and the player navigation type into it, then draws the player screen; the details
 * wrapper forwards five texts, a click action and the padding.
 */
package app.ui.content

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.karaoke.lambdas.QueueActionsViewModel
import app.ui.player.PlayerDetails
import app.ui.player.PlayerScreen
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.karaoke.mobile.ui.navigation.NavigationType

/** Navigation destination for the player screen. */
class PlayerScreenContent(
        private val playerStatus: PlayerStatus,
        private val navController: NavHostController,
        private val onBack: () -> Unit,
        private val onMenuClick: () -> Unit,
        private val onSettingsClick: () -> Unit,
        private val onFullscreenClick: () -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // hiltViewModel resolves the view model from the current view model store owner, so the
        // same instance comes back across recompositions of this entry.
        val viewModel: QueueActionsViewModel = hiltViewModel()
        // These assignments run on each recomposition, so the view model always holds the
        // callbacks of the latest wrapper instance.
        viewModel.onBack = onBack
        viewModel.onMenuClick = onMenuClick
        viewModel.setNavigationType(NavigationType.PLAYER)
        viewModel.onSettingsClick = onSettingsClick
        viewModel.onFullscreenClick = onFullscreenClick
        PlayerScreen(viewModel, playerStatus, navController)
    }
}

/** Content that shows [PlayerDetails] with five texts and a click action. */
class PlayerDetailsContent(
        private val firstText: String,
        private val secondText: String,
        private val thirdText: String,
        private val fourthText: String,
        private val fifthText: String,
        private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke(modifier: Modifier, contentPadding: PaddingValues) {
        // The padding is passed by name; the other arguments go by position.
        PlayerDetails(
                modifier,
                firstText,
                secondText,
                thirdText,
                fourthText,
                fifthText,
                onClick,
                contentPadding = contentPadding
        )
    }
}
