package legal

import app.core.LocaleHolder
import app.karaoke.songs.BaseViewModel
import app.network.ApiServices
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState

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
}
