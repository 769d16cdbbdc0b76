/*
 * Maps an integer IMPL to one of many two-argument lambdas that share a single captured value. One
 * class therefore stands in for composable content slots, a slider callback, a player event
 * listener and a coroutine-context fold. Most branches treat p1 as the Composer and p2 as an Int
 * that is only type-checked, then compute changed flags and call a screen function with the
 * captured view model. Branch 9 stores a slider float, branch 10 reacts to player event flags, and
 * branch 12 folds over context elements and returns an Int. captured and IMPL must match, since
 * each branch casts captured to its own type.
 */
package app.account.settings

import app.account.AccountSettingsViewModel
import app.account.LoadingViewModel
import app.account.NavigationViewModel
import app.account.TvLoginViewModel
import accountscreen.ProgressRenderer
import collectors.SafeCollector
import coroutines.CoroutineParentHolder
import coroutines.Job
import coroutines.JobKey
import coroutines.QueueLoader
import dialogs.DialogState
import dialogscreen.DialogKt
import homescreen.ComposeHost
import io.sentry.config.ConfigScreens
import io.sentry.hints.ScaffoldContent
import legal.ContentViewModel
import legal.FilterViewModel
import legal.HomeViewModel
import legal.LegalViewModel
import legal.MessageDialogViewModel
import legal.PlaceholderViewModel
import loadingscreen.StateHelper
import login.LoginStartViewModel
import app.login2.LoginViewModel
import app.login2.LoginViewModel2
import loginscreen.LoginScreenKt
import media.PlayerEvents
import media.PlayerEventsSnapshot
import media.VideoSize
import app.ui.compose.ComposeHelpers
import app.ui.compose.ScaffoldHelper
import app.ui.compose.SongListComposable
import modifiers.ModifierCompanion
import modifierscreen.ModifierContentKt
import navigationscreen.ComposeStub
import pagescreen.CrashReport
import app.karaoke.playback.BasePlayerController
import app.karaoke.songs.SongListViewModel
import presentation.ProgressHolder
import app.karaoke.lambdas.QueueActionsViewModel
import runtime.Composer
import runtime.FloatStateHolder
import runtime.RecomposeScopeFlags
import scopes.ScopeCoroutine
import screens.ErrorDialogKt
import settingsconfig.SettingsConfig
import slider.SliderDefaults
import app.karaoke.songpage.SongPageViewModel
import app.login2.StoreSubscriptionViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Both fields are fixed at construction. IMPL values 0 to 23 each have a branch, and every other
 * value runs the filter screen branch.
 */
class DispatchFunction2(@JvmField val captured: Any?, @JvmField val IMPL: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The secondary constructor accepts an arity but discards it, keeping only captured and IMPL.
     */
    constructor(arity: Int, IMPL: Int, captured: Any?) : this(captured, IMPL)

    /**
     * Returns Unit for every branch except 12, which returns the updated Int accumulator. A p1 or
     * p2 of the wrong type throws ClassCastException before any screen or state is touched.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (IMPL) {
            0 -> {
                val composer = p1 as Composer
                p2 as Int
                // The incoming p2 value is not used for the flags. Each composable branch passes
                // the result of updateChangedFlags(1) as its changed flags, except branch 13.
                val flags = RecomposeScopeFlags.updateChangedFlags(1)
                ErrorDialogKt.showErrorDialog(captured as LegalViewModel, composer, flags)
                Unit
            }
            // Branches 1 to 8, 11 and 14 to 23 have the same shape as branch 0; only the screen
            // function and the captured type change.
            1 -> {
                val composer = p1 as Composer
                p2 as Int
                val flags = RecomposeScopeFlags.updateChangedFlags(1)
                ProgressRenderer.showStoreDialog(captured as AccountSettingsViewModel, composer, flags)
                Unit
            }
            2 -> {
                val composer = p1 as Composer
                p2 as Int
                val flags = RecomposeScopeFlags.updateChangedFlags(1)
                StateHelper.showSlider(captured as LoadingViewModel, composer, flags)
                Unit
            }
            3 -> {
                val composer = p1 as Composer
                p2 as Int
                val flags = RecomposeScopeFlags.updateChangedFlags(1)
                ScaffoldHelper.showMessageDialog(captured as MessageDialogViewModel, composer, flags)
                Unit
            }
            4 -> {
                val composer = p1 as Composer
                p2 as Int
                val flags = RecomposeScopeFlags.updateChangedFlags(1)
                ComposeHelpers.showViewModelContent(captured as ContentViewModel, composer, flags)
                Unit
            }
            5 -> {
                val composer = p1 as Composer
                p2 as Int
                val flags = RecomposeScopeFlags.updateChangedFlags(1)
                SongListComposable.showCrash(captured as TvLoginViewModel, composer, flags)
                Unit
            }
            6 -> {
                val composer = p1 as Composer
                p2 as Int
                val flags = RecomposeScopeFlags.updateChangedFlags(1)
                ComposeHost.showHome(captured as HomeViewModel, composer, flags)
                Unit
            }
            7 -> {
                val composer = p1 as Composer
                p2 as Int
                val flags = RecomposeScopeFlags.updateChangedFlags(1)
                CrashReport.showDialog(captured as PlaceholderViewModel, composer, flags)
                Unit
            }
            8 -> {
                val composer = p1 as Composer
                p2 as Int
                val flags = RecomposeScopeFlags.updateChangedFlags(1)
                ComposeStub.showLoginScreen(captured as NavigationViewModel, composer, flags)
                Unit
            }
            9 -> {
                // Stores the new slider value in the captured holder; the second Float is only
                // type-checked.
                val floatValue = p1 as Float
                p2 as Float
                val sliderDefaults = SliderDefaults.defaults
                (captured as FloatStateHolder).setFloatValue(floatValue)
                Unit
            }
            10 -> {
                val player = p1 as PlayerEvents
                val events = p2 as PlayerEventsSnapshot
                // Video size is recomputed only when event flag 25 is set, the player's size is
                // not UNKNOWN and its playback state is not 1. The result is written to
                // holder.videoSize.
                val get = events.flagSet.flags.get(25)
                val holder = captured as ProgressHolder
                if (get && player.videoSize != VideoSize.UNKNOWN && player.playbackState != 1) {
                    // The size is computed from holder.player, not from the p1 player that passed
                    // the checks above.
                    val size = ProgressHolder.computeVideoSize(holder.player)
                    holder.videoSize.value = size
                }
                val flagSet = events.flagSet
                // Flag 26 clears coverSurface, and flag 2 asks the holder whether to hide the
                // surface. Each check is independent, so one event can trigger all three updates.
                if (flagSet.flags.get(26)) {
                    val hidden = false
                    holder.coverSurface.value = hidden
                }
                if (flagSet.flags.get(2)) {
                    holder.maybeHideSurface(holder.player)
                }
                Unit
            }
            11 -> {
                val composer = p1 as Composer
                p2 as Int
                val flags = RecomposeScopeFlags.updateChangedFlags(1)
                DialogKt.showPlayerScaffold(captured as DialogState, composer, flags)
                Unit
            }
            12 -> {
                // Counts matching context elements; emissions must come from the collecting coroutine's job
                var intValue = p1 as Int
                // Looks up the collector's own element under the same key; the result is null when
                // collectContext lacks that key.
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (captured as SafeCollector).collectContext[key]
                // For the Job key, walks up from the emitting job through ScopeCoroutine parents
                // read via QueueLoader.parentHandle. The walk stops at the collector's job, at the
                // first job that is not a ScopeCoroutine, or at null.
                if (key === JobKey.INSTANCE) {
                    val collectJob = collectElement as Job?
                    var emissionParent = element as Job?
                    while (true) {
                        var parent: Job? = null
                        if (emissionParent == null) {
                            emissionParent = null
                            break
                        }
                        // A job that is not a ScopeCoroutine ends the walk, so the check below
                        // fails unless that job is the collector's own.
                        if (emissionParent === collectJob || emissionParent !is ScopeCoroutine<*>) {
                            break
                        }
                        val holder = QueueLoader.parentHandle.get(emissionParent) as CoroutineParentHolder?
                        if (holder != null) {
                            parent = holder.parent
                        }
                        emissionParent = parent
                    }
                    // Throws when the walk ends on anything but the collector's job. For example,
                    // an emission from a coroutine launched inside the flow body stops the walk at
                    // that coroutine, which differs from collectJob.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParent + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // When collectJob is null, the walk must also have ended at null to get here,
                    // and no count is added.
                    if (collectJob != null) {
                        intValue++
                    }
                } else if (element !== collectElement) {
                    intValue = Int.MIN_VALUE
                } else {
                    intValue++
                }
                // Returns the accumulator so the call for the next element continues the count.
                intValue
            }
            13 -> {
                val composer = p1 as Composer
                p2 as Int
                // Passes flags before composer, the reverse order of the other branches, and uses
                // 7 instead of 1.
                val flags = RecomposeScopeFlags.updateChangedFlags(7)
                (captured as ScaffoldContent).showScaffold(flags, composer)
                Unit
            }
            14 -> {
                val composer = p1 as Composer
                p2 as Int
                val flags = RecomposeScopeFlags.updateChangedFlags(1)
                ConfigScreens.showLoginStart(captured as LoginStartViewModel, composer, flags)
                Unit
            }
            15 -> {
                val composer = p1 as Composer
                p2 as Int
                val flags = RecomposeScopeFlags.updateChangedFlags(1)
                LoginScreenKt.showLoginScreen(captured as LoginViewModel, composer, flags)
                Unit
            }
            16 -> {
                val composer = p1 as Composer
                p2 as Int
                val flags = RecomposeScopeFlags.updateChangedFlags(1)
                ErrorDialogKt.showLoginScreen2(captured as LoginViewModel2, composer, flags)
                Unit
            }
            17 -> {
                val composer = p1 as Composer
                p2 as Int
                val flags = RecomposeScopeFlags.updateChangedFlags(1)
                ConfigScreens.showStoreSubscription(captured as StoreSubscriptionViewModel, composer, flags)
                Unit
            }
            18 -> {
                val composer = p1 as Composer
                p2 as Int
                val flags = RecomposeScopeFlags.updateChangedFlags(1)
                ComposeHelpers.showSettings(captured as SettingsConfig, composer, flags)
                Unit
            }
            19 -> {
                val composer = p1 as Composer
                p2 as Int
                val flags = RecomposeScopeFlags.updateChangedFlags(1)
                ModifierContentKt.showContent(captured as ModifierCompanion, composer, flags)
                Unit
            }
            20 -> {
                val composer = p1 as Composer
                p2 as Int
                val flags = RecomposeScopeFlags.updateChangedFlags(1)
                ScaffoldHelper.showSongPage(captured as SongPageViewModel, composer, flags)
                Unit
            }
            21 -> {
                val composer = p1 as Composer
                p2 as Int
                val flags = RecomposeScopeFlags.updateChangedFlags(1)
                SongListComposable.showSongList(captured as SongListViewModel, composer, flags)
                Unit
            }
            22 -> {
                val composer = p1 as Composer
                p2 as Int
                val flags = RecomposeScopeFlags.updateChangedFlags(1)
                ComposeHost.showQueueActions(captured as QueueActionsViewModel, composer, flags)
                Unit
            }
            23 -> {
                val composer = p1 as Composer
                p2 as Int
                val flags = RecomposeScopeFlags.updateChangedFlags(1)
                CrashReport.showStatePanel(captured as BasePlayerController, composer, flags)
                Unit
            }
            else -> {
                // Any IMPL outside 0 to 23 renders the filter screen, so an unknown IMPL fails
                // only if captured is not a FilterViewModel.
                val composer = p1 as Composer
                p2 as Int
                val flags = RecomposeScopeFlags.updateChangedFlags(1)
                ComposeHelpers.showFilterScreen(captured as FilterViewModel, composer, flags)
                Unit
            }
        }
    }
}
