/*
 * Declares a nested three-value loading status: Loading, Done or Error.
 */
package com.valmeria.karaoke.mobile.ui.viewmodel.base

interface LoadingInterface {
    enum class LoadingState { Loading, Done, Error }
}
