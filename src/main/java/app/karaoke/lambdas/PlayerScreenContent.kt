/*
 * Composes the player screen from a PlayerViewModel. Its flows are collected as State objects, and
 * a root box is emitted holding the video player view. The player body and side menu are then
 * drawn in that same box, or, in a wide mode other than WIDE_COMPACT, in a row where each side
 * gets its own screen size and resolved layout mode through composition locals. Both bodies are
 * built once and read current data through the States they capture. Five effects come last, each
 * keyed on a value read from those States or on Unit.
 */
package app.karaoke.lambdas

import android.app.Activity
import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import androidx.media3.exoplayer.ExoPlayer
import activity.ActivityLocals
import animation.NodeUpdates
import com.valmeria.casting.main.CastingState
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.player.PlayerBackgroundType
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.karaoke.mobile.utils.LayoutMode
import composable.ComposableLambda
import composable.ComposableLambdas
import composestate.FlowStates
import composestate.GroupHelpers
import content.ContentLambda
import graphics.Shapes
import layout.Arrangements
import layout.BoxPolicies
import layout.RowPolicies
import layoutmode.LayoutConfig
import layoutmode.LayoutLocals
import layoutmode.ScreenSize
import layoutresolve.LayoutResolver
import navigation.NavHostController
import node.NodeSetters
import playercontent.PlayerContentBody
import runtime.ComposeRuntime
import runtime.Composer
import runtime.ComposerConstants
import runtime.ContentWrapper
import runtime.ProvidedValue
import runtime.State
import screen.KeepScreenOnEffect
import theme.AppTheme
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier
import uicommon.ComposeUtils
import video.VideoComposables

/**
 * Inputs captured by the screen lambda. modifier only shapes the root box, and onBack goes only
 * into the remembered bodies. sideMenuVisible, queueState and lyricsState reach only the effects,
 * while navController feeds the side menu body, the entry state and the visibility effect.
 */
class PlayerScreenContent(
    val viewModel: PlayerViewModel,
    val modifier: EmptyModifier,
    val navController: NavHostController,
    val sideMenuVisible: State<*>,
    val onBack: Function0<*>,
    val queueState: State<*>,
    val lyricsState: State<*>
) : Function2<Any?, Any?, Any?> {
    /**
     * p1 is the Composer and p2 the changed flags. Having no parameters of its own, the body may
     * skip only when the low two bits of p2 equal 2 and the composer allows skipping: p2 = 2 can
     * skip, while p2 = 3 or 0 always recomposes.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val viewModel = this.viewModel
            // The States themselves, not their values, are handed to the bodies and effects, so
            // those readers see the latest emission.
            val playerStatus = FlowStates.collectAsState(viewModel.playerStatus, composer)
            val sideMenuRequested = FlowStates.collectAsState(viewModel.sideMenuRequested, composer)
            val controls = FlowStates.collectAsState(viewModel.controlsState, composer)
            composer.startReplaceGroup(-1489469985)
            val layoutModeLocal = LayoutLocals.LocalLayoutMode
            // Split needs both checks: LayoutLocals.isWide must accept the current mode, and that
            // mode must not be WIDE_COMPACT, so WIDE_COMPACT keeps the stacked layout.
            val isSplit = LayoutLocals.isWide(composer.consume(layoutModeLocal) as LayoutMode) &&
                composer.consume(layoutModeLocal) != LayoutMode.WIDE_COMPACT
            composer.endGroup(false)
            val sideMenuOpen = FlowStates.collectAsState(viewModel.isSideMenuOpen, composer)
            val castingState = FlowStates.collectAsState(viewModel.session.castingState, composer)
            val activity = composer.consume(ActivityLocals.LocalActivity) as Activity
            val background = AppTheme.colors(composer).playerBackground
            val rectangle = Shapes.Rectangle
            // rootModifier is built from the caller's modifier, the theme's playerBackground color
            // and a rectangle shape, then materialized and set on the root node below.
            val rootModifier = androidx.compose.foundation.a_2.b(this.modifier, background, rectangle)

            // Root box: holds the player and, in split layouts, the row with the side menu.
            val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.TopStart, false)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap()
            val materialized = ComposedModifiers.materialize(composer, rootModifier)
            val constructor = NodeSetters.Constructor
            // Root layout node: it is created only while inserting and reused otherwise, then gets
            // the measure policy, local map, key hash and modifier in that order.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.SetMeasurePolicy
            ComposeRuntime.set(composer, boxPolicy, setMeasurePolicy)
            val setLocalMap = NodeSetters.SetLocalMap
            ComposeRuntime.set(composer, localMap, setLocalMap)
            val setKeyHash = NodeSetters.SetCompositeKeyHash
            // The key hash is written only on first insert or when the remembered hash differs, so
            // ordinary recompositions skip that update.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                NodeUpdates.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = NodeSetters.SetModifier
            ComposeRuntime.set(composer, materialized, setModifier)

            composer.startReplaceGroup(-1717394660)
            // The player body is remembered with no keys and built only while the slot holds
            // EMPTY. Later recompositions reuse the same lambda and see new data only through the
            // States given to PlayerContentBody.
            var playerContentValue = composer.rememberedValue()
            val empty = ComposerConstants.EMPTY
            val onBack = this.onBack
            if (playerContentValue === empty) {
                val body = PlayerContentBody(viewModel, onBack, playerStatus, castingState, sideMenuOpen, controls)
                val bodyLambda = ComposableLambda(-1191633912, body, true)
                val wrapper = ContentWrapper(bodyLambda)
                val content = ContentLambda(wrapper, 5)
                val lambda = ComposableLambda(-434707029, content, true)
                composer.updateRememberedValue(lambda)
                playerContentValue = lambda
            }
            val playerContent = playerContentValue as Function3<Any?, Any?, Any?, Any?>
            // The side menu section is remembered the same way, so it keeps the navController and
            // onBack captured on first composition.
            var sideMenuValue = GroupHelpers.nextRememberedValue(-1717390855, composer, false)
            val navController = this.navController
            if (sideMenuValue === empty) {
                val section = SideMenuSection(viewModel, navController, onBack, sideMenuOpen, playerStatus, 0)
                val sectionLambda = ComposableLambda(-303374016, section, true)
                val wrapper = ContentWrapper(sectionLambda)
                val content = ContentLambda(wrapper, 5)
                sideMenuValue = ComposableLambda(-434707029, content, true)
                composer.updateRememberedValue(sideMenuValue)
            }
            val sideMenuContent = sideMenuValue as Function3<Any?, Any?, Any?, Any?>
            composer.endGroup(false)

            composer.startReplaceGroup(179272729)
            // showControls is true only when the status is anything other than STOPPED (null
            // included) and the casting state is null or reports isCasting false. A STOPPED status
            // or an active cast both give false.
            val status = playerStatus.value as PlayerStatus?
            val stopped = PlayerStatus.STOPPED
            val showControls: Boolean
            if (status != stopped) {
                val casting = castingState.value as CastingState?
                if (casting == null || !casting.isCasting) {
                    showControls = true
                } else {
                    showControls = false
                }
            } else {
                showControls = false
            }
            val exoPlayer = FlowStates.collectAsState(viewModel.exoPlayer, composer).value as ExoPlayer?
            val backgroundType = FlowStates.collectAsState(viewModel.backgroundType, composer).value
            val showVideo: Boolean
            // showVideo applies the same rule plus one more check: the background type must be
            // VideoBackground, so any other type gives false even while not STOPPED and not
            // casting.
            if (backgroundType == PlayerBackgroundType.VideoBackground && playerStatus.value as PlayerStatus? != stopped) {
                val casting = castingState.value as CastingState?
                if (casting == null || !casting.isCasting) {
                    showVideo = true
                } else {
                    showVideo = false
                }
            } else {
                showVideo = false
            }
            VideoComposables.PlayerView(null, exoPlayer, showVideo, showControls, composer, 0)
            composer.endGroup(false)

            val emptyModifier = EmptyModifier.Default
            // Stacked layout: both bodies go straight into the root box, the player with an empty
            // modifier and the side menu with false as its first argument.
            if (!isSplit) {
                composer.startReplaceGroup(-1699370629)
                playerContent.invoke(emptyModifier, composer, 54)
                sideMenuContent.invoke(false, composer, 54)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-1699231439)
                val configurationLocal = LocalConfiguration
                val screenWidth = (composer.consume(configurationLocal) as Configuration).screenWidthDp.toFloat()
                composer.startReplaceGroup(-1717379084)
                // The player's share of the width depends on the menu: when it is open the share
                // is 1 minus the side_menu_width fraction, and when it is closed the share is the
                // full width.
                val widthFraction = if (sideMenuOpen.value as Boolean) {
                    1 - ComposeUtils.dimenFraction(R.dimen.side_menu_width, composer)
                } else {
                    1.0f
                }
                composer.endGroup(false)
                val screenHeight = (composer.consume(configurationLocal) as Configuration).screenHeightDp
                // Sizes are in dp and truncated by toInt. For example, with screenWidthDp 800 and
                // a fraction of 0.25, the player is 0.75 * 800 = 600 wide when the menu is open
                // and 800 when it is closed. The menu below is always 0.25 * 800 = 200 wide, and
                // both use the full screenHeightDp.
                val playerSize = ScreenSize((widthFraction * screenWidth).toInt(), screenHeight)
                val fullWidth = (composer.consume(configurationLocal) as Configuration).screenWidthDp.toFloat()
                val menuWidth = (ComposeUtils.dimenFraction(R.dimen.side_menu_width, composer) * fullWidth).toInt()
                val fullHeight = (composer.consume(configurationLocal) as Configuration).screenHeightDp
                val menuSize = ScreenSize(menuWidth, fullHeight)

                // Row placing the player next to the side menu.
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.Start, Alignments.Top, composer, 0)
                // The row node follows the same create-or-reuse and setter order as the root box,
                // with an empty modifier.
                val rowKeyHash = composer.compoundKeyHash
                val rowLocalMap = composer.currentCompositionLocalMap()
                val rowModifier = ComposedModifiers.materialize(composer, emptyModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                ComposeRuntime.set(composer, rowPolicy, setMeasurePolicy)
                ComposeRuntime.set(composer, rowLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    NodeUpdates.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                ComposeRuntime.set(composer, rowModifier, setModifier)
                val menuLocals = arrayOfNulls<ProvidedValue>(3)
                val playerLocals = arrayOfNulls<ProvidedValue>(2)
                val screenSizeLocal = LayoutLocals.LocalScreenSize
                // LocalScreenSize becomes playerSize, and LocalLayoutMode is re-resolved from that
                // size with the current LayoutConfig, so the player content sees the mode for its
                // own width rather than the whole screen's.
                playerLocals[0] = screenSizeLocal.provides(playerSize)
                val layoutConfigLocal = LayoutLocals.LocalLayoutConfig
                playerLocals[1] = layoutModeLocal.provides(
                    LayoutResolver.resolve(playerSize, composer.consume(layoutConfigLocal) as LayoutConfig)
                )
                // The player body is wrapped in ProvidedContent, remembered under its own key and
                // composed with these two locals in scope.
                ComposeRuntime.provide(
                    playerLocals,
                    ComposableLambdas.remember(-1102420106, ProvidedContent(playerContent, 0), composer),
                    composer,
                    56
                )
                // The menu locals add LocalSidePanel = true on top of the menu's own size and the
                // layout mode resolved from it.
                menuLocals[0] = LayoutLocals.LocalSidePanel.provides(true)
                menuLocals[1] = screenSizeLocal.provides(menuSize)
                menuLocals[2] = layoutModeLocal.provides(
                    LayoutResolver.resolve(menuSize, composer.consume(layoutConfigLocal) as LayoutConfig)
                )
                ComposeRuntime.provide(
                    menuLocals,
                    ComposableLambdas.remember(283055853, ProvidedContent(sideMenuContent, 1), composer),
                    composer,
                    56
                )
                // The first endGroup(true) closes the row node and the next call closes the split
                // replace group. The endGroup(true) after the if/else closes the root box, so both
                // branches must leave the groups balanced.
                composer.endGroup(true)
                composer.endGroup(false)
            }
            composer.endGroup(true)

            // The entry effect is rebuilt when the entry State or the view model instance changes,
            // and it is launched with the current entry value as its key.
            val entryState = VideoComposables.currentEntryState(navController, composer)
            val entry = entryState.value
            composer.startReplaceGroup(-1489272431)
            val entryChanged = composer.changed(entryState) or composer.changedInstance(viewModel)
            var entryEffect = composer.rememberedValue()
            if (entryChanged || entryEffect === empty) {
                val queueState = this.queueState
                val lyricsState = this.lyricsState
                entryEffect = NavEntryEffect(entryState, viewModel, queueState, lyricsState, null)
                composer.updateRememberedValue(entryEffect)
            }
            composer.endGroup(false)
            ComposeRuntime.launchedEffect(composer, entry, entryEffect as Function2<*, *, *>)

            // Keyed on the Boolean value of sideMenuOpen; the lambda is rebuilt when the State,
            // view model or navController instance changes.
            val sideMenuOpenValue = sideMenuOpen.value as Boolean
            composer.startReplaceGroup(-1489235840)
            val visibilityChanged = composer.changed(sideMenuOpen) or composer.changedInstance(viewModel) or
                composer.changedInstance(navController)
            var visibilityEffect = composer.rememberedValue()
            if (visibilityChanged || visibilityEffect === empty) {
                visibilityEffect = SideMenuVisibilityEffect(viewModel, navController, sideMenuOpen, null)
                composer.updateRememberedValue(visibilityEffect)
            }
            composer.endGroup(false)
            ComposeRuntime.launchedEffect(composer, sideMenuOpenValue, visibilityEffect as Function2<*, *, *>)

            composer.startReplaceGroup(-1489223122)
            val viewModelChanged = composer.changedInstance(viewModel)
            var startEffect = composer.rememberedValue()
            // The start effect depends only on the view model instance and is keyed on Unit, not
            // on any value that changes while composed.
            if (viewModelChanged || startEffect === empty) {
                startEffect = PlayerStartEffect(viewModel, null)
                composer.updateRememberedValue(startEffect)
            }
            composer.endGroup(false)
            ComposeRuntime.launchedEffect(composer, Unit, startEffect as Function2<*, *, *>)

            // Keyed on the current sideMenuRequested value; the effect also receives the caller's
            // sideMenuVisible State.
            val requested = sideMenuRequested.value as Boolean
            composer.startReplaceGroup(-1489217685)
            val requestedChanged = composer.changed(sideMenuRequested)
            val sideMenuVisible = this.sideMenuVisible
            val requestChanged = requestedChanged or composer.changed(sideMenuVisible) or
                composer.changedInstance(viewModel)
            var requestEffect = composer.rememberedValue()
            if (requestChanged || requestEffect === empty) {
                requestEffect = SideMenuStateEffect(viewModel, sideMenuRequested, sideMenuVisible, null)
                composer.updateRememberedValue(requestEffect)
            }
            composer.endGroup(false)
            ComposeRuntime.launchedEffect(composer, requested, requestEffect as Function2<*, *, *>)

            // This one is a disposable effect keyed on the status value. It is built from the
            // activity and the playerStatus State, and rebuilt when either instance changes.
            val statusValue = playerStatus.value as PlayerStatus?
            composer.startReplaceGroup(-1489193066)
            val screenChanged = composer.changedInstance(activity) or composer.changed(playerStatus)
            var screenEffect = composer.rememberedValue()
            if (screenChanged || screenEffect === empty) {
                screenEffect = KeepScreenOnEffect(activity, playerStatus)
                composer.updateRememberedValue(screenEffect)
            }
            composer.endGroup(false)
            ComposeRuntime.disposableEffect(statusValue, screenEffect as Function1<*, *>, composer)
        }
        return Unit
    }
}
