/*
 * Routes a single-argument call to one of many handlers, chosen by the selector fixed at
 * construction. The object held in e and the argument p1 are cast to whatever types that branch
 * expects, with no checks, so a mismatched argument throws ClassCastException. Most branches write
 * a view-model state field or call a view-model method and return Unit. Branches 9 and 10 instead
 * return a Boolean that reports whether a focus move or key event succeeded.
 */
package app.account.settings

import android.graphics.Rect
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.View
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.viewModelScope
import app.account.AccountSettingsViewModel
import app.account.LoadingViewModel
import app.analytics.LogSettingChange
import app.host.UpdateHostSetting
import app.karaoke.lambdas.PlayerViewModel
import app.karaoke.lambdas.QueueActionsViewModel
import app.karaoke.lambdas.ReorderingState
import app.karaoke.playback.QueueItem
import app.karaoke.songs.ApplySortType
import app.karaoke.songs.SongListViewModel
import app.karaoke.songs.showTrialDialogIfEligible
import app.login.FavoriteStatus
import app.login2.CheckSessionCoroutine
import app.login2.LoginStatusCheck
import app.login2.LoginViewModel
import app.login2.LoginViewModel2
import app.home.SongQueueViewModel
import app.search.SearchViewModel
import com.valmeria.companion.model.HostConfig
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen
import com.valmeria.karaoke.mobile.ui.player.SideMenuType
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import com.valmeria.kca.model.KaraokeItemSortTypeInfo
import com.valmeria.shared.logs.segment.ActionOwner
import legal.FilterViewModel

/**
 * The constructor values are forwarded to n9.j_2 in a different order (arity, flags, ownerClass,
 * receiver, name, sig); only selector is kept here, to pick the branch in invoke.
 */
class FunctionDispatcher(
    arity: Int,
    receiver: Any?,
    ownerClass: Class<*>,
    name: String,
    sig: String,
    flags: Int,
    val selector: Int
) : n9.j_2(arity, flags, ownerClass, receiver, name, sig),
    Function1<Any?, Any?> {

    /**
     * Selectors 0 through 28 have their own branches; any other value falls into the final else
     * branch.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        // The Boolean is used three times: it is handed to UpdateHostSetting, logged as a state
        // string through LogSettingChange, and sent as the third field of a HostConfig whose other
        // fields are null.
        0 -> {
            val v = p1 as Boolean
            val hostSettings = (e as AccountSettingsViewModel).hostSettings
            val updateJob = UpdateHostSetting(hostSettings, v, null)
            Fa.D_2.s(hostSettings.scope, null, updateJob, 3)
            val analytics = hostSettings.analytics
            // For example, true is logged as "ENABLED" and false as "DISABLED".
            val state = if (v) "ENABLED" else "DISABLED"
            Fa.D_2.s(Fa.D_2.b(Ma.d_2.i), null, LogSettingChange(state, analytics, null), 3)
            val config = HostConfig(null, null, v, null, null)
            hostSettings.hostConfigService.updateHostConfig(config)
            Unit
        }

        // Branches 1 to 3 each write their Boolean into a different private state holder of
        // LoadingViewModel, and nothing else.
        1 -> {
            val isLoggedIn = p1 as Boolean
            val viewModel = e as LoadingViewModel
            viewModel._loggedInState.value = isLoggedIn
            Unit
        }
        2 -> {
            val hasProfile = p1 as Boolean
            val viewModel = e as LoadingViewModel
            viewModel._profileState.value = hasProfile
            Unit
        }
        3 -> {
            val hasSubscription = p1 as Boolean
            val viewModel = e as LoadingViewModel
            viewModel._subscriptionState.value = hasSubscription
            Unit
        }
        // Any Number is accepted but passes through Float to Long, so a fraction is cut off: 12.7
        // becomes 12. The seek steps run only when showTrialDialogIfEligible returns false.
        4 -> {
            val position = (p1 as Number).toFloat()
            val vm = e as PlayerViewModel
            if (!showTrialDialogIfEligible(vm)) {
                val longPos = position.toLong()
                val seek = vm.seekController
                seek.isSeeking.k(null, true)
                seek.seekPosition = longPos
                seek.seekPositionFlow.k(null, longPos)
                vm.onUserInteraction()
            }
            Unit
        }
        // The lambda is passed on as the limit callback of toggleFavorite. If there is no current
        // item, or its song or id is null, nothing is toggled, but onUserInteraction is still
        // called.
        5 -> {
            val onLimitReached = p1 as () -> Unit
            val vm = e as PlayerViewModel
            val currentItem = vm.queueState.currentItem.value as QueueItem?
            currentItem?.song?.id?.let { songId ->
                val isFavorite = vm.loadingFlag.value
                vm.toggleFavorite(FavoriteStatus(songId, isFavorite), onLimitReached, false)
            }
            vm.onUserInteraction()
            Unit
        }
        6 -> { val mode = p1 as SideMenuType; (e as PlayerViewModel).toggleSideMenu(mode); Unit }

        7 -> { (e as Fa.i0_2).l(p1 as Throwable?); Unit }
        8 -> { val f = p1 as () -> Unit; val h = (e as AndroidComposeView).G0_3; if (h.f(f) < 0) h.a(f); Unit }

        // Directions 7 and 8 return false without searching. Any other direction that o0.f_2.D
        // maps to null throws IllegalStateException.
        9 -> {
            val dir = (p1 as o0.d_2).a
            val view = e as AndroidComposeView
            if (dir == 7 || dir == 8) {
                false
            } else {
                val fd = o0.f_2.D(dir) ?: throw IllegalStateException("Invalid focus direction")
                val androidFd = fd.toInt()
                val focusedBounds = view.y()
                val rect: Rect? = if (focusedBounds != null) q0.I_2.y(focusedBounds) else null
                // When a rectangle can be built from view.y(), the search starts from that
                // rectangle; otherwise it starts from the currently focused view. If no next view
                // is found, the result is false.
                val next: View? = if (rect == null) {
                    FocusFinder.getInstance().findNextFocus(view, view.findFocus(), androidFd)
                } else {
                    FocusFinder.getInstance().findNextFocusFromRect(view, rect, androidFd)
                }
                val result = if (next != null) o0.f_2.z(next, androidFd, rect) else false
                result
            }
        }
        // Text is produced only for events whose action is 0, which is KeyEvent.ACTION_DOWN, and
        // whose unicodeChar is not an ISO control character.
        10 -> {
            val ev = (p1 as A0.c_2).a
            val mgr = e as N.x0_2
            val commitTextOp: Y0.a_2?
            if (ev.action == 0 && !Character.isISOControl(ev.unicodeChar)) {
                val deadKeys = mgr.i
                val unicodeChar = ev.unicodeChar
                var codePoint: Int?
                // A combining accent is kept until the next character arrives.
                if ((unicodeChar and 0x80000000.toInt()) != 0) {
                    deadKeys.a = unicodeChar and 0x7fffffff
                    codePoint = null
                } else {
                    // A pending accent is used exactly once. getDeadChar returns 0 when the accent
                    // and the character do not combine, and then the plain character is used and
                    // the accent is dropped. For example, a pending acute accent followed by e
                    // yields é.
                    val pendingDeadChar = deadKeys.a
                    if (pendingDeadChar != null) {
                        deadKeys.a = null
                        val deadChar = KeyCharacterMap.getDeadChar(pendingDeadChar, unicodeChar)
                        codePoint = if (deadChar == 0) null else deadChar
                        if (codePoint == null) {
                            codePoint = unicodeChar
                        }
                    } else {
                        codePoint = unicodeChar
                    }
                }
                // The single code point becomes a one-character string; surrogate pairs are
                // handled by appendCodePoint.
                commitTextOp = if (codePoint != null) {
                    Y0.a_2(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                } else {
                    null
                }
            } else {
                commitTextOp = null
            }
            val session = mgr.f
            val canEdit = mgr.d
            when {
                // Text is committed only when mgr.d is true. Otherwise the event returns false,
                // even if it produced a character.
                commitTextOp != null -> {
                    if (canEdit) {
                        mgr.a(listOf(commitTextOp))
                        session.a = null
                        true
                    } else false
                }
                // When no text was produced and A0.d_2.z(ev) equals 2, a handler is looked up from
                // mgr.j. A handler whose d flag is set also requires mgr.d to be true.
                A0.d_2.z(ev) == 2 -> {
                    val handler = mgr.j.a(ev)
                    if (handler != null && (!handler.d || canEdit)) {
                        val consumed = n9.z_2(0)
                        consumed.d = true
                        val command = A.k_2(handler, mgr, consumed, 7)
                        val layoutProvider = mgr.a.d()
                        val es = mgr.c
                        val offsetMapping = mgr.g
                        val preparedSelection = R.K_2(es, offsetMapping, layoutProvider, session)
                        command.invoke(preparedSelection)
                        // A new state is built and passed to mgr.k only when f or g of the
                        // prepared selection differ from es, so an unchanged state is not sent
                        // again.
                        if (!T0.M_2.a(preparedSelection.f, es.b) || preparedSelection.g != es.a_3) {
                            val selection = preparedSelection.f
                            val newState = Y0.w_2.a(es, preparedSelection.g, selection, 4)
                            mgr.k.invoke(newState)
                        }
                        mgr.h?.let { it.e = true }
                        // The returned Boolean is consumed.d as it stands after the command has
                        // run; it is set to true before the command runs.
                        consumed.d
                    } else false
                }
                else -> false
            }
        }
        // Branches 11 and 12 copy the typed text into the email field and the password field.
        11 -> {
            val handler = e as LoginViewModel
            handler.emailField.value = p1 as String
            Unit
        }
        12 -> {
            val nav = e as LoginViewModel
            nav._passwordField.value = p1 as String
            Unit
        }
        13 -> {
            val result = p1 as e5.C_2
            val vm = e as LoginViewModel
            // CheckSessionCoroutine, built from the view model and the result, is handed to
            // Fa.D_2.s along with the view model's coroutineScope. Branch 15 does the same for
            // LoginViewModel2, using LoginStatusCheck.
            Fa.D_2.s(vm.coroutineScope, null, CheckSessionCoroutine(vm, result, null), 3)
            Unit
        }
        14 -> {
            // The argument is only cast, never read. A value of another type throws before
            // onLoginFailed runs; branch 16 behaves the same way.
            p1 as D4.t_2
            val vm = e as LoginViewModel
            vm.onLoginFailed()
            Unit
        }
        15 -> {
            val model = p1 as e5.C_2
            val vm = e as LoginViewModel2
            Fa.D_2.s(vm.coroutineScope, null, LoginStatusCheck(vm, model, null), 3)
            Unit
        }
        16 -> {
            p1 as D4.t_2
            val vm = e as LoginViewModel2
            vm.onLoginFailed()
            Unit
        }
        // Branches 17 and 18 perform the same navigation.
        17 -> {
            val destination = p1 as StingrayKaraokeTabScreen
            val singCoordinator = e as SongQueueViewModel
            singCoordinator.navigator.navigateTo(destination)
            Unit
        }
        18 -> {
            val destination = p1 as StingrayKaraokeTabScreen
            val nav = e as SongQueueViewModel
            nav.navigator.navigateTo(destination)
            Unit
        }
        19 -> {
            val enabled = p1 as Boolean
            val node = e as y.j_2
            // true calls R0 and nothing more. false walks the stored interactions only if C is
            // non-null, then always calls interactions.a() and S0.
            if (enabled) {
                node.R0()
            } else {
                val interactionSource = node.C
                val interactions = node.N
                if (interactionSource != null) {
                    // Walks the occupied slots of the map and launches a job for each stored interaction.
                    val values = interactions.c
                    val metadata = interactions.a
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // Each 64-bit word holds eight one-byte slot markers; the inner test
                            // treats a byte below 128 as an occupied slot. A group is scanned only
                            // when this whole-word test finds such a byte.
                            if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                // Before the last group, group - lastGroup is negative, its
                                // inverse has a zero top bit, and 8 slots are scanned. At the last
                                // group the difference is 0, the inverse is -1, ushr 31 gives 1,
                                // and 7 slots are scanned.
                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    if ((word and 0xffL) < 128L) {
                                        // The value index is group times 8 plus slot; for example,
                                        // group 2, slot 3 reads values[19].
                                        val interaction = values[(group shl 3) + slot] as C.m_2
                                        Fa.D_2.s(node.z0(), null, y.e_2(node, interaction, null), 3)
                                    }
                                    word = word shr 8
                                }
                                // Only the last group has fewer than 8 slots, so this break also
                                // ends the walk.
                                if (slots != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                }
                interactions.a()
                node.S0()
            }
            Unit
        }
        20 -> {
            // Branch 20 stores the query as the initial text and hides the loading indicator.
            val query = p1 as String
            val viewModel = e as SearchViewModel
            viewModel._initialText.value = query
            viewModel._showLoad.value = false
            Unit
        }
        21 -> {
            val locked = p1 as Boolean
            val bus = e as SearchViewModel
            bus._progressVisible.value = locked
            Unit
        }
        22 -> {
            val type = p1 as KaraokeItemSortTypeInfo
            val vm = e as SongListViewModel
            val listId = vm.listId
            // With a null listId nothing happens, not even the loading state change. Otherwise
            // Loading is set before ApplySortType is handed to Fa.D_2.s.
            if (listId != null) {
                vm.setLoadingState(LoadingState.Loading)
                Fa.D_2.s(vm.viewModelScope, null, ApplySortType(vm, listId, type, null), 3)
            }
            Unit
        }
        23 -> {
            val nav = p1 as String
            val model = e as QueueActionsViewModel
            model.playSong(nav)
            Unit
        }
        24 -> {
            val request = p1 as ReorderingState
            val vm = e as QueueActionsViewModel
            val queue = vm.queueManager
            val uniqueId = request.uniqueId
            val targetIndex = request.index
            // Moves the item and keeps the index of the current item in sync.
            synchronized(queue) {
                // reorderedItems is seeded from items only while it is empty, so each later move
                // starts from the previous reordered list.
                if (queue.reorderedItems.isEmpty()) {
                    queue.reorderedItems.addAll(queue.items)
                }
                val iterator = queue.reorderedItems.iterator()
                var fromIndex = 0
                var newCurrentIndex = -1
                while (true) {
                    // If uniqueId is not found, fromIndex becomes -1 and the queue is left
                    // unchanged.
                    if (!iterator.hasNext()) {
                        fromIndex = -1
                        break
                    }
                    if ((iterator.next() as QueueItem).uniqueId == uniqueId) {
                        break
                    }
                    fromIndex++
                }
                // The target is capped at the last index: with 5 items, a target of 9 becomes 4.
                val min = Math.min(targetIndex, queue.reorderedItems.size - 1)
                if (fromIndex >= 0) {
                    // The item is removed first and then inserted at the capped index, so moving A
                    // to 2 in [A,B,C,D] gives [B,C,A,D].
                    val moved = queue.reorderedItems.removeAt(fromIndex) as QueueItem
                    queue.reorderedItems.add(min, moved)
                    // A copy of the list is published, so later moves do not change the emitted
                    // list.
                    queue.itemsFlow.j(queue.reorderedItems.toList())
                    val current = queue.currentItem
                    // If the moved item is the current one, its new index is the capped target.
                    // Otherwise, when currentIndex is non-negative, the list is searched for the
                    // current item's id.
                    if (current != null && current.uniqueId == uniqueId) {
                        queue.currentIndexFlow.k(null, min)
                    } else if (queue.currentIndex >= 0) {
                        val currentId = queue.currentItem?.uniqueId
                        if (currentId != null) {
                            var index = 0
                            for (item in queue.reorderedItems) {
                                if ((item as QueueItem).uniqueId == currentId) {
                                    newCurrentIndex = index
                                    break
                                }
                                index++
                            }
                            if (newCurrentIndex >= 0) {
                                queue.currentIndexFlow.k(null, newCurrentIndex)
                            }
                        }
                    }
                }
            }
            Unit
        }
        25 -> {
            val request = p1 as ReorderingState
            val model = e as QueueActionsViewModel
            // Unlike branch 24, this move is delegated to moveItem and tagged with
            // ActionOwner.HOST.
            model.queueManager.moveItem(request.uniqueId, request.index, ActionOwner.HOST)
            Unit
        }
        26 -> {
            val nav = p1 as String
            val viewModel = e as QueueActionsViewModel
            viewModel.removeFromQueue(nav)
            Unit
        }
        // The Boolean is written straight into the trial state of the filter settings.
        27 -> { val v = p1 as Boolean; (e as FilterViewModel).settings.trialState.k(null, v); Unit }

        // A null string is accepted here, and the settings are read but not used.
        28 -> {
            // The value is not used.
            p1 as String?
            (e as FilterViewModel).settings
            Unit
        }

        else -> {
            // The value is not used.
            p1 as String
            (e as FilterViewModel).settings
            Unit
        }
    }
}
