/*
 * Supplies three composable bodies behind one render(arg1, arg2, arg3) entry point, and kind,
 * fixed by the constructor used, picks which one runs. Kind 0 draws a row of player action buttons
 * inset by content padding. Kind 1 gathers the player view model's streams and callbacks into one
 * full player screen. Kind 2 lays out a tab row over a horizontal pager of songs and keeps the two
 * in step through a shared page index. The six untyped fields hold different types per kind and
 * are cast back in render, so each branch's casts must match the constructor that set that kind.
 */
package app.account.settings

import androidx.compose.foundation.layout.HorizontalAlignElement
import app.actions.PagerIndexLambda
import app.actions.PlayerActionLambda
import app.browse.BrowseCallbacks
import app.compose.ComposableLambdas
import app.handlers.TabSelectLambda
import app.insets.PaddingUtils
import app.karaoke.lambdas.PlayerCommandReference
import app.karaoke.lambdas.PlayerViewModel
import app.layout.Arrangements
import app.layout.ColumnPolicies
import app.layout.ConstraintsScope
import app.layout.ContentPadding
import app.lists.ItemScope
import app.locals.LayoutModes
import app.menu.theme.ComposableFunction
import app.node.NodeOps
import app.pager.Pagers
import app.pages.PageChangeEffect
import app.pages.PageSyncEffect
import app.pages.SongPageContent
import app.player.PlayerScreens
import app.queue.QueueSummary
import app.reflect.FunctionRef
import app.runtime.Composables
import app.runtime.Composer
import app.runtime.ComposerConstants
import app.runtime.MutableIntState
import app.runtime.MutableState
import app.runtime.State
import app.song.NowPlaying
import app.support.ComposeSupport
import app.tabs.Tabs
import app.theme.Dimensions
import app.tools.CompositionHelpers
import app.ui.Alignments
import app.ui.EmptyModifier
import app.ui.Modifier
import app.ui.Modifiers
import app.vocal.VocalSettings
import com.valmeria.casting.main.CastingState
import com.valmeria.karaoke.mobile.player.LeadVocalState
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.karaoke.mobile.ui.player.SideMenuType
import com.valmeria.karaoke.mobile.utils.LayoutMode
import com.valmeria.kca.model.KaraokeItem

/**
 * Keeps nothing between runs except its constructor arguments; every value cached across
 * recompositions lives in the composer's remembered slots.
 */
class PlayerContentLambda : ComposableFunction {
    // Selects which of the three composable bodies render runs.
    val kind: Int
    /**
     * Meaning depends on kind: a PlayerViewModel for kind 1, the MutableIntState page index for
     * kind 2, and a Function0 callback for kind 0; the other untyped fields vary the same way and
     * are cast in render to the type their constructor took.
     */
    val state: Any
    val items: Any
    val onChange: Any
    val castingState: Any
    val isCasting: Any
    /**
     * For kinds 0 and 2 this holds the ContentPadding; for kind 1 it is a MutableState whose value
     * render reads as the String title given to the player screen.
     */
    val insets: Any

    /**
     * Kind 1 constructor: the three MutableState arguments are stored as given, and their current
     * values are read in render on each run.
     */
    constructor(
        state: PlayerViewModel,
        items: Function0<*>,
        onChange: MutableState<*>,
        castingState: MutableState<*>,
        isCasting: MutableState<*>,
        insets: MutableState<*>,
    ) {
        kind = 1
        this.state = state
        this.items = items
        this.onChange = onChange
        this.castingState = castingState
        this.isCasting = isCasting
        this.insets = insets
    }

    @Suppress("UNCHECKED_CAST")
    override fun render(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // Marker value the composer returns for a slot with nothing remembered yet; each remember
        // block below compares against it by identity to detect the first composition.
        val empty = ComposerConstants.empty
        when (kind) {
            0 -> {
                // The ItemScope is only cast and never used; the buttons draw only on the captured
                // callbacks and padding.
                val scope = arg1 as ItemScope
                val composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                // Skips the whole body when the flag bits tested here show nothing forcing a rerun
                // and the composer allows skipping, so the earlier output stays in place.
                if ((flags and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val padding = insets as ContentPadding
                    // Horizontal-only padding: start and end come from the captured
                    // ContentPadding, and top and bottom are zero.
                    val buttonPadding = androidx.compose.foundation.layout.a_2.b(
                        PaddingUtils.startPadding(padding, composer), 0.0f,
                        PaddingUtils.endPadding(padding, composer), 0.0f, 10
                    )
                    val third = onChange as Function0<Unit>
                    // Callbacks are passed in the order items, state, onChange, castingState,
                    // isCasting, the same order the kind 0 constructor took them; reordering the
                    // fields or the constructor changes which button runs which action.
                    PlayerScreens.actionButtons(
                        null, items as Function0<Unit>, state as Function0<Unit>, third,
                        castingState as Function0<Unit>, isCasting as Function0<Unit>, buttonPadding, composer, 0
                    )
                }
            }
            1 -> {
                val modifier = arg1 as Modifier
                val composer = arg2 as Composer
                var flags = (arg3 as Number).toInt()
                // When the caller left the modifier's change bits unset, fills them from the
                // composer: 4 if the modifier differs from the last run, 2 if it is the same. Both
                // the skip test below and the flags passed to playerScreen rely on these bits.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(modifier)) 4 else 2
                }
                // Skips only when the modifier is reported unchanged and the composer can skip.
                if ((flags and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The whole body runs inside this replace group, which closes at the end of
                    // the branch; the nested groups below open and close in the same order on
                    // every run, so the composer's slot positions stay aligned.
                    composer.startReplaceGroup(1932971890)
                    val viewModel = state as PlayerViewModel
                    // Each collectAsState call subscribes to one view model stream and yields its
                    // latest value for this run; the number and order of these calls must stay the
                    // same from run to run.
                    val nowPlaying = ComposeSupport.collectAsState(viewModel.nowPlaying, composer).value as NowPlaying
                    val position = (ComposeSupport.collectAsState(viewModel.position, composer).value as Number).toLong()
                    val isPlaying = ComposeSupport.collectAsState(viewModel.isPlaying, composer).value as Boolean
                    // Player status, casting state and the casting flag come from the MutableState
                    // fields given to the constructor, not from the view model.
                    val status = (onChange as MutableState<*>).value as PlayerStatus
                    val isBuffering = ComposeSupport.collectAsState(viewModel.isBuffering, composer).value as Boolean
                    val transpose = (ComposeSupport.collectAsState(viewModel.transpose, composer).value as Number).toInt()
                    val leadVocalState = ComposeSupport.collectAsState(viewModel.leadVocalState, composer).value as LeadVocalState
                    val hasLeadVocal = ComposeSupport.collectAsState(viewModel.hasLeadVocal, composer).value as Boolean
                    val isSubscribed = ComposeSupport.collectAsState(viewModel.isSubscribed, composer).value as Boolean
                    val casting = (castingState as MutableState<*>).value as CastingState
                    val castingActive = (isCasting as MutableState<*>).value as Boolean
                    val vocalSettings = ComposeSupport.collectAsState(viewModel.vocalSettings, composer).value as VocalSettings
                    val queueSummary = ComposeSupport.collectAsState(viewModel.queueSummary, composer).value as QueueSummary
                    val duration = (ComposeSupport.collectAsState(viewModel.duration, composer).value as Number).toLong()
                    // Remember pattern used for every callback below: the reference is rebuilt
                    // only on the first composition, when the slot is still empty, or when a
                    // different view model instance arrives, so playerScreen gets the same
                    // callback object across runs.
                    composer.startReplaceGroup(1801204453)
                    val seekToChanged = composer.changedInstance(viewModel)
                    var seekToValue = composer.rememberedValue()
                    if (seekToChanged || seekToValue === empty) {
                        // seekTo takes a Float, so this reference is later cast to a one-argument
                        // Function1.
                        seekToValue = PlayerUnaryReference(1, viewModel, PlayerViewModel::class.java, "seekTo", "seekTo(F)V", 0, 4)
                        composer.updateRememberedValue(seekToValue)
                    }
                    // The remembered slot holds an untyped value, so each result is cast back to
                    // FunctionRef here and later to the function type playerScreen expects.
                    val seekTo = seekToValue as FunctionRef
                    // end(false) closes the small group opened for this remember; each start is
                    // matched by an end before the next group begins.
                    composer.end(false)
                    composer.startReplaceGroup(1801205733)
                    val onSeekChanged = composer.changedInstance(viewModel)
                    var onSeekValue = composer.rememberedValue()
                    if (onSeekChanged || onSeekValue === empty) {
                        onSeekValue = PlayerMethodReference(0, viewModel, PlayerViewModel::class.java, "onSeek", "onSeek()V", 0, 27)
                        composer.updateRememberedValue(onSeekValue)
                    }
                    val onSeek = onSeekValue as FunctionRef
                    composer.end(false)
                    // Queue items come from the view model's queue object rather than from a
                    // stream on the view model itself.
                    val queueItems = ComposeSupport.collectAsState(viewModel.queue.items, composer).value as List<*>
                    val showQueue = ComposeSupport.collectAsState(viewModel.showQueue, composer).value as Boolean
                    composer.startReplaceGroup(1801213295)
                    val castingChanged = composer.changedInstance(viewModel)
                    var castingValue = composer.rememberedValue()
                    if (castingChanged || castingValue === empty) {
                        castingValue = PlayerMethodReference(0, viewModel, PlayerViewModel::class.java, "onCastingPressed", "onCastingPressed()V", 0, 28)
                        composer.updateRememberedValue(castingValue)
                    }
                    val onCastingPressed = castingValue as FunctionRef
                    composer.end(false)
                    composer.startReplaceGroup(1801218031)
                    val vocalChanged = composer.changedInstance(viewModel)
                    var vocalValue = composer.rememberedValue()
                    if (vocalChanged || vocalValue === empty) {
                        vocalValue = PlayerMethodReference(0, viewModel, PlayerViewModel::class.java, "onChangeVocalTap", "onChangeVocalTap()V", 0, 29)
                        composer.updateRememberedValue(vocalValue)
                    }
                    val onChangeVocalTap = vocalValue as FunctionRef
                    composer.end(false)
                    composer.startReplaceGroup(1801220015)
                    val subscriptionChanged = composer.changedInstance(viewModel)
                    var subscriptionValue = composer.rememberedValue()
                    if (subscriptionChanged || subscriptionValue === empty) {
                        subscriptionValue = PlayerCommandReference(0, viewModel, PlayerViewModel::class.java, "openSubscription", "openSubscription()V", 0, 0)
                        composer.updateRememberedValue(subscriptionValue)
                    }
                    val openSubscription = subscriptionValue as FunctionRef
                    composer.end(false)
                    // canLike is called again, and isLiked is read straight from its value, on
                    // each run, with no collectAsState subscription.
                    val canLike = viewModel.canLike()
                    val isLiked = viewModel.isLiked.value as Boolean
                    composer.startReplaceGroup(1801226536)
                    val likeChanged = composer.changedInstance(viewModel)
                    var likeValue = composer.rememberedValue()
                    if (likeChanged || likeValue === empty) {
                        // onLikeTap takes a Function0 argument, so this reference is cast to
                        // Function1 before it is passed on.
                        likeValue = PlayerUnaryReference(
                            1, viewModel, PlayerViewModel::class.java, "onLikeTap",
                            "onLikeTap(Lkotlin/jvm/functions/Function0;)V", 0, 5
                        )
                        composer.updateRememberedValue(likeValue)
                    }
                    val onLikeTap = likeValue as FunctionRef
                    composer.end(false)
                    val sideMenuType = ComposeSupport.collectAsState(viewModel.sideMenuType, composer).value as SideMenuType
                    composer.startReplaceGroup(1801231405)
                    val sideMenuChanged = composer.changedInstance(viewModel)
                    var sideMenuValue = composer.rememberedValue()
                    if (sideMenuChanged || sideMenuValue === empty) {
                        // toggleSideMenu takes a SideMenuType argument; the current SideMenuType
                        // is collected just above and passed to playerScreen as well.
                        sideMenuValue = PlayerUnaryReference(
                            1, viewModel, PlayerViewModel::class.java, "toggleSideMenu",
                            "toggleSideMenu(Lcom/valmeria/karaoke/mobile/ui/player/SideMenuType;)V", 0, 6
                        )
                        composer.updateRememberedValue(sideMenuValue)
                    }
                    val toggleSideMenu = sideMenuValue as FunctionRef
                    composer.end(false)
                    composer.startReplaceGroup(1801233164)
                    val previousChanged = composer.changedInstance(viewModel)
                    var previousValue = composer.rememberedValue()
                    if (previousChanged || previousValue === empty) {
                        previousValue = PlayerCommandReference(0, viewModel, PlayerViewModel::class.java, "onPreviousTap", "onPreviousTap()V", 0, 1)
                        composer.updateRememberedValue(previousValue)
                    }
                    val onPreviousTap = previousValue as FunctionRef
                    composer.end(false)
                    composer.startReplaceGroup(1801234760)
                    val nextChanged = composer.changedInstance(viewModel)
                    var nextValue = composer.rememberedValue()
                    if (nextChanged || nextValue === empty) {
                        nextValue = PlayerCommandReference(0, viewModel, PlayerViewModel::class.java, "onNextTap", "onNextTap()V", 0, 2)
                        composer.updateRememberedValue(nextValue)
                    }
                    val onNextTap = nextValue as FunctionRef
                    composer.end(false)
                    composer.startReplaceGroup(1801236397)
                    val playPauseChanged = composer.changedInstance(viewModel)
                    var playPauseValue = composer.rememberedValue()
                    if (playPauseChanged || playPauseValue === empty) {
                        playPauseValue = PlayerMethodReference(0, viewModel, PlayerViewModel::class.java, "onPlayPauseTap", "onPlayPauseTap()V", 0, 23)
                        composer.updateRememberedValue(playPauseValue)
                    }
                    val onPlayPauseTap = playPauseValue as FunctionRef
                    composer.end(false)
                    composer.startReplaceGroup(1801238288)
                    val repeatChanged = composer.changedInstance(viewModel)
                    var repeatValue = composer.rememberedValue()
                    if (repeatChanged || repeatValue === empty) {
                        repeatValue = PlayerMethodReference(0, viewModel, PlayerViewModel::class.java, "onRepeatToggleTap", "onRepeatToggleTap()V", 0, 24)
                        composer.updateRememberedValue(repeatValue)
                    }
                    val onRepeatToggleTap = repeatValue as FunctionRef
                    composer.end(false)
                    val showControls = ComposeSupport.collectAsState(viewModel.showControls, composer).value as Boolean
                    composer.startReplaceGroup(1801243155)
                    val controlsChanged = composer.changedInstance(viewModel)
                    var controlsValue = composer.rememberedValue()
                    if (controlsChanged || controlsValue === empty) {
                        controlsValue = PlayerMethodReference(0, viewModel, PlayerViewModel::class.java, "onToggleShowControls", "onToggleShowControls()V", 0, 25)
                        composer.updateRememberedValue(controlsValue)
                    }
                    val onToggleShowControls = controlsValue as FunctionRef
                    composer.end(false)
                    composer.startReplaceGroup(1801244906)
                    val closeChanged = composer.changedInstance(viewModel)
                    var closeValue = composer.rememberedValue()
                    if (closeChanged || closeValue === empty) {
                        closeValue = PlayerMethodReference(0, viewModel, PlayerViewModel::class.java, "closePlayer", "closePlayer()V", 0, 26)
                        composer.updateRememberedValue(closeValue)
                    }
                    val closePlayer = closeValue as FunctionRef
                    composer.end(false)
                    // For kind 1 the insets field holds the screen title as a MutableState, read
                    // here on each run.
                    val title = (insets as MutableState<*>).value as String
                    val seekToFunction = seekTo as Function1<Any?, Unit>
                    val onSeekFunction = onSeek as Function0<Unit>
                    val onCastingPressedFunction = onCastingPressed as Function0<Unit>
                    // Remembered and keyed on the view model like the method references, but built
                    // as a PlayerActionLambda rather than a named method reference.
                    composer.startReplaceGroup(1801215304)
                    val actionChanged = composer.changedInstance(viewModel)
                    var actionValue = composer.rememberedValue()
                    if (actionChanged || actionValue === empty) {
                        actionValue = PlayerActionLambda(viewModel, 2)
                        composer.updateRememberedValue(actionValue)
                    }
                    val playerAction = actionValue as Function0<Unit>
                    composer.end(false)
                    val onChangeVocalTapFunction = onChangeVocalTap as Function0<Unit>
                    val openSubscriptionFunction = openSubscription as Function0<Unit>
                    val onLikeTapFunction = onLikeTap as Function1<Any?, Unit>
                    val toggleSideMenuFunction = toggleSideMenu as Function1<Any?, Unit>
                    val onPreviousTapFunction = onPreviousTap as Function0<Unit>
                    val onNextTapFunction = onNextTap as Function0<Unit>
                    val onPlayPauseTapFunction = onPlayPauseTap as Function0<Unit>
                    val onRepeatToggleTapFunction = onRepeatToggleTap as Function0<Unit>
                    val onToggleShowControlsFunction = onToggleShowControls as Function0<Unit>
                    val closePlayerFunction = closePlayer as Function0<Unit>
                    // Arguments are positional, so their order must match playerScreen's
                    // parameters; the items Function0 sits between openSubscription and canLike.
                    // Only the modifier change bits (flags and 0xe) are passed on, because the
                    // modifier is the only parameter this body received from its caller.
                    PlayerScreens.playerScreen(
                        modifier, nowPlaying, position, isPlaying, status, isBuffering, transpose, hasLeadVocal,
                        leadVocalState, isSubscribed, casting, castingActive, vocalSettings, queueSummary, duration,
                        seekToFunction, onSeekFunction, queueItems, showQueue, onCastingPressedFunction, playerAction,
                        onChangeVocalTapFunction, openSubscriptionFunction, items as Function0<Unit>, canLike, isLiked,
                        onLikeTapFunction, sideMenuType, toggleSideMenuFunction, onPreviousTapFunction,
                        onNextTapFunction, onPlayPauseTapFunction, onRepeatToggleTapFunction, showControls,
                        onToggleShowControlsFunction, closePlayerFunction, title, composer, flags and 0xe
                    )
                    // Closes the replace group opened before the first view model read.
                    composer.end(false)
                }
            }
            else -> {
                // Kind 2 receives a ConstraintsScope; its maxWidth is handed to each pager page.
                val scope = arg1 as ConstraintsScope
                val composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                // Same change-bit fill-in as in kind 1, computed inline here because flags is
                // read-only; it is used only for the skip test.
                if (((if ((flags and 6) == 0) flags or (if (composer.changed(scope)) 4 else 2) else flags) and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Tab titles drop songs whose title is null: three songs titled A, null and C
                    // give two tabs, A and C.
                    val titles = ArrayList<String>()
                    val songs = items as List<KaraokeItem>
                    for (item in songs) {
                        val title = item.title
                        if (title != null) {
                            titles.add(title)
                        }
                    }
                    val maxWidth = scope.maxWidth
                    val pageState = state as MutableIntState
                    // The pager's starting page is the current value of the shared page index.
                    val initialPage = pageState.intValue
                    composer.startReplaceGroup(1686993871)
                    // The page count provider is rebuilt only when a different songs list instance
                    // arrives.
                    val songsChanged = composer.changedInstance(songs)
                    var pageCountValue = composer.rememberedValue()
                    if (songsChanged || pageCountValue === empty) {
                        pageCountValue = kotlin.collections.I_2(1, songs)
                        composer.updateRememberedValue(pageCountValue)
                    }
                    val pageCount = pageCountValue as Function0<Any?>
                    composer.end(false)
                    // This pager state is shared by the tab row, the pager and both effects below.
                    val pagerState = Pagers.rememberPagerState(initialPage, pageCount, composer, 0, 2)
                    composer.startReplaceGroup(1686999349)
                    val selectedChanged = composer.changed(pagerState) or composer.changedInstance(songs)
                    var selectedValue = composer.rememberedValue()
                    // Rebuilt when the pagerState or the songs list instance changes, so the
                    // derived state always reads the current ones.
                    if (selectedChanged || selectedValue === empty) {
                        selectedValue = Composables.derivedStateOf(PagerIndexLambda(7, pagerState, songs))
                        composer.updateRememberedValue(selectedValue)
                    }
                    val selectedTab = selectedValue as State<*>
                    composer.end(false)
                    composer.startReplaceGroup(1687019933)
                    val pageStateChanged = composer.changed(pageState)
                    // For kind 2, onChange is the tab-select callback; TabSelectLambda captures it
                    // together with the page index and is rebuilt when either changes, so a tab
                    // click never reaches an outdated callback.
                    val onTabSelected = onChange as Function2<Any?, Any?, Any?>
                    val tabClickChanged = pageStateChanged or composer.changed(onTabSelected)
                    var tabClickValue = composer.rememberedValue()
                    if (tabClickChanged || tabClickValue === empty) {
                        tabClickValue = TabSelectLambda(8, onTabSelected, pageState)
                        composer.updateRememberedValue(tabClickValue)
                    }
                    val onTabClick = tabClickValue as Function1<Any?, Unit>
                    composer.end(false)
                    // Column, tabs and pager all build on one empty base modifier.
                    val modifier = EmptyModifier.instance
                    val top = Arrangements.top
                    // Column children are spaced by the theme's spacing dimension and aligned to
                    // the start.
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(
                        Arrangements.spacedBy(Dimensions.instance.spacing(composer)), Alignments.start, composer, 0
                    )
                    // Emits the column layout node that holds the tabs and the pager.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = Modifiers.materialize(composer, modifier)
                    val factory = NodeOps.factory
                    // Reusable node: a new one is created only while inserting; otherwise the
                    // existing node is reused and only its properties are set below.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.setNodeProperty(composer, measurePolicy, NodeOps.setMeasurePolicy)
                    Composables.setNodeProperty(composer, localMap, NodeOps.setCompositionLocals)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    // The compound key hash is written only on insertion or when the remembered
                    // value no longer matches it.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        CompositionHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Composables.setNodeProperty(composer, materialized, NodeOps.setModifier)
                    composer.startReplaceGroup(1526948266)
                    val layoutModeLocal = LayoutModes.localLayoutMode
                    // compact is 1 for the NARROW_COMPACT or SQUARE_COMPACT layout modes and 0 for
                    // any other mode; it picks the tab row variant below.
                    val compact = if (composer.consume(layoutModeLocal) != LayoutMode.NARROW_COMPACT && composer.consume(layoutModeLocal) != LayoutMode.SQUARE_COMPACT) 0 else 1
                    composer.end(false)
                    val centered = Alignments.centerHorizontally
                    val padding = insets as ContentPadding
                    // Compact layouts get the compact tab row with only the start padding. Other
                    // layouts get the full tab row, inset by both start and end padding and
                    // centered horizontally.
                    if (compact != 0) {
                        composer.startReplaceGroup(90874970)
                        Tabs.compactTabRow(
                            HorizontalAlignElement(centered), titles, (selectedTab.value as Number).toInt(),
                            PaddingUtils.startPadding(padding, composer), onTabClick, composer, 0
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(91304630)
                        Tabs.tabRow(
                            androidx.compose.foundation.layout.a_2.m(
                                modifier, PaddingUtils.startPadding(padding, composer), 0.0f,
                                PaddingUtils.endPadding(padding, composer), 0.0f, 10
                            ).then(HorizontalAlignElement(centered)), titles,
                            (selectedTab.value as Number).toInt(), onTabClick, composer, 0
                        )
                        composer.end(false)
                    }
                    val fillModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val topAlignment = Alignments.top
                    // The pager shares pagerState with the tab row. Each page is drawn by a
                    // remembered SongPageContent built from the songs, the width limit, the
                    // padding and the callbacks from the kind 2 constructor.
                    ComposeSupport.horizontalPager(
                        0.0f, 102236208, 16060, null, null, null, null, pagerState, null, composer,
                        ComposableLambdas.rememberLambda(
                            -1327298441,
                            SongPageContent(
                                items as List<*>, castingState as Function2<Any?, Any?, Any?>, maxWidth, padding,
                                onChange as Function2<Any?, Any?, Any?>, isCasting as BrowseCallbacks
                            ), composer
                        ), topAlignment, fillModifier, null, true
                    )
                    // end(true) closes the column node opened by startReusableNode, so it must
                    // come after every child emitted into the column.
                    composer.end(true)
                    // Keys for the sync effect: it relaunches whenever the shared page index or
                    // the pager's scrolling flag changes.
                    val currentTab: Int? = pageState.intValue
                    val scrolling: Boolean? = pagerState.scrollableState.isScrollInProgress()
                    composer.startReplaceGroup(1687108994)
                    val syncChanged = composer.changed(pageState) or composer.changed(pagerState)
                    var syncValue = composer.rememberedValue()
                    if (syncChanged || syncValue === empty) {
                        // The sync effect captures pagerState and pageState and is rebuilt when
                        // either changes, so a relaunch works on the current objects.
                        syncValue = PageSyncEffect(pagerState, pageState, null)
                        composer.updateRememberedValue(syncValue)
                    }
                    val syncEffect = syncValue as Function2<Any?, Any?, Any?>
                    composer.end(false)
                    Composables.launchedEffectTwoKeys(currentTab, scrolling, syncEffect, composer)
                    // The second effect relaunches whenever the pager's current page changes,
                    // running PageChangeEffect with the pager state, the tab-click callback and
                    // the page index.
                    val currentPage: Int? = pagerState.currentPageIndex()
                    composer.startReplaceGroup(1687119048)
                    val pageChangeChanged = composer.changed(pagerState) or composer.changed(pageState) or composer.changed(onTabClick)
                    var pageChangeValue = composer.rememberedValue()
                    if (pageChangeChanged || pageChangeValue === empty) {
                        pageChangeValue = PageChangeEffect(pagerState, onTabClick, pageState, null)
                        composer.updateRememberedValue(pageChangeValue)
                    }
                    val pageChangeEffect = pageChangeValue as Function2<Any?, Any?, Any?>
                    composer.end(false)
                    Composables.launchedEffectOneKey(composer, currentPage, pageChangeEffect)
                }
            }
        }
        // Every branch returns Unit; all output is emitted through the composer.
        return Unit
    }

    /**
     * Kind 2 constructor: state is the page index shared by the tabs, the pager and the effects;
     * items is the song list that supplies both the tab titles and the pages.
     */
    constructor(
        items: List<*>,
        state: MutableIntState,
        onChange: Function2<*, *, *>,
        insets: ContentPadding,
        castingState: Function2<*, *, *>,
        isCasting: BrowseCallbacks,
    ) {
        kind = 2
        this.items = items
        this.state = state
        this.onChange = onChange
        this.insets = insets
        this.castingState = castingState
        this.isCasting = isCasting
    }

    /**
     * Kind 0 constructor: five callbacks for the action buttons, plus the padding used to inset
     * them.
     */
    constructor(
        items: Function0<*>,
        state: Function0<*>,
        onChange: Function0<*>,
        castingState: Function0<*>,
        isCasting: Function0<*>,
        insets: ContentPadding,
    ) {
        kind = 0
        this.items = items
        this.state = state
        this.onChange = onChange
        this.castingState = castingState
        this.isCasting = isCasting
        this.insets = insets
    }
}
