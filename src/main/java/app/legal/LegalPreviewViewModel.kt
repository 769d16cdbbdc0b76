/*
 * A minimal BaseViewModel that only forwards its navigation manager and locale holder to the base
 * class.
 */
package app.legal

import app.core.LocaleHolder
import app.karaoke.songs.BaseViewModel
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState

/**
 * Has no data of its own, so loading finishes at once.
 */
class LegalPreviewViewModel(
    appNavigationManager: AppNavigationManager,
    languageManager: LocaleHolder,
) : BaseViewModel(appNavigationManager, languageManager) {

    override suspend fun loadData() {
        // Done is set on every call, including repeated loads.
        setLoadingState(LoadingState.Done)
    }
}
