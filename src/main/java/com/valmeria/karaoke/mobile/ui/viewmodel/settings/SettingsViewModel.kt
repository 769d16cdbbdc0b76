/*
 * Has nothing to fetch: it registers itself and its load moves the loading state straight to Done.
 */
package com.valmeria.karaoke.mobile.ui.viewmodel.settings

import account.LoginManager
import account.ProfileManager
import account.UserManager
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface

class SettingsViewModel(
    loginManager: LoginManager,
    userManager: UserManager,
    profileManager: ProfileManager
) : BaseSettingsViewModel(loginManager, userManager, profileManager) {

    init {
        keepInRegistry()
    }

    override suspend fun load() {
        // Done is set right away, so the screen does not stay in Loading.
        setLoadingState(LoadingInterface.LoadingState.Done)
    }
}
