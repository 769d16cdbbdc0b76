/*
 * Keeps itself registered, and on each load saves a fresh snapshot of the dev settings into the
 * manager's store.
 */
package com.valmeria.karaoke.mobile.ui.viewmodel.settings

import base.BaseViewModel
import core.DevSettingsManager

class DevSettingsViewModel(private val devSettingsManager: DevSettingsManager) : BaseViewModel() {

    init {
        keepInRegistry()
    }

    override suspend fun load() {
        // This runs directly in the caller's coroutine, not in a launch, so load returns only
        // after save has been called.
        val settings = devSettingsManager.snapshot()
        devSettingsManager.store.save(settings)
    }
}
