/*
 * Holds the search screen's state as three state flows, all starting empty or false, which the
 * screen reads and writes directly. The view model has no load of its own, so the screen never
 * waits on it.
 */
package app.search

import app.content.SongPageRepository
import app.core.LocaleHolder
import app.karaoke.playback.PlayerControllerFactory
import app.karaoke.songs.BaseViewModel
import app.login.LoginManager
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The search screen's state: the text typed, whether the load indicator shows (hidden again as
 * soon as the text changes) and whether the progress shows. Nothing is fetched up front.
 */
class SearchViewModel(
    loginManager: LoginManager,
    playerControllerFactory: PlayerControllerFactory,
    songPageRepository: SongPageRepository,
    appNavigationManager: AppNavigationManager,
    languageManager: LocaleHolder,
) : BaseViewModel(appNavigationManager, languageManager) {

    val _initialText = MutableStateFlow("")
    val _showLoad = MutableStateFlow(false)
    val _progressVisible = MutableStateFlow(false)

    override suspend fun loadData() {
        // Done is set at once, so the search field shows without a loading phase.
        setLoadingState(LoadingState.Done)
    }
}
