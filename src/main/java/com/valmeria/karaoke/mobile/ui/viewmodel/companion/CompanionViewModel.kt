/*
 * Shows the companion name. On creation it registers a name listener with the companion manager,
 * copies the current name into Compose state and marks loading done. On clearing it removes the
 * listener, so registration lasts as long as the view model.
 */
package com.valmeria.karaoke.mobile.ui.viewmodel.companion

import account.UserManager
import androidx.compose.runtime.mutableStateOf
import com.valmeria.companion.CompanionManager
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import listeners.CompanionNameListener
import viewmodels.BaseUserViewModel

class CompanionViewModel(
    val companionManager: CompanionManager,
    userManager: UserManager,
) : BaseUserViewModel(userManager) {

    val companionName = mutableStateOf("")

    val companionListener = CompanionNameListener(this)

    init {
        companionManager.addListener(companionListener)
        companionName.value = CompanionManager.getCompanionName()
        setLoadingState(LoadingState.Done)
    }

    /**
     * Empty because init already sets the name and the loading state.
     */
    override suspend fun loadData() {
    }

    override fun onCleared() {
        super.onCleared()
        companionManager.removeListener(companionListener)
    }
}
