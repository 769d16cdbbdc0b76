/*
 * Composable content whose branch is chosen by kind. Kind 1 casts target to MainActivity and
 * builds the main screen in layers: background, tabs, mini player, player and developer overlays.
 * It also starts a startup effect, drives a trial-prompt effect from a casting state, and draws
 * the themed splash while loading. Any other kind treats target as a composable taking a Modifier
 * and PaddingValues. It calls target with a tappable, backgrounded, responsively sized modifier
 * and symmetric padding. wideLayout selects a tab rail over a tab bar and is also passed to the
 * mini player and to the size adjustment.
 */
package app.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valmeria.karaoke.mobile.MainActivity
import com.valmeria.karaoke.mobile.utils.MainLayerLevel
import app.core.MiniPlayerContent
import input.onTap
import layout.SharedTransitionKeys
import app.casting.playback.CastingStateMapper
import modifiers.responsiveHeight
import modifiers.responsiveSize
import screens.ApplyPlaybackSettingAction
import style.LabelStyle
import tabs.PaddingHelper
import theme.AppColors
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

class MainActivityContentLambda
    (val kind: Int, val target: Any, val wideLayout: Boolean) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            1 -> {
                // For kind 1, target must be a MainActivity, otherwise this cast throws.
                val activity = target as MainActivity
                // The State object itself is handed to MiniPlayerContent below rather than read
                // here.
                val miniPlayerConfigState = activity.mainViewModel.miniPlayerConfig.collectAsState()
                // The started flag makes the LabelStyle setup run once per activity instance
                // instead of on every recomposition.
                if (!activity.started) {
                    LabelStyle.size = SharedTransitionKeys.dimens.v()
                    LabelStyle.initialized = true
                    activity.started = true
                }
                // This runs during composition, so it happens before the launched startup effect
                // hands the intent's deep link to the deep link manager.
                activity.deepLinkManager.appNavigationManager = activity.appNavigationManager
                // Keyed on Unit, the startup work runs once when this enters composition and is
                // not restarted by recomposition.
                LaunchedEffect(Unit) { StartupCoroutine(activity).invoke() }
                io.sentry.hints.i.E0(
                    MainLayerLevel.BACKGROUND,
                    // NavigationTarget.backgroundLayer is not in the tree; the window's background
                    // shows through.
                    null,
                )
                // The main level's content is a full-size box with the screen content and the tab
                // navigation drawn over it.
                io.sentry.hints.i.E0(
                    MainLayerLevel.MAIN,
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        ApplyPlaybackSettingAction.Content(
                            viewModel = activity.mainViewModel,
                            searchViewModel = activity.searchViewModel,
                            partyViewModel = activity.partyViewModel,
                            queueViewModel = activity.queueViewModel,
                            playbackViewModel = activity.playerViewModel,
                        )
                        // Wide layouts get a rail with the navigation background color; other
                        // layouts get a bar with no modifier.
                        if (wideLayout) {
                            val railModifier =
                                Modifier
                                    .align(j0.c_2.t)
                                    .background(
                                        color = AppColors.colors.navigationBackground,
                                        shape = RectangleShape,
                                    )
                            val tabs = activity.mainViewModel.tabScreens
                            val mainViewModel = activity.mainViewModel
                            // Remembered per view model, so the rail receives the same changeTab
                            // reference across recompositions unless the view model instance
                            // changes.
                            val navigation =
                                remember(mainViewModel) {
                                    mainViewModel::changeTab
                                }
                            val id = activity.mainViewModel.selectedTab.get()
                            PaddingHelper.TabRail(
                                modifier = railModifier,
                                destinations = tabs,
                                onNavigate = navigation,
                                currentDestination = id,
                            )
                        } else {
                            val tabs = activity.mainViewModel.tabScreens
                            val mainViewModel = activity.mainViewModel
                            // Same stable changeTab reference as in the rail branch, keyed on the
                            // view model.
                            val navigation =
                                remember(mainViewModel) {
                                    mainViewModel::changeTab
                                }
                            val id = activity.mainViewModel.selectedTab.get()
                            PaddingHelper.TabBar(
                                modifier = null,
                                destinations = tabs,
                                onNavigate = navigation,
                                currentDestination = id,
                            )
                        }
                    }
                }
                io.sentry.hints.i.E0(
                    MainLayerLevel.MINI_PLAYER,
                    MiniPlayerContent(1, activity, miniPlayerConfigState, wideLayout),
                )
                io.sentry.hints.i.E0(
                    MainLayerLevel.PLAYER,
                    MainContentLambda(activity, 0),
                )
                val downloadViewModel = activity.downloadViewModel
                downloadViewModel.devSettings.displayInfoEnabled.collectAsState()
                downloadViewModel.logChatEnabled.collectAsState()
                downloadViewModel.devModeEnabled.collectAsState()
                io.sentry.hints.i.E0(
                    MainLayerLevel.DEV_SETTINGS_DISPLAY_INFO,
                    null,
                )
                io.sentry.hints.i.E0(
                    MainLayerLevel.DEV_SETTINGS_LOG_CHAT,
                    null,
                )
                // The analytics tracker's data store flow is passed to CastingStateMapper with
                // kind 9 to produce the casting flow.
                val scope = activity.analyticsTracker
                val songSelectionState =
                    scope
                        .getDataStore(scope.context).data

                val capabilities = CastingStateMapper(songSelectionState, 9)
                val parentalState = LocalLifecycleOwner.current
                // The casting flow is collected only while the lifecycle is at least STARTED, and
                // the value stays null until the first emission.
                val castingState =
                    capabilities.collectAsStateWithLifecycle(
                        initialValue = null,
                        lifecycle = parentalState.lifecycle,
                        minActiveState = Lifecycle.State.STARTED,
                        context = EmptyCoroutineContext,
                    )
                // Without keys, this is computed once from subscriber and trial status at first
                // composition. Later changes show up only if ParentalStateEffect writes the state
                // it is given.
                val trialPromptState =
                    remember {
                        mutableStateOf(
                            !activity.mainViewModel.isSubscriber() &&
                                !activity.audioRouter.isTrialActive(),
                        )
                    }
                val update = trialPromptState.value
                val castingValue = castingState.value
                // Keyed on both values: when the prompt flag or casting value changes, the running
                // effect is cancelled and ParentalStateEffect starts again with the current
                // states.
                LaunchedEffect(update, castingValue) {
                    (ParentalStateEffect(trialPromptState, castingState, activity, null) as suspend CoroutineScope.() -> Unit)()
                }
                // The splash covers the tabs until startup clears the loading flag.
                if (activity.mainViewModel.loading.collectAsState().value) {
                AppColors.Theme(
                    content = MainContentLambda(activity, 1),
                )
                }
            }
            else -> {
                // Remembering the empty lambda gives onTap the same no-op handler instance on
                // every recomposition.
                val onTap = remember { {} }
                val clipped =
                    S3.a_2.n(
                        Modifier.onTap(onTap),
                        M.e_2.a(SharedTransitionKeys.dimens.j0()),
                    )
                val current =
                    clipped.background(
                        color = AppColors.colors.panelBackground,
                        shape = RectangleShape,
                    )
                val heightAdjusted = current.responsiveHeight(compactPortrait = false, experimental = false)
                // wideLayout alone decides whether unit-aware units are used; the other flags are
                // fixed to false.
                val sizeAdjusted =
                    heightAdjusted.responsiveSize(phonePortrait = false, compact = false, useUnitAwareUnits = wideLayout)
                val horizontal = SharedTransitionKeys.dimens.K()
                val vertical = SharedTransitionKeys.dimens.L()
                // Start and end share one dimension, and top and bottom share another, so the
                // padding is symmetric on each axis.
                val contentPadding =
                    PaddingValues(
                        start = horizontal,
                        top = vertical,
                        end = horizontal,
                        bottom = vertical,
                    )
                (target as @Composable (Modifier, PaddingValues) -> Unit)(
                    sizeAdjusted,
                    contentPadding,
                )
            }
        }
    }
}
