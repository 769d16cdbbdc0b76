package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.karaoke.songpage.SongPageViewModel
import app.karaoke.songs.BaseViewModel
import app.karaoke.songs.SongListViewModel
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import runtime.ComposerBridge

/**
 * The screens of the MAIN graph's routes (NavDestinationContent), each drawing its view model: the
 * view model loads when the screen shows; while it loads a progress indicator shows, a failed load
 * shows "not available", and a song list shows its title and songs. The screens' own composables
 * are not in the tree; each route's screen function hands on to this one.
 */
object RouteScreens {
    @JvmStatic fun songPageScreen(viewModel: BaseViewModel, composer: Any?, changed: Int) = show(viewModel, composer)
    @JvmStatic fun artistsScreen(viewModel: BaseViewModel, composer: Any?, changed: Int) = show(viewModel, composer)
    @JvmStatic fun legalScreen(viewModel: BaseViewModel, composer: Any?, changed: Int) = show(viewModel, composer)
    @JvmStatic fun navigationScreen(viewModel: BaseViewModel, composer: Any?, changed: Int) = show(viewModel, composer)
    @JvmStatic fun loadingScreen(viewModel: BaseViewModel, composer: Any?, changed: Int) = show(viewModel, composer)
    @JvmStatic fun showViewModelContent(viewModel: BaseViewModel, composer: Any?, changed: Int) = show(viewModel, composer)
    @JvmStatic fun authScreen(viewModel: BaseViewModel, composer: Any?, changed: Int) = show(viewModel, composer)
    @JvmStatic fun showMessageDialog(viewModel: BaseViewModel, composer: Any?, changed: Int) = show(viewModel, composer)

    @Suppress("UNCHECKED_CAST")
    private fun show(viewModel: BaseViewModel, composer: Any?) {
        val content: @Composable () -> Unit = { Screen(viewModel) }
        (content as Function2<Composer, Int, Unit>).invoke(ComposerBridge.real(composer), 0)
    }

    @Composable
    private fun Screen(viewModel: BaseViewModel) {
        LaunchedEffect(viewModel) { viewModel.reload(false) }
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            if (viewModel is SongPageViewModel) {
                Text(viewModel.title.value, style = MaterialTheme.typography.headlineMedium)
            }
            when (viewModel.loadingState.value) {
                LoadingState.Loading -> CircularProgressIndicator()
                LoadingState.Error -> Text(stringResource(R.string.unavailable_item_title))
                LoadingState.Done -> if (viewModel is SongListViewModel) {
                    for (song in viewModel.songsFlow.collectAsState().value) Text(song.name.orEmpty())
                }
            }
        }
    }
}
