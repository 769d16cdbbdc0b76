/*
 * Ignores every argument except viewModel and shows RouteScreens.loadingScreen for it.
 */
package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.screens.ScreenCallbacks
import app.ui.screens.ScreenConfig
import app.ui.screens.ScreenEvents
import app.ui.screens.ScreenState
import app.ui.screens.ScreenViewModel
import screens.RouteScreens

/**
 * A route's screen over its view model. Its own composables stand nowhere, so it shows the view
 * model's loading state, as the other routes do (screens/RouteScreens.kt).
 */
@Composable
fun RouteScreen(viewModel: ScreenViewModel, events: ScreenEvents, state: ScreenState, config: ScreenConfig, callbacks: ScreenCallbacks) {
    // The composer and a 0 changed-flags value are passed explicitly because loadingScreen takes
    // them as plain arguments.
    RouteScreens.loadingScreen(viewModel, currentComposer, 0)
}
