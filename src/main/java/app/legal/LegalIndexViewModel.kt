/*
 * A BaseViewModel subclass that publicly exposes the injected DeviceIdentifier. Navigation and
 * locale are passed unchanged to the base class.
 */
package app.legal

import app.core.DeviceIdentifier
import app.core.LocaleHolder
import app.karaoke.songs.BaseViewModel
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState

/**
 * The index of the legal documents; it keeps the device identifier the documents are shown for
 * and has nothing to fetch, so loading finishes at once.
 */
class LegalIndexViewModel(
    val deviceIdentifier: DeviceIdentifier,
    appNavigationManager: AppNavigationManager,
    languageManager: LocaleHolder,
) : BaseViewModel(appNavigationManager, languageManager) {

    override suspend fun loadData() {
        // No step here can fail, so Done is the only state this override sets, on every call.
        setLoadingState(LoadingState.Done)
    }
}
