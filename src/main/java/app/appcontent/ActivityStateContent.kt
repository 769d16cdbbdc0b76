/*
 * Compose content for the main activity's player. ActivityStateContent runs a composable lambda
 * with the composer that ComposerBridge gives for the activity's composer type. PlayerLayer
 * animates PlayerScreen in and out with the state flag. PlayerScreen reads the player view model's
 * flows for the song, play state, progress, lead vocal and side menu, and sends every tap back to
 * that same view model. LyricLineText, CastDialog and SongQueuePanel each collect their own flows,
 * so each recomposes on its own.
 */
package app.appcontent

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.key
import androidx.lifecycle.viewmodel.compose.viewModel
import app.karaoke.lambdas.PlayerEventHandler
import app.karaoke.lambdas.PlayerViewModel
import app.ui.content.CastingDevicesContent
import androidx.compose.material3.Surface
import androidx.compose.ui.window.Dialog
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import app.karaoke.lambdas.QueueActionsViewModel
import app.karaoke.lambdas.SideMenuSelectAction
import com.valmeria.karaoke.mobile.ui.player.SideMenuType
import com.valmeria.karaoke.mobile.player.LeadVocalState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.valmeria.karaoke.mobile.MainActivity
import runtime.ComposerBridge

/**
 * MainActivity's content chosen by kind; kind 5 is the player layer: while the state (the main
 * view model's player-screen flow, which openPlayerScreen sets) is true, the player's full-screen
 * surface slides in over the main screen with the activity's enter transition, and out again with
 * its exit transition.
 */
class ActivityStateContent(
    val kind: Int,
    val activity: MainActivity,
    val state: State<*>,
) : Function2<W.o_2, Int, Unit> {

    /**
     * The lambda is called with the Composer that ComposerBridge.real maps from W.o_2, and with a
     * changed mask of 0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: W.o_2, changed: Int) {
        // Any kind other than 5 throws, so a wrong kind fails on the first composition instead of
        // showing nothing.
        val content: @Composable () -> Unit = when (kind) {
            5 -> { { PlayerLayer() } }
            else -> throw IllegalArgumentException("No activity content of kind $kind")
        }
        (content as Function2<Composer, Int, Unit>).invoke(ComposerBridge.real(composer), 0)
    }

    @Composable
    private fun PlayerLayer() {
        // state.value is read during composition, so a change of the flag recomposes the layer and
        // starts the matching animation. The value must be a Boolean, or the cast throws.
        AnimatedVisibility(
            visible = state.value as Boolean,
            enter = activity.regularPlaybackStream,
            exit = activity.castingPlaybackStream,
        ) {
            PlayerScreen(activity.deviceViewModel)
        }
    }
}

/**
 * The full-screen player: the song playing now, its position on a slider (dragging it seeks when
 * let go), previous, play/pause and next, the lead vocal switch and the queue panel's button.
 * Back and the close button close it (PlayerViewModel.closePlayer); Cast opens the cast dialog. The first commit's screen
 * (app/account/settings/PlayerContentLambda.kt, PlayerScreens.playerScreen) is left out.
 */
@Composable
private fun PlayerScreen(player: PlayerViewModel) {
    // As a callback registered later than the activity's own, it takes back presses first while
    // the screen is in composition.
    BackHandler { player.closePlayer() }
    // If nowPlaying is null or its entry has no song, song is null and the title and artist texts
    // show empty strings.
    val song = player.nowPlaying.collectAsState().value?.song
    val playing = player.isPlayingFlow.collectAsState().value
    val ratio = player.progressRatioFlow.collectAsState().value
    val leadVocal = player.leadVocalFlow.collectAsState().value
    // Holds the slider position during a drag, so the thumb follows the finger rather than the
    // progress flow. Null means no drag is in progress.
    var dragged by remember { mutableStateOf<Float?>(null) }
    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row {
            TextButton(onClick = player::closePlayer) { Text("Close") }
            TextButton(onClick = { SideMenuSelectAction(player::toggleSideMenu, 0).invoke() }) { Text("Queue") }
            TextButton(onClick = player::onCastingPressed) { Text("Cast") }
        }
        if (player.castDialogVisible.collectAsState().value) {
            CastDialog(player)
        }
        Text(song?.title ?: "", style = MaterialTheme.typography.headlineSmall)
        Text(song?.artistName ?: "")
        LyricLineText(player)
        // While dragging, every move calls seekTo with the new ratio, and letting go clears
        // dragged and calls onSeek. The value is clamped to 0..1, so a progress of 1.2 is drawn at
        // 1.
        Slider(
            value = (dragged ?: ratio).coerceIn(0f, 1f),
            onValueChange = { dragged = it; player.seekTo(it) },
            onValueChangeFinished = { dragged = null; player.onSeek() },
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // With small padding and equal weights the three buttons share the row evenly. For
            // example, a 316 dp row minus two 8 dp gaps gives each button 100 dp.
            val fits = PaddingValues(4.dp)
            Button(onClick = player::onPreviousTap, Modifier.weight(1f), contentPadding = fits) { Text("Previous") }
            Button(onClick = player::onPlayPauseTap, Modifier.weight(1f), contentPadding = fits) { Text(if (playing) "Pause" else "Play") }
            Button(onClick = player::onNextTap, Modifier.weight(1f), contentPadding = fits) { Text("Next") }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Lead vocals", Modifier.weight(1f))
            // The switch shows on for LeadVocalOn and DisabledLeadVocalOn, but is enabled only for
            // LeadVocalOn and LeadVocalOff, so a disabled state shows its value and cannot be
            // toggled. The handler ignores the new checked value and lets the view model flip the
            // state.
            Switch(
                checked = leadVocal == LeadVocalState.LeadVocalOn || leadVocal == LeadVocalState.DisabledLeadVocalOn,
                onCheckedChange = { player.onChangeVocalTap() },
                enabled = leadVocal == LeadVocalState.LeadVocalOn || leadVocal == LeadVocalState.LeadVocalOff,
            )
        }
        // viewModel() returns the QueueActionsViewModel of the current ViewModelStoreOwner,
        // creating it on first use. weight(1f) gives the panel the space left in the column.
        if (player.sideMenuRequested.collectAsState().value == SideMenuType.SONG_QUEUE) {
            SongQueuePanel(viewModel(), Modifier.weight(1f))
        }
    }
}

/**
 * The lyric line at the player's position over the video background's place, its sung part in the
 * wipe colour and the rest in the text colour (the song's video background gives both); nothing
 * while the song has no lyrics.
 */
@Composable
private fun LyricLineText(player: PlayerViewModel) {
    // The value destructures into the line's text and the number of characters already sung. A
    // null value returns before anything is drawn.
    val (text, sung) = player.lyricLine.collectAsState().value ?: return
    val colors = player.lyricsColors.collectAsState().value
    // Colours arrive as strings for android.graphics.Color.parseColor, such as "#FF0000". A
    // missing colour falls back to white for the text and the theme's primary for the wipe.
    val textColor = colors?.textColor?.let { Color(android.graphics.Color.parseColor(it)) } ?: Color.White
    val wipeColor = colors?.wipeColor?.let { Color(android.graphics.Color.parseColor(it)) } ?: MaterialTheme.colorScheme.primary
    Text(
        buildAnnotatedString {
            // take and drop split the text at the sung count. For example, "hello" with sung 2
            // draws "he" in the wipe colour and "llo" in the text colour, and a count past the end
            // colours the whole line.
            withStyle(SpanStyle(color = wipeColor)) { append(text.take(sung)) }
            withStyle(SpanStyle(color = textColor)) { append(text.drop(sung)) }
        },
        Modifier.fillMaxWidth().background(Color.Black).padding(16.dp),
        style = MaterialTheme.typography.titleLarge,
    )
}

/**
 * The cast dialog that the cast button opens (the first commit's player shows it from
 * castDialogVisible): the casting devices found (app/ui/content/CastingDevicesContent.kt); a tap
 * connects a device, and a tap on the connected one disconnects it, which brings playback back to
 * the phone (PlayerEventHandler kind 1). Closing it stops the search unless a device is in use.
 */
@Composable
private fun CastDialog(player: PlayerViewModel) {
    val devices = player.castingManager.devices.collectAsState().value
    // The content object is rebuilt only when the device list changes, so recompositions for other
    // reasons reuse it. The list is shown as already loaded, and device taps go to
    // PlayerEventHandler kind 1 on this player.
    val content = remember(devices) {
        CastingDevicesContent(LoadingState.Done, player::onCastingPressed, "Cast", devices, PlayerEventHandler(player, 1))
    }
    // A back press or a tap outside the dialog calls onCastDialogDismiss. The dialog stays
    // composed only while castDialogVisible is true.
    Dialog(onDismissRequest = player::onCastDialogDismiss) {
        Surface(shape = MaterialTheme.shapes.large) {
            content(Modifier, PaddingValues(16.dp))
        }
    }
}

/**
 * The queue panel (the player's SONG_QUEUE side menu): the queue's songs, the current one marked;
 * tapping a song plays it, Up and Down move it, Remove takes it out. The first commit's panel
 * (app/karaoke/lambdas/SideMenuContent.kt, SongListComposable.songList) is left out.
 */
@Composable
private fun SongQueuePanel(queue: QueueActionsViewModel, modifier: Modifier) {
    // The queue and the current index are collected separately, so the ▶ marker moves when only
    // the index changes.
    val items = queue.queueFlow.collectAsState().value
    val current = queue.currentIndexFlow.collectAsState().value
    Column(modifier.verticalScroll(rememberScrollState())) {
        // Rows are keyed by the queue entry, so a song queued twice has two rows.
        items.forEachIndexed { index, item -> key(item.uniqueId) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The ▶ prefix marks the row whose index equals the current index, and tapping the
                // title plays that entry by its uniqueId.
                Text(
                    (if (index == current) "▶ " else "") + (item.song?.title ?: ""),
                    Modifier.weight(1f).clickable { queue.playSong(item.uniqueId) },
                )
                // Up and Down pass the neighbouring index, so the first row's Up asks for -1 and
                // the last row's Down asks for the queue's size. Those targets reach moveSong
                // unchanged.
                TextButton(onClick = { queue.moveSong(item.uniqueId, index - 1) }) { Text("Up") }
                TextButton(onClick = { queue.moveSong(item.uniqueId, index + 1) }) { Text("Down") }
                TextButton(onClick = { queue.removeFromQueue(item.uniqueId) }) { Text("Remove") }
            }
        } }
    }
}
