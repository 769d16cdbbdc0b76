/*
 * An open base for settings view models that passes userManager and profileManager to
 * AccountViewModel; loginManager is private, so subclasses cannot reach it.
 */
package com.valmeria.karaoke.mobile.ui.viewmodel.settings

import account.LoginManager
import account.ProfileManager
import account.UserManager
import base.AccountViewModel

open class BaseSettingsViewModel(
    private val loginManager: LoginManager,
    userManager: UserManager,
    profileManager: ProfileManager
) : AccountViewModel(userManager, profileManager) {

}
