package app.catalog

import app.core.LocaleHolder
import app.karaoke.songs.BaseViewModel
import app.network.ApiServices
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState

/**
 * Keeps the API services for the catalogue screen, which loads nothing up front.
 */
class CatalogViewModel(
    val kcaService: ApiServices,
    appNavigationManager: AppNavigationManager,
    languageManager: LocaleHolder,
) : BaseViewModel(appNavigationManager, languageManager) {

    override suspend fun loadData() {
        setLoadingState(LoadingState.Done)
    }
}
