/*
 * Acts as a no-argument callback whose behaviour is picked by kind: the first constructor supplies
 * kinds 0 and 1, and the second always sets kind 2. Fields are typed Any, and each branch casts
 * them back to the types its constructor stored, so owner, callback and onFinish mean different
 * things per kind. The kind 2 path reads the song page state and then either shows a subscription
 * prompt, starts playback at once or opens a song action sheet. That sheet is built by
 * SectionContent, whose buttons are themselves PlaybackActions of kinds 0 and 1.
 */
package app.ui.compose2

import app.account.settings.DispatchLambda
import actions.SubscriptionPrompt
import android.content.Context
import com.valmeria.karaoke.mobile.player.SongQueuePosition
import com.valmeria.kca.model.KaraokeItem
import com.valmeria.kca.model.KaraokeItemType
import dialogs.showSheet
import app.queuelog.SourceLog
import app.karaoke.songpage.SongPageViewModel

class PlaybackActions : () -> Unit {
    val kind: Int
    val owner: Any
    val callback: Any
    val dismissible: Boolean
    val locked: Boolean
    val onFinish: Any

    constructor(
        request: DispatchLambda,
        onClose: () -> Unit,
        dismissible: Boolean,
        locked: Boolean,
        onFinish: () -> Unit,
        kind: Int
    ) {
        this.kind = kind
        this.owner = request
        this.callback = onClose
        this.dismissible = dismissible
        this.locked = locked
        this.onFinish = onFinish
    }

    /**
     * Here callback holds the SourceLog and onFinish holds the Context; both are passed on to the
     * DispatchLambda built in invoke.
     */
    constructor(
        viewModel: SongPageViewModel,
        dismissible: Boolean,
        locked: Boolean,
        sourceLog: SourceLog,
        context: Context
    ) {
        this.kind = 2
        this.owner = viewModel
        this.dismissible = dismissible
        this.locked = locked
        this.callback = sourceLog
        this.onFinish = context
    }

    override fun invoke() {
        when (kind) {
            // Queues the song with SING_NOW and false, runs onClose, and runs onFinish only when
            // dismissible is true and locked is false.
            0 -> {
                val request = owner as DispatchLambda
                val onClose = callback as () -> Unit
                request.invoke(SongQueuePosition.SING_NOW, false)
                onClose.invoke()
                if (dismissible && !locked) {
                    (onFinish as () -> Unit).invoke()
                }
            }

            // Same as kind 0, except that true is passed as the second dispatch argument.
            1 -> {
                val request = owner as DispatchLambda
                val onClose = callback as () -> Unit
                request.invoke(SongQueuePosition.SING_NOW, true)
                onClose.invoke()
                if (dismissible && !locked) {
                    (onFinish as () -> Unit).invoke()
                }
            }

            else -> {
                val viewModel = owner as SongPageViewModel
                val title = viewModel.title.value as String
                val subtitle = viewModel.subtitle.value as String
                val isFavorite = viewModel.isFavorite.value as Boolean
                val isDuet = viewModel.isDuet.value as Boolean
                val songsForKey = viewModel.songsFlow.flow.value as List<*>
                // The number of songs in the flow, not a key value, is what reaches SectionContent
                // as columns.
                val preferredKey = songsForKey.size
                val openAiLyrics = viewModel.isPlaybackOpen()
                val onTopBarEvent = callback as SourceLog
                val dispatchLambda = DispatchLambda(
                    viewModel,
                    onTopBarEvent,
                    onFinish as Context,
                    6
                )
                val queueReadOnly = viewModel.songQueue.queueReadOnly.value as List<*>
                val totalRequestedSize = queueReadOnly.size
                val playSongs = viewModel.songsFlow.flow.value as List<KaraokeItem>
                val playlist = ArrayList<KaraokeItem>()
                // Keeps only items whose itemType is PLAY, compared by reference.
                for (maybeItem in playSongs) {
                    val playItem = maybeItem as KaraokeItem
                    val item = playItem.itemType
                    val playType = KaraokeItemType.PLAY
                    val matchedItem = if (item === playType) {
                        playItem
                    } else {
                        null
                    }
                    if (matchedItem != null) {
                        playlist.add(matchedItem)
                    }
                }
                // Playable items with an empty queue start playback directly instead of opening the sheet
                val songPageName = !playlist.isEmpty()
                        && (viewModel.songQueue.queueReadOnly.value as List<*>).isEmpty()
                val openPlayer = { viewModel.openPlayer() }
                val openSubScription = { viewModel.openSubscription() }
                // The login action is null for a logged-in user, so in that case the prompt gets
                // only the subscription action.
                val openLogin = if (viewModel.isLoggedIn()) {
                    null
                } else {
                    { viewModel.openLogin() }
                }
                val updateQueue = { viewModel.onClosePressed() }
                // The order of checks matters. When playback is not open, the subscription prompt
                // shows before anything is queued. Only after that does the
                // playable-with-empty-queue case start playback, and every other case opens the
                // action sheet.
                if (!openAiLyrics) {
                    showSheet(
                        null,
                        null,
                        dismissible,
                        { SubscriptionPrompt(openSubScription, openLogin) })
                } else if (songPageName) {
                    // A queue size above zero appends with SING_LAST; otherwise SING_NOW is used,
                    // with false as the second argument. The player then opens, and onClosePressed
                    // runs only when dismissible is true and locked is false.
                    if (totalRequestedSize > 0) {
                        SongQueuePosition.SING_LAST
                    } else {
                        SongQueuePosition.SING_NOW
                    }.also { position -> dispatchLambda.invoke(position, false) }
                    openPlayer()
                    if (dismissible && !locked) {
                        updateQueue()
                    }
                } else {
                    showSheet(
                        null,
                        null,
                        dismissible,
                        { id ->
                            SectionContent(
                                id,
                                title,
                                subtitle,
                                isFavorite,
                                isDuet,
                                preferredKey,
                                totalRequestedSize,
                                dispatchLambda,
                                openPlayer,
                                dismissible,
                                locked,
                                updateQueue
                            )
                        }
                    )
                }
            }
        }
    }
}
