/*
 * Provides two composables. RouteScreenContent draws an InlineFeedbackRow labelled with owner,
 * whose dismiss callback is a SideMenuAction built from state. routeScreenContent renders
 * SettingsToggleSection and installs an effect tied to the lifecycle, built from the current
 * back-stack entry and the view model.
 */
package app.ui.content

import E7.t0
import M7.i
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.player.ui.ComposeHost
import app.support.ComposeStub
import app.ui.navigation.NavActionLambda

class RouteScreenContent(
    private val kind: Int,
    private val owner: String,
    private val state: Any,
) {
    @Composable
    operator fun invoke(modifier: Modifier, contentPadding: PaddingValues) {
        ComposeHost.InlineFeedbackRow(
            modifier = modifier,
            label = owner,
            codeTitle = stringResource(2131820672),
            bodyText = stringResource(2131820673),
            confirmText = stringResource(2131820744),
            dismissText = stringResource(2131820705),
            onDismiss =
                remember(
                    state as t0,
                ) {
                    // state must be a t0, or this cast throws ClassCastException. The action is
                    // rebuilt only when state changes.
                    app.ui.content.SideMenuAction(
                        state as t0,
                        0,
                    )
                },
            contentPadding = contentPadding,
        )
    }
}

@Composable
fun routeScreenContent(
    viewModel: i,
    dataSource: NavController,
) {
    ComposeStub.SettingsToggleSection(viewModel)
    // Reading the back-stack entry as State makes this composable recompose on each navigation.
    val booleanState = dataSource.currentBackStackEntryAsState()
    // Given one key, DisposableEffect takes the NavActionLambda as its effect and restarts it only
    // when the lifecycle owner changes. A lambda rebuilt for a new booleanState or viewModel is
    // not used until that happens.
    DisposableEffect(
        LocalLifecycleOwner.current,
        remember(
            booleanState,
            viewModel,
        ) {
            NavActionLambda(0, booleanState, viewModel)
        },
    )
}
