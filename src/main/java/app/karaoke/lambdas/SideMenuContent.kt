/*
 * Holds two composable bodies in one class, chosen by the constructor used. Variant 0 draws the
 * side panel: a sized, clickable box whose content depends on the SideMenuType and shows the song
 * queue, the companion screen or a loading indicator. Variant 1 draws a song grid inside
 * BoxWithConstraints and derives a column count from the width left after padding. It then runs a
 * key effect and a load-more effect on the shared LazyGridState. The fields are untyped and cast
 * back in invoke, so each field's meaning depends on the variant.
 */
package app.karaoke.lambdas

import actions.SimpleActions
import animation.NodeUpdates
import back.BackHandlers
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.karaoke.mobile.ui.navigation.NavigationType
import com.valmeria.karaoke.mobile.ui.player.SideMenuType
import common.Indicators
import companion.PlayerCompanionViewModel
import dimens.Dimens
import effects.GridKeyEffect
import errors.BranchErrors
import extras.CreationExtrasDefaults
import graphics.Shapes
import grid.FixedCells
import grid.LazyGridState
import layout.Arrangements
import layout.BoxPolicies
import layout.BoxWithConstraintsScope
import layout.PaddingValues
import lazygrid.LazyGrids
import modifiers.Clickables
import navigation.NavHostController
import navimpl.SongGridContent
import node.NodeSetters
import playercontent.ActionWrapper
import playerui.PlayerPanels
import refs.IntBox
import resolver.ViewModelResolver
import runtime.ComposeRuntime
import runtime.Composer
import runtime.ComposerConstants
import screens.CompanionScreen
import songs.SongItemsState
import theme.AppTheme
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier
import uicommon.ComposeUtils
import unit.LayoutDirection
import viewmodel.ViewModelOwners
import java.util.ArrayList

/**
 * All fields are set once by one of the two constructors. invoke casts them back to that
 * constructor's parameter types, so each variant relies on the field types its own constructor
 * stored.
 */
class SideMenuContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * 0 comes from the side-panel constructor and 1 from the grid constructor; invoke treats any
     * value other than 0 as the grid.
     */
    val variant: Int
    /**
     * SideMenuType? in the side panel, PaddingValues in the grid.
     */
    val target: Any?
    val expanded: Boolean
    /**
     * NavHostController in the side panel, LazyGridState in the grid.
     */
    val controller: Any?
    val state: Any?
    val onAction: Function0<*>
    /**
     * This holds onSelect in the side panel and the item list in the grid. By the same split,
     * state is a PlayerStatus? or a SongItemsState, and callback a Function0 or a Function2.
     */
    val payload: Any?
    val callback: Function<*>

    /**
     * Grid constructor: here expanded decides whether a narrow grid collapses to one column.
     */
    constructor(
        target: PaddingValues,
        expanded: Boolean,
        controller: LazyGridState,
        state: SongItemsState,
        onAction: Function0<*>,
        payload: ArrayList<*>,
        callback: Function2<*, *, *>
    ) {
        this.variant = 1
        this.target = target
        this.expanded = expanded
        this.controller = controller
        this.state = state
        this.onAction = onAction
        this.payload = payload
        this.callback = callback
    }

    /**
     * p2 is always the Composer. p1 is the BoxWithConstraintsScope only in the grid, and the side
     * panel reads neither p1 nor p3.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = ComposerConstants.EMPTY
        val state = this.state
        val callback = this.callback
        val payload = this.payload
        val expanded = this.expanded
        val controller = this.controller
        val target = this.target
        when (variant) {
            0 -> {
                val composer = p2 as Composer
                val background = androidx.compose.foundation.a_2.b(
                    EmptyModifier.Default,
                    AppTheme.colors(composer).panelBackground,
                    Shapes.Rectangle
                )
                val fullHeight = androidx.compose.foundation.layout.c_2.b(background, 1.0f)
                composer.startReplaceGroup(-424990858)
                // The width fraction is the side_menu_width dimension fraction when expanded and
                // 1.0f otherwise; it goes to c_2.d with the full-height modifier.
                val widthFraction = if (expanded) ComposeUtils.dimenFraction(R.dimen.side_menu_width, composer) else 1.0f
                composer.endGroup(false)
                val sized = androidx.compose.foundation.layout.c_2.d(fullHeight, widthFraction)
                composer.startReplaceGroup(-424987594)
                var consumeClick = composer.rememberedValue()
                // The click action is remembered once with no keys and attached without indication
                // to the sized box.
                if (consumeClick === empty) {
                    consumeClick = SimpleActions(17)
                    composer.updateRememberedValue(consumeClick)
                }
                composer.endGroup(false)
                val clickable = Clickables.clickableWithoutIndication(sized, consumeClick as Function0<*>)
                val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.TopStart, false)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap()
                val materialized = ComposedModifiers.materialize(composer, clickable)
                val constructor = NodeSetters.Constructor
                // Box node: created when inserting and reused otherwise, then given the measure
                // policy, local map, key hash (only when new or changed) and modifier. The
                // endGroup(true) at the end of this branch closes it.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                ComposeRuntime.set(composer, boxPolicy, NodeSetters.SetMeasurePolicy)
                ComposeRuntime.set(composer, localMap, NodeSetters.SetLocalMap)
                val setKeyHash = NodeSetters.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeUpdates.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeRuntime.set(composer, materialized, NodeSetters.SetModifier)
                val type = target as SideMenuType?
                val branch: Int
                // A null type gives branch -1 and the loading indicator. Otherwise the switch map
                // turns the ordinal into a branch: 1 draws the song queue, 2 the companion screen,
                // and any other value throws from BranchErrors.
                if (type == null) {
                    branch = -1
                } else {
                    branch = SideMenuTypeMappings.`$SwitchMap$com$stingray$karaoke$mobile$ui$player$SideMenuType`[type.ordinal]
                }
                if (branch != -1) {
                    val onSelect = payload as Function1<Any?, *>
                    val onAction = this.onAction
                    val onCallback = callback as Function0<*>
                    if (branch != 1) {
                        if (branch != 2) {
                            throw BranchErrors.unexpectedBranch(1147255781, composer, false)
                        }
                        composer.startReplaceGroup(1206169453)
                        composer.startReplaceGroup(1147290812)
                        composer.startReplaceableGroup(1890788296)
                        // The companion view model needs a ViewModelStoreOwner in composition;
                        // without one this throws IllegalStateException.
                        val owner = ViewModelOwners.current(composer)
                            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        val scope = ComposeUtils.currentScope(owner, composer)
                        composer.startReplaceableGroup(1729797275)
                        // Creation extras come from owner.f() when the owner is a j_2 and fall
                        // back to CreationExtrasDefaults.Empty otherwise.
                        val extras = if (owner is androidx.lifecycle.j_2) owner.f() else CreationExtrasDefaults.Empty
                        // Looked up by class, owner and the fixed key player_companion, together
                        // with the current scope and the extras.
                        val resolved = ViewModelResolver.resolve(
                            PlayerCompanionViewModel::class.java,
                            owner,
                            "player_companion",
                            scope,
                            extras,
                            composer
                        )
                        composer.endGroup(false)
                        composer.endGroup(false)
                        val companion = resolved as PlayerCompanionViewModel
                        composer.startReplaceGroup(239436016)
                        val closeChanged = composer.changed(onSelect)
                        var onClose = composer.rememberedValue()
                        if (closeChanged || onClose === empty) {
                            // The close action wraps onSelect as SideMenuSelectAction variant 2
                            // and is rebuilt only when onSelect changes.
                            onClose = SideMenuSelectAction(onSelect, 2)
                            composer.updateRememberedValue(onClose)
                        }
                        composer.endGroup(false)
                        // These assignments repeat on every composition of this branch, so the
                        // companion holds the latest onClose, onAction and callback, and its
                        // navigation type is set to PLAYER each time.
                        companion.onClose = onClose as Function0<*>
                        companion.setNavigationType(NavigationType.PLAYER)
                        companion.onPrimaryAction = onAction
                        companion.onSecondaryAction = onCallback
                        composer.endGroup(false)
                        composer.startReplaceGroup(1147302217)
                        val backChanged = composer.changed(onSelect)
                        var onBackPressed = composer.rememberedValue()
                        if (backChanged || onBackPressed === empty) {
                            // The back action is the same wrapper with variant 3, again keyed only
                            // on onSelect.
                            onBackPressed = SideMenuSelectAction(onSelect, 3)
                            composer.updateRememberedValue(onBackPressed)
                        }
                        composer.endGroup(false)
                        BackHandlers.handle(false, onBackPressed as Function0<*>, composer, 0, 1)
                        CompanionScreen.content(companion, composer, 0)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(1205237128)
                        composer.startReplaceGroup(1147280894)
                        val selectChanged = composer.changed(onSelect)
                        var onQueueSelect = composer.rememberedValue()
                        if (selectChanged || onQueueSelect === empty) {
                            // Queue selection wraps onSelect with variant 1.
                            onQueueSelect = SideMenuSelectAction(onSelect, 1)
                            composer.updateRememberedValue(onQueueSelect)
                        }
                        composer.endGroup(false)
                        composer.startReplaceGroup(1147283584)
                        val navController = controller as NavHostController
                        val navChanged = composer.changedInstance(navController) or composer.changed(onSelect)
                        var navigateBack = composer.rememberedValue()
                        // The queue's back action is rebuilt when the NavHostController instance
                        // or onSelect changes.
                        if (navChanged || navigateBack === empty) {
                            navigateBack = NavigateBackAction(navController, onSelect)
                            composer.updateRememberedValue(navigateBack)
                        }
                        composer.endGroup(false)
                        PlayerPanels.songQueue(
                            navController,
                            state as PlayerStatus?,
                            onQueueSelect as Function0<*>,
                            onAction,
                            onCallback,
                            navigateBack as Function0<*>,
                            composer,
                            0
                        )
                        composer.endGroup(false)
                    }
                } else {
                    composer.startReplaceGroup(1147308126)
                    // Shown while the side menu type is null.
                    Indicators.loading(null, 0L, composer, 0, 3)
                    composer.endGroup(false)
                }
                composer.endGroup(true)
                return Unit
            }

            else -> {
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // When the caller gave no state for scope (bits 1–2 clear), it is compared here,
                // giving 4 if changed and 2 if not. The body skips only when the masked bits equal
                // 18: flags 18 can skip, while flags 20 recomposes.
                val changedFlags = if ((flags and 6) == 0) flags or (if (composer.changed(scope)) 4 else 2) else flags
                if ((changedFlags and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val dimens = Dimens.values
                    val spacing = dimens.G(composer)
                    val maxWidth = scope.maxWidth()
                    val direction = LayoutDirection.Ltr
                    val padding = target as PaddingValues
                    // The width left for columns is maxWidth minus the two padding values a_2.e
                    // and a_2.d return. The direction is fixed to Ltr here, not read from the
                    // layout.
                    val availableWidth = maxWidth - androidx.compose.foundation.layout.a_2.e(padding, direction) -
                        androidx.compose.foundation.layout.a_2.d(padding, direction)
                    // The IntBox is passed to SongGridContent, so the grid items read the column
                    // count from it.
                    val columns = IntBox(0)
                    var count = ComposeUtils.columnCount(availableWidth, spacing, composer, 0)
                    columns.value = count
                    // Expanded menus with two or fewer columns collapse to a single column.
                    val singleColumn: Boolean
                    // For example, expanded with a count of 2 gives 1 column and singleColumn
                    // true. Expanded with 3, or not expanded with 2, keeps the computed count and
                    // singleColumn false.
                    if (expanded && count <= 2) {
                        singleColumn = true
                    } else {
                        singleColumn = false
                    }
                    if (singleColumn) {
                        count = 1
                    }
                    columns.value = count
                    val horizontalSpacing: Float
                    // A single column uses dimens.I for horizontal spacing; any other count uses
                    // dimens.G, the same value used vertically.
                    if (count == 1) {
                        composer.startReplaceGroup(-1074705367)
                        horizontalSpacing = dimens.I(composer)
                    } else {
                        composer.startReplaceGroup(-1074703733)
                        horizontalSpacing = dimens.G(composer)
                    }
                    composer.endGroup(false)
                    val cells = FixedCells(columns.value)
                    val horizontal = Arrangements.spacedBy(horizontalSpacing)
                    val vertical = Arrangements.spacedBy(spacing)
                    val gridState = controller as LazyGridState
                    val gridContent = SongGridContent(
                        payload as ArrayList<*>,
                        columns,
                        singleColumn,
                        callback as Function2<*, *, *>,
                        gridState
                    )
                    // The grid receives the padding, both arrangements and the LazyGridState that
                    // the two effects below also use.
                    LazyGrids.verticalGrid(
                        cells, null, gridState, padding, horizontal, vertical,
                        null, false, null, gridContent, composer, 0
                    )
                    composer.startReplaceGroup(-1074678158)
                    val gridChanged = composer.changed(gridState)
                    val items = state as SongItemsState
                    val keysChanged = gridChanged or composer.changedInstance(items)
                    var keyEffect = composer.rememberedValue()
                    // The key effect is rebuilt when the grid state or the SongItemsState instance
                    // changes, and launched with Unit and items as keys.
                    if (keysChanged || keyEffect === empty) {
                        keyEffect = GridKeyEffect(gridState, items, null)
                        composer.updateRememberedValue(keyEffect)
                    }
                    composer.endGroup(false)
                    ComposeRuntime.launchedEffectForKeys(Unit, items, keyEffect as Function2<*, *, *>, composer)
                    val columnCount = columns.value
                    composer.startReplaceGroup(-1074673400)
                    val onAction = this.onAction
                    val actionChanged = composer.changed(onAction)
                    var loadMore = composer.rememberedValue()
                    // The load-more action wraps onAction and is rebuilt only when onAction
                    // changes; loadMoreEffect also receives the final column count.
                    if (actionChanged || loadMore === empty) {
                        loadMore = ActionWrapper(onAction, 9)
                        composer.updateRememberedValue(loadMore)
                    }
                    composer.endGroup(false)
                    ComposeUtils.loadMoreEffect(gridState, columnCount, loadMore as Function0<*>, composer, 0)
                }
                return Unit
            }
        }
    }

    /**
     * Side-panel constructor; it sets variant 0.
     */
    constructor(
        expanded: Boolean,
        target: SideMenuType?,
        controller: NavHostController,
        state: PlayerStatus?,
        payload: Function1<*, *>,
        onAction: Function0<*>,
        callback: Function0<*>
    ) {
        this.variant = 0
        this.expanded = expanded
        this.target = target
        this.controller = controller
        this.state = state
        this.payload = payload
        this.onAction = onAction
        this.callback = callback
    }
}
