/*
 * Keeps AuthenticationManager's current user code in Compose state and reports loading progress.
 * userCodeListener is registered at construction and removed in onCleared. onConnected is an empty
 * hook for subclasses.
 */
package com.valmeria.karaoke.mobile.ui.viewmodel.user

import androidx.compose.runtime.mutableStateOf
import authflow.UserCodeListener
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import com.valmeria.tvtoweb.AuthenticationManager
import com.valmeria.tvtoweb.UserCode
import d0.j1_2
import viewmodels.LoadingViewModel

open class TvToWebViewModel(val authenticationManager: AuthenticationManager) : LoadingViewModel() {

    val userCode = mutableStateOf<UserCode?>(null)

    val userCodeListener = UserCodeListener(0, this)

    /**
     * A missing code or any exception triggers reconnect and ends in Error; only a non-null code
     * ends in Done.
     */
    final override suspend fun load() {
        try {
            setLoadingState(LoadingState.Loading)
            userCode.value = authenticationManager.currentUserCode
            setLoadingState(
                when {
                    userCode.value == null -> {
                        authenticationManager.reconnect()
                        LoadingState.Error
                    }
                    else -> {
                        LoadingState.Done
                    }
                }
            )
        } catch (ex: Exception) {
            authenticationManager.reconnect()
            setLoadingState(LoadingState.Error)
        }
    }

    open fun onConnected() {}

    init {
        j1_2.a3(this)
        authenticationManager.addListener(userCodeListener)
    }

    /**
     * Removing the listener stops the manager from holding this view model after it is cleared.
     */
    final override fun onCleared() {
        super.onCleared()
        authenticationManager.removeListener(userCodeListener)
    }
}
