package legal

import app.core.LocaleHolder
import app.karaoke.songs.BaseViewModel
import app.network.ApiServices
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps the API services for its screen, which loads nothing up front.
 */
class FilterViewModel(
    val kcaService: ApiServices,
    appNavigationManager: AppNavigationManager,
    languageManager: LocaleHolder,
) : BaseViewModel(appNavigationManager, languageManager) {

    override suspend fun loadData() {
        setLoadingState(LoadingState.Done)
    }

    /** Developer flags the main screen subscribes to; off unless a developer setting turns them on. */
    val devSettings = DevSettings()
    val logChatEnabled = MutableStateFlow(false)
    val devModeEnabled = MutableStateFlow(false)

    class DevSettings {
        val displayInfoEnabled = MutableStateFlow(false)
    }
}
