/*
 * A view model with no state whose load returns at once; it does not call keepInRegistry.
 */
package com.valmeria.karaoke.mobile.ui.viewmodel.settings

import base.BaseViewModel

class ContactUsViewModel : BaseViewModel() {
    override suspend fun load() = Unit
}
