/*
 * Holds composable content objects that take their data at construction and render it through an
 * operator invoke, so a caller builds one and calls it like a composable. The casting list
 * switches on the loading state between a spinner, an error view whose retry calls the refresh
 * callback, and a scrolling device list whose rows keep remembered connected and loading flags.
 * The navigation wrapper picks which back stack entry to draw for a target from the transition's
 * current state, the predictive back flag and the visible entries, then renders it with that
 * entry's owners.
 */
package app.ui.content

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import app.casting.CastingDevice
import app.navigation.EntryContent
import app.ui.casting.CastingDeviceItem
import app.ui.common.LoadingIndicator
import app.ui.common.RouteScreen
import app.ui.error.ErrorContent
import app.ui.layout.bottomPadding
import app.ui.layout.endPadding
import app.ui.layout.startPadding
import app.ui.screens.ScreenCallbacks
import app.ui.screens.ScreenConfig
import app.ui.screens.ScreenEvents
import app.ui.screens.ScreenState
import app.ui.screens.ScreenViewModel
import app.ui.theme.Dimens
import app.ui.util.toTextUnit
import com.valmeria.casting.main.CastingState
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import com.valmeria.karaoke.mobile.utils.FontSize
import theme.AppColors

/**
 * Casting device list: a header row with a clickable icon, then a loading indicator,
 * an error view or the list of devices depending on [loadingState].
 */
class CastingDevicesContent(
    private val loadingState: LoadingState,
    private val onRefresh: () -> Unit,
    private val title: String,
    private val devices: List<CastingDevice>,
    private val onDeviceSelected: (CastingDevice) -> Unit
) {
    @Composable
    operator fun invoke(modifier: Modifier, contentPadding: PaddingValues) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val spacing = Dimens.padding()
            Row(
                modifier = Modifier.padding(
                    start = contentPadding.startPadding(),
                    top = spacing,
                    end = contentPadding.endPadding()
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weighted spacer takes the row's free width, so the help icon sits at the
                // trailing end.
                Spacer(Modifier.weight(1f))
                // The click action is remembered keyed on the title, so a new one is built only
                // when the title changes, not on every recomposition.
                Icon(
                    painter = painterResource(R.drawable.ic_help_outline),
                    contentDescription = null,
                    modifier = Modifier
                        .size(Dimens.iconSize())
                        .clickable(onClick = remember(title) { TitleClickAction(title, 0) }),
                    tint = AppColors.current().secondary
                )
            }
            // Loading and Error each have their own view; every other state falls through to the
            // device list.
            when (loadingState) {
                LoadingState.Loading -> {
                    LoadingIndicator(Modifier)
                }
                LoadingState.Error -> {
                    ErrorContent(Modifier, onRetry = onRefresh)
                }
                else -> {
                    // Horizontal part of the screen padding, applied to each list row
                    val itemPadding = PaddingValues(
                        start = contentPadding.startPadding(),
                        end = contentPadding.endPadding()
                    )
                    // The list takes 85% of the available width and is centered by the parent
                    // column, e.g. 400dp gives 340dp. Bottom padding comes after verticalScroll,
                    // so it is part of the scrolled content and the last row can scroll clear of
                    // the bottom inset.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(0.85f)
                            .verticalScroll(rememberScrollState())
                            .padding(bottom = contentPadding.bottomPadding())
                    ) {
                        val headerModifier = Modifier
                            .fillMaxWidth()
                            .padding(itemPadding)
                            .padding(bottom = Dimens.padding())
                        // Any device not in the IDLE state switches the header, e.g. a single
                        // non-IDLE device among idle ones already shows the connected text.
                        val header = if (devices.any { it.castingState != CastingState.IDLE }) {
                            stringResource(R.string.casting_connected)
                        } else {
                            stringResource(R.string.select_device)
                        }
                        Text(
                            text = header,
                            modifier = headerModifier,
                            color = AppColors.current().primaryText,
                            fontSize = FontSize.H6.toTextUnit(),
                            textAlign = TextAlign.Center
                        )
                        // An empty list shows a message instead of rows, with twice the base
                        // spacing above it.
                        if (devices.isEmpty()) {
                            Text(
                                text = stringResource(R.string.no_devices),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(itemPadding)
                                    .padding(top = Dimens.padding() * 2),
                                color = AppColors.current().secondary,
                                fontSize = FontSize.H8.toTextUnit(),
                                textAlign = TextAlign.Center
                            )
                        } else {
                            for (item in devices) {
                                // Keyed on the device's casting state, so the flag is rebuilt
                                // whenever that state changes: CONNECTED gives true, any other
                                // state false.
                                val isConnected = remember(item.castingState) {
                                    mutableStateOf(item.castingState == CastingState.CONNECTED)
                                }
                                // Not keyed, so this flag lives as long as this position in the
                                // loop stays composed.
                                val isLoading = remember { mutableStateOf(false) }
                                // The action holds both state holders and the selection callback;
                                // a new one is built when a state change replaces the connected
                                // holder or the callback changes.
                                val onClick = remember(isConnected, onDeviceSelected) {
                                    DeviceClickAction(onDeviceSelected, isLoading, isConnected, 0)
                                }
                                CastingDeviceItem(
                                    Modifier.padding(itemPadding),
                                    item,
                                    onClick,
                                    isConnected.value,
                                    isLoading.value
                                )
                                // Reading the value here makes it the effect's key, so the effect
                                // below restarts each time the loading flag flips.
                                val loading = isLoading.value
                                // The effect block is built once per row and holds the same
                                // loading holder that the row's click action holds.
                                val resetLoading = remember { LoadingResetEffect(isLoading, null) }
                                LaunchedEffect(loading, resetLoading)
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Navigation destination that shows [RouteScreen]. */
class RouteScreenContent(
    private val viewModel: ScreenViewModel,
    private val events: ScreenEvents,
    private val state: ScreenState,
    private val config: ScreenConfig,
    private val callbacks: ScreenCallbacks
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Passes the five values taken at construction straight to the route screen.
        RouteScreen(viewModel, events, state, config, callbacks)
    }
}

/**
 * Content of an animated navigation host: resolves the entry to show for [targetEntry]
 * and renders it inside its owners provider.
 */
class NavEntryContent(
    private val transitionState: SeekableTransitionState<NavBackStackEntry>,
    private val backStackEntry: NavBackStackEntry?,
    private val saveableStateHolder: SaveableStateHolder,
    private val inPredictiveBack: MutableState<Boolean>,
    private val visibleEntries: State<List<NavBackStackEntry>>
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, targetEntry: NavBackStackEntry?) {
        val isCurrentEntry = transitionState.currentState == backStackEntry
        var entry = targetEntry
        // Outside predictive back, a target that differs from the transition's current state is
        // drawn only if it is still among the visible entries; lastOrNull returns that same entry
        // or null, and null draws nothing. During predictive back the target is used as given.
        if (!inPredictiveBack.value && !isCurrentEntry) {
            entry = visibleEntries.value.lastOrNull { targetEntry == it }
        }
        if (entry != null) {
            // LocalOwnersProvider supplies the entry's lifecycle, view model store and saved state
            // owners and uses the holder to keep that entry's saveable state, with the content
            // built from entry and scope inside.
            entry.LocalOwnersProvider(saveableStateHolder, EntryContent(entry, scope))
        }
    }
}
