/*
 * Drives the player controls and checks the player's state together with what reaches the
 * companion relay. withServers starts KcaServer and CompanionRelay around the body. The test waits
 * for a companion session, queues two songs, then works through play, pause, a resume from the
 * relay, seek, next and previous through the device view model, checking after each step the
 * shared player, the queue and the last playbackUpdate event. It then does the same through the
 * mini player, the full-screen player and its queue panel. Last, it checks that the lead vocal
 * switch is saved and read back on the next start.
 */
package com.valmeria.karaoke.mobile

import androidx.lifecycle.viewModelScope
import app.di.AppComponent
import app.karaoke.playback.CatalogManager
import app.karaoke.playback.SongQueueManager
import app.related.DataStoreManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.valmeria.companion.CompanionManager
import com.valmeria.karaoke.mobile.player.PlayerService
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.shared.logs.segment.ActionOwner
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import server.CompanionRelay
import server.KcaServer
import testing.until

/**
 * The player's controls through the activity's player view model: they act on the player stand-in
 * (the shared player of PlayerService) and each change reaches the companion relay as playbackUpdate.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlayerControlsTest {

    @Test
    fun theControlsActOnThePlayerAndTheRelayIsTold(): Unit = withServers {
        // Clearing the session id makes the app open a new companion session, which the next until
        // waits for.
        CompanionManager.updateSessionId("")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The session counts only once the relay has recorded events for it; lobby is that session
        // id.
        val lobby = until { CompanionManager.companionSessionId.value.takeIf { it.isNotEmpty() && CompanionRelay.events(it).isNotEmpty() } }
        val component = (activity.application as MainApplication).c() as AppComponent
        val queue = component.songQueueManager.get() as SongQueueManager
        val player = component.catalogManager.get() as CatalogManager
        val vm = activity.deviceViewModel
        val playing = mutableListOf<Boolean>()
        // Every isPlayingFlow value is collected into playing, so the test can see the last one
        // reported.
        vm.viewModelScope.launch { vm.isPlayingFlow.collect { playing += it } }

        queue.addSongs(listOf("s-001"), null, null, 0, false, false, ActionOwner.HOST, null, null)
        until { queue.currentSongFlow.value?.takeIf { it.song?.id == "s-001" } }
        queue.addSongs(listOf("s-002"), null, null, 1, false, false, ActionOwner.HOST, null, null)
        until { queue.queueFlow.value.takeIf { it.size == 2 } }
        // A lambda, so every call reads PlayerService.player at that moment rather than one
        // captured early.
        val stand = { PlayerService.player as l4.k0_2 }

        vm.onPlayPauseTap()
        // The player must both want to play and have s-001 as its current song.
        until { player.takeIf { stand().playWhenReady && it.currentSongFlow.value?.song?.id == "s-001" } }
        // update waits until the relay's latest playbackUpdate names this song and, unless state
        // is null, this player state.
        update(lobby, "s-001", "PLAYING")
        assertEquals(true, until { playing.lastOrNull()?.takeIf { it } })

        vm.pause()
        until { player.takeIf { !stand().playWhenReady && it.playerStatusFlow.value == PlayerStatus.PAUSED } }
        update(lobby, "s-001", "PAUSED")
        // The collector has already seen the pause by the time the PAUSED update arrives, so
        // last() is read without waiting.
        assertEquals(false, playing.last())

        // The remote's resume plays again; the play button pauses while playing.
        CompanionRelay.sendToHost(lobby, "playbackResumed", JSONObject())
        // A playbackResumed message from the relay side has to start playback on the phone.
        until { player.takeIf { stand().playWhenReady && it.playerStatusFlow.value == PlayerStatus.PLAYING } }
        update(lobby, "s-001", "PLAYING")
        vm.onPlayPauseTap()
        // While playing, the same play/pause tap pauses.
        until { player.takeIf { !stand().playWhenReady } }

        vm.seekTo(0.5f)
        vm.onSeek()
        // seekTo takes a fraction of the duration: 0.5 of a 180 000 ms song needs at least 90 000
        // here.
        assertTrue(stand().m() >= player.durationMs / 2)

        vm.onNextTap()
        // Next moves both the queue and the player's media item index, here to s-002 at index 1.
        until { player.takeIf { it.currentSongFlow.value?.song?.id == "s-002" && stand().getCurrentMediaItemIndex() == 1 } }
        update(lobby, "s-002", null)
        vm.onPreviousTap()
        // Previous goes back to s-001 at index 0.
        until { player.takeIf { it.currentSongFlow.value?.song?.id == "s-001" && stand().getCurrentMediaItemIndex() == 0 } }
        update(lobby, "s-001", null)

        // The mini player shows the song and its state; a tap on it opens the full-screen player,
        // whose buttons act on the player; Close closes it.
        val texts = { com.valmeria.karaoke.mobile.texts(activity.window.decorView) }
        // The mini player shows the title together with the Playing label.
        until { texts().takeIf { "Lanterns Over Harbor Street" in it && "Playing" in it } }
        click(activity.window.decorView, "Playing", topmost = true)
        // The full-screen player is open once its Lead vocals and Next labels show.
        until { texts().takeIf { "Lead vocals" in it && "Next" in it } }
        click(activity.window.decorView, "Pause", topmost = true)
        update(lobby, "s-001", "PAUSED")
        until { texts().takeIf { "Paused" in it } }
        click(activity.window.decorView, "Next", topmost = true)
        update(lobby, "s-002", null)

        // The queue panel lists the queue; a tapped song plays, Up moves a song, Remove removes it.
        click(activity.window.decorView, "Queue", topmost = true)
        // The ▶ prefix marks the current song, s-002 after Next.
        until { texts().takeIf { "▶ Folded Maps" in it && "Lanterns Over Harbor Street" in it } }
        // Tapping a listed song plays it, so the relay reports s-001 as PLAYING.
        click(activity.window.decorView, "Lanterns Over Harbor Street", topmost = true)
        update(lobby, "s-001", "PLAYING")
        // topmost clicks the last Up; the order changing from s-001, s-002 to s-002, s-001 shows
        // that it belongs to the second row.
        click(activity.window.decorView, "Up", topmost = true)
        val ids = { queue.queueFlow.value.map { it.song?.id } }
        until { ids().takeIf { it == listOf("s-002", "s-001") } }
        // The last Remove takes out the last row, s-001, leaving s-002.
        click(activity.window.decorView, "Remove", topmost = true)
        until { ids().takeIf { it == listOf("s-002") } }
        click(activity.window.decorView, "Close", topmost = true)
        // Close has to leave the settings state false.
        until { activity.mainViewModel.settings.stateFlow.value.takeIf { !it } }

        // The lead vocal switch is saved and read back by the next controller start.
        val vocals = player.leadVocalFlow.value
        // The tap flips leadVocalFlow at once.
        vm.onChangeVocalTap()
        assertEquals(!vocals, player.leadVocalFlow.value)
        val store = component.dataStoreManager.get() as DataStoreManager
        // The data store write lands later, under optionKey.
        until { runBlocking { store.getDataStore(activity).data.first()[DataStoreManager.optionKey] }?.takeIf { it == !vocals } }
        // The in-memory flag is set back, so only the stored value can bring the toggled setting
        // back at start.
        player.leadVocalEnabled.value = vocals
        player.start(PlayerStatus.PAUSED)
        assertEquals(!vocals, until { player.leadVocalFlow.value.takeIf { it == !vocals } })
    }

    /**
     * Only the last playbackUpdate is looked at; a null state checks the media id alone.
     */
    private fun update(lobby: String, mediaId: String, state: String?) = until {
        CompanionRelay.events(lobby).lastOrNull { it.name() == "playbackUpdate" }?.let { JSONObject(it.json()) }
            ?.takeIf { it.getString("mediaId") == mediaId && (state == null || it.getString("playerState") == state) }
    }

    /**
     * The relay is stopped before KcaServer, the reverse of the start order, and both are stopped
     * even when body throws.
     */
    private fun withServers(body: () -> Unit) {
        try {
            KcaServer.start(0)
            CompanionRelay.start(0)
            body()
        } finally {
            CompanionRelay.stop()
            KcaServer.stop()
        }
    }
}
