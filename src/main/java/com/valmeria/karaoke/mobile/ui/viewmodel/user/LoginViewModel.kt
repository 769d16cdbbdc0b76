/*
 * Adds nothing to TvToWebViewModel and reuses its user-code loading and listener handling
 * unchanged.
 */
package com.valmeria.karaoke.mobile.ui.viewmodel.user

import com.valmeria.tvtoweb.AuthenticationManager

class LoginViewModel(
    authenticationManager: AuthenticationManager
) : TvToWebViewModel(authenticationManager)
