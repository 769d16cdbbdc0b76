/*
 * Starts in Done rather than loading, and on each resume loads the user only while isUserLoaded
 * holds false.
 */
package com.valmeria.karaoke.mobile.ui.viewmodel.user

import account.UserManager
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import viewmodels.UserViewModel

class AccountViewModel(userManager: UserManager) : UserViewModel(userManager) {
    init {
        setLoadingState(LoadingState.Done)
    }

    override fun onResume() {
        super.onResume()
        if (!(isUserLoaded.value as Boolean)) {
            loadUser()
        }
    }
}
