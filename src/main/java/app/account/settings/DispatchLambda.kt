/*
 * Routes a two-argument callback to one of ten behaviours chosen by kind, casting the three
 * captured values to whatever each branch needs. Most branches treat arg1 as a Composer and
 * forward the captured values, along with flags from ComposeUpdater.changedFlags, to a composable
 * function. Branch 3 handles a login submission and branch 6 queues songs. Both read and replace
 * one shared toast through ComposeStub.toast and ComposeStub.lastMessageId, so a newer toast
 * cancels an older one that shows the same message. Every branch returns Unit.
 */
package app.account.settings

import anchors.ListHeaderItems
import animation.ComposeHost
import app.karaoke.lambdas.QueueActionsViewModel
import app.karaoke.songpage.SongPageViewModel
import app.login2.LoginRequest
import app.login2.LoginViewModel2
import app.queuelog.SourceLog
import com.valmeria.casting.main.CastingState
import com.valmeria.companion.model.PlaylistDataProperties
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.karaoke.mobile.player.SongQueuePosition
import com.valmeria.kca.model.KaraokeItem
import com.valmeria.kca.model.KaraokeItemType
import com.valmeria.shared.logs.segment.ActionOwner
import composable.ComposableLambda
import coroutines.CoroutineBuilders
import coroutines.CoroutineScope
import flows.ValueFlow
import focus.InputFocus
import layout.PaddingValues
import lists.AppLog
import messages.ToastHelper
import navigation.NavController
import navigation.RecordCompanion
import player.SongQueueEffects
import runtime.ComposeUpdater
import runtime.Composer
import app.ui.compose.ComposeHelpers
import tasks.FloatChangeTask
import toasts.ComposeStub
import ui.Modifier
import app.ui.UiUtils
import views.InfoViews
import android.content.Context
import android.graphics.Typeface
import android.util.Patterns

class DispatchLambda(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Drops the leading Int and reorders the remaining arguments into the primary constructor.
     */
    constructor(ignored: Int, kind: Int, first: Any?, second: Any?, third: Any?) : this(first, second, third, kind)

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = arg1 as Composer
                // The constant given to changedFlags differs per branch (1, 385, 7 and others).
                // The result is forwarded unchanged as the callee's last argument.
                val flags2 = ComposeUpdater.changedFlags(1)
                ComposeHelpers.actionContent(first as Modifier, second as Function0<Unit>, third as Function0<Unit>, composer, flags2)
            }
            1 -> {
                val composer = arg1 as Composer
                val flags2 = ComposeUpdater.changedFlags(385)
                UiUtils.recordContent(first as RecordCompanion, second as ListHeaderItems, third as ComposableLambda, composer, flags2)
            }
            // arg1 must be a Float. It is wrapped, together with the captured host and companion,
            // in a FloatChangeTask, which is launched on the captured scope.
            2 -> {
                val value = arg1 as Float
                val task = FloatChangeTask(value, second as ComposeHost, third as RecordCompanion, null)
                CoroutineBuilders.launch(first as CoroutineScope, null, task, 3)
            }
            // arg1 is the username and arg2 the password. The username must look like an email
            // address before any request is made.
            3 -> {
                val username = arg1 as String
                val password = arg2 as String
                if (Patterns.EMAIL_ADDRESS.matcher(username).matches()) {
                    val viewModel = first as LoginViewModel2
                    val request = LoginRequest(viewModel, username, password, null)
                    // The request runs on the view model's own scope rather than on a captured
                    // one.
                    CoroutineBuilders.launch(viewModel.scope, null, request, 3)
                } else {
                    val context = second as Context
                    // Replace a toast that is still showing the same message
                    val lastMessageId = ComposeStub.lastMessageId
                    if (lastMessageId != null && lastMessageId.toInt() == 2131820717) {
                        ComposeStub.toast?.cancel()
                    }
                    val typeface: Typeface? = ToastHelper.typeface
                    // The new toast and its message id are stored in ComposeStub, so the next call
                    // to this branch, or to branch 6, can cancel it first.
                    ComposeStub.toast = ToastHelper.create(
                        context,
                        context.getString(2131820717),
                        UiUtils.loadDrawable(context, 2131231250),
                        context.getColor(2131099921),
                        context.getColor(2131099747),
                        1,
                        true
                    )
                    ComposeStub.lastMessageId = 2131820717
                    ComposeStub.toast?.show()
                }
                // Runs on both paths, so focus is cleared whether the username was accepted or
                // rejected.
                InputFocus.clear(third as InputFocus)
            }
            4 -> {
                val composer = arg1 as Composer
                val flags2 = ComposeUpdater.changedFlags(1)
                val padding = second as PaddingValues
                val text = third as String
                InfoViews.paddedLabel(flags2, padding, composer, first as Modifier, text)
            }
            5 -> {
                val composer = arg1 as Composer
                val flags2 = ComposeUpdater.changedFlags(7)
                val onClick = second as Function0<Unit>
                val castingState = third as CastingState
                UiUtils.castButton(first as Modifier, onClick, castingState, composer, flags2)
            }
            6 -> {
                val viewModel = first as SongPageViewModel
                val sourceLog = second as SourceLog
                val context = third as Context
                val position = arg1 as SongQueuePosition
                val clearQueue = arg2 as Boolean
                // Reads the current value of the view model's items flow. The casts assume a
                // ValueFlow that holds a List<KaraokeItem>.
                val items = (viewModel.items.flow as ValueFlow).value as List<KaraokeItem>
                // Each id is null when sourceMap is null or holds no entry under that data name.
                // Nulls are passed on to addSongs as they are.
                val partyMixId = viewModel.sourceMap?.get(PlaylistDataProperties.PARTY_MIX_ID.getDataName()) as String?
                val artistId = viewModel.sourceMap?.get(PlaylistDataProperties.ARTIST_ID.getDataName()) as String?
                val songQueue = viewModel.songQueue
                // Only playable items are queued
                val songIds = ArrayList<String>()
                // Keeps list order. For example, items [PLAY a, other b, PLAY c] yield songIds [a,
                // c].
                for (item in items) {
                    val songId = if (item.type == KaraokeItemType.PLAY) item.itemId else null
                    if (songId != null) {
                        songIds.add(songId)
                    }
                }
                // Holding songQueue's monitor makes the clear and the insert a single step for any
                // other code that synchronizes on the same queue. When clearQueue is true the
                // queue is emptied even if songIds is empty, and the block then yields false.
                val added = synchronized(songQueue) {
                    if (clearQueue) {
                        songQueue.queue.clear()
                    }
                    if (songIds.isEmpty()) {
                        false
                    } else {
                        when (position) {
                            // SING_NOW and SING_NEXT both insert at currentIndex + 1 and differ
                            // only in the Boolean passed (true for SING_NOW), while SING_LAST
                            // inserts at queue.size. For example, with currentIndex 2 and 5 queued
                            // songs, NOW and NEXT insert at 3 and LAST at 5.
                            SongQueuePosition.SING_NOW -> songQueue.addSongs(songIds, partyMixId, artistId, songQueue.currentIndex + 1, true, clearQueue, ActionOwner.HOST, songIds.size, sourceLog)
                            SongQueuePosition.SING_NEXT -> songQueue.addSongs(songIds, partyMixId, artistId, songQueue.currentIndex + 1, false, clearQueue, ActionOwner.HOST, songIds.size, sourceLog)
                            SongQueuePosition.SING_LAST -> songQueue.addSongs(songIds, partyMixId, artistId, songQueue.queue.size, false, clearQueue, ActionOwner.HOST, songIds.size, sourceLog)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
                // The confirmation toast is shown only when addSongs returned true. It uses the
                // same cancel-then-replace steps as branch 3, with a different message id.
                if (added) {
                    val lastMessageId = ComposeStub.lastMessageId
                    if (lastMessageId != null && lastMessageId.toInt() == 2131820881) {
                        ComposeStub.toast?.cancel()
                    }
                    ComposeStub.toast = ToastHelper.fromResource(2131820881, context, UiUtils.loadDrawable(context, 2131231008), true)
                    ComposeStub.lastMessageId = 2131820881
                    ComposeStub.toast?.show()
                }
            }
            7 -> {
                val composer = arg1 as Composer
                val flags2 = ComposeUpdater.changedFlags(1)
                // Both counts may be null and are forwarded without defaults.
                val current = second as Int?
                val total = third as Int?
                InfoViews.countLabel(first as Modifier, current, total, composer, flags2)
            }
            8 -> {
                val composer = arg1 as Composer
                val flags2 = ComposeUpdater.changedFlags(1)
                val navController = third as NavController
                SongQueueEffects.queueActions(first as QueueActionsViewModel, second as PlayerStatus, navController, composer, flags2)
            }
            else -> {
                val composer = arg1 as Composer
                val flags2 = ComposeUpdater.changedFlags(7)
                val entries = second as ArrayList<*>
                val padding = third as PaddingValues
                AppLog.logList(first as Modifier, entries, padding, composer, flags2)
            }
        }
        return Unit
    }
}
