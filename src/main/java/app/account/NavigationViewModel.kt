package app.account

import app.core.LocaleHolder
import app.karaoke.songs.BaseViewModel
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState

/**
 * Has no data of its own, so loading finishes at once.
 */
class NavigationViewModel(
    appNavigationManager: AppNavigationManager,
    languageManager: LocaleHolder,
) : BaseViewModel(appNavigationManager, languageManager) {
    /**
     * Kept but not read in this class.
     */
    private val navigationManager = appNavigationManager

    override suspend fun loadData() {
        setLoadingState(LoadingState.Done)
    }

    /** Keeps the nav controllers by navigation type; MainActivity's content puts MAIN and TAB in. */
    val navControllerStore: AppNavigationManager = appNavigationManager
}
