/*
 * Extends TvToWebViewModel so that each onConnected call launches SubscriptionLoadBlock on scope
 * without waiting for it; kcaService is exposed as a public property.
 */
package com.valmeria.karaoke.mobile.ui.viewmodel.user

import authflow.SubscriptionLoadBlock
import com.valmeria.tvtoweb.AuthenticationManager
import kotlinx.coroutines.launch
import service.KcaService

class SubscriptionViewModel(
    authenticationManager: AuthenticationManager,
    val kcaService: KcaService,
) : TvToWebViewModel(authenticationManager) {
    override fun onConnected() {
        scope.launch(block = SubscriptionLoadBlock(this, null))
    }
}
