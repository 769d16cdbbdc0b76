/*
 * Registers itself with keepInRegistry at construction, and its load does nothing.
 */
package com.valmeria.karaoke.mobile.ui.viewmodel.settings

import base.BaseViewModel
import core.DeviceManager

class AboutViewModel(private val deviceManager: DeviceManager) : BaseViewModel() {

    init {
        keepInRegistry()
    }

    override suspend fun load() = Unit
}
