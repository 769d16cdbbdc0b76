/*
 * Three jobs run a host activity against the test server, a local companion relay and the TV login
 * relay, all started and stopped by withServers. Each job sets the remembered session id before
 * the activity starts, then waits in awaitLobby for a lobby the relay has seen. It sends host
 * messages through CompanionRelay.sendToHost and polls the relay's event log for what the host
 * sends back. The jobs cover queue updates in both directions, playback and the stored queue, and
 * replacing a stale lobby.
 */
package com.valmeria.companion

import app.di.AppComponent
import app.karaoke.playback.CatalogManager
import app.karaoke.playback.SongQueueManager
import app.related.DataStoreManager
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.shared.logs.segment.ActionOwner
import com.valmeria.karaoke.mobile.MainActivity
import com.valmeria.karaoke.mobile.MainApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
 * The companion remote through the relay stand-in: the host opens a lobby, a remote queues a song. The
 * application is made when the activity is built, after the relay has started: the companion manager's
 * socket takes its OkHttp factories when it is made.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CompanionRelayJobTest {

    @Test
    fun aSongTheRemoteAddsIsQueuedAndTheQueueGoesBackToTheRelay() = withServers {
        // An empty id is never accepted by awaitLobby, so the id it returns is one this host
        // obtained after starting.
        CompanionManager.updateSessionId("")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val lobby = awaitLobby()
        // The host's first event in the new lobby must be the lobby creation.
        assertEquals("lobbyCreate", CompanionRelay.events(lobby).first().name())

        // One song at index 0, not played at once, with the queue neither reset nor trimmed.
        CompanionRelay.sendToHost(lobby, "songQueueAddSongs", JSONObject()
            .put("songIds", JSONArray().put("s-001")).put("index", 0).put("playNow", false)
            .put("resetQueue", false).put("replaceOldestSongs", false))
        val queue = ((activity.application as MainApplication).c() as AppComponent).songQueueManager.get() as SongQueueManager
        // Polls until the relay has a songQueueUpdated event whose JSON mentions s-001; the match
        // is a substring test on the raw JSON.
        val sent = until { CompanionRelay.events(lobby).lastOrNull { it.name() == "songQueueUpdated" && "s-001" in it.json() } }
        // Checked after the relay event, so the host's queue has had the song added by then.
        assertEquals(listOf("s-001"), queue.queueFlow.value.map { it.song?.id })
        val songs = JSONObject(sent.json()).getJSONArray("songQueue")
        // The song must be the last entry of the songQueue the host sent.
        assertEquals("s-001", songs.getJSONObject(songs.length() - 1).getString("id"))

        // A song the host queues reaches the relay too.
        queue.addSongs(listOf("s-002"), null, null, 1, false, false, ActionOwner.HOST, null, null)
        val both = until { CompanionRelay.events(lobby).lastOrNull { it.name() == "songQueueUpdated" && "s-002" in it.json() } }
        // The ids, in the order the host sent them.
        val ids = JSONObject(both.json()).getJSONArray("songQueue").let { a -> List(a.length()) { a.getJSONObject(it).getString("id") } }
        assertEquals(listOf("s-001", "s-002"), ids)
    }
}

// Each job in a class of its own, so in a JVM of its own (Compose's main dispatcher is one per JVM).
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CompanionSingNowJobTest {

    @Test
    fun theFirstOfTheSongsTheRemoteSingsNowPlaysOnTheHostAndPausesAndTheRelayIsTold() = withServers {
        CompanionManager.updateSessionId("")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val lobby = awaitLobby()
        val component = (activity.application as MainApplication).c() as AppComponent
        val player = component.catalogManager.get() as CatalogManager
        val queue = component.songQueueManager.get() as SongQueueManager

        // Two songs sung now: the first plays, the second waits after it.
        CompanionRelay.sendToHost(lobby, "songQueueAddSongs", JSONObject()
            .put("songIds", JSONArray().put("s-001").put("s-002")).put("index", 0).put("playNow", true)
            .put("resetQueue", false).put("replaceOldestSongs", false))
        // Waits until the player is both playing and on s-001, the first of the two ids.
        until { player.takeIf { it.playerStatusFlow.value == PlayerStatus.PLAYING && it.currentSongFlow.value?.song?.id == "s-001" } }
        assertEquals(0, player.playerFlow.value!!.getCurrentMediaItemIndex())
        // Polls until both songs are queued; the current index must then be 0, with the second
        // song waiting at 1.
        assertEquals(0, until { queue.currentIndexFlow.value.takeIf { queue.queueFlow.value.size == 2 } })
        // The host reports playback to the relay as playbackUpdate events with mediaId and
        // playerState fields.
        until { lastPlaybackUpdate(lobby)?.takeIf { it.getString("mediaId") == "s-001" && it.getString("playerState") == "PLAYING" } }

        // The queue's play request may still restart the song after a first pause: the remote presses
        // pause again until the player holds it.
        until {
            // A pause is sent on each poll while the player is not paused, and none once it is.
            if (player.playerStatusFlow.value != PlayerStatus.PAUSED) CompanionRelay.sendToHost(lobby, "playbackPaused", JSONObject())
            player.takeIf { it.playerStatusFlow.value == PlayerStatus.PAUSED }
        }
        val paused = until { lastPlaybackUpdate(lobby)?.takeIf { it.getString("playerState") == "PAUSED" } }
        assertEquals("s-001", paused.getString("mediaId"))

        // The queue is saved in a store that the next test's application reads: the remote clears it.
        CompanionRelay.sendToHost(lobby, "songQueueClear", JSONObject())
        val store = component.dataStoreManager.get() as DataStoreManager
        // Polls the stored queue JSON until it is the empty array.
        assertEquals("[]", until { runBlocking { store.queueJson.first() }.takeIf { it == "[]" } })
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CompanionLobbyJobTest {

    @Test
    fun aLobbyTheRelayDoesNotKnowIsReplacedByANewOne() = withServers {
        CompanionManager.updateSessionId("gone-lobby")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val lobby = awaitLobby()
        // The host dropped the stale id and opened another lobby, whose first event is again
        // lobbyCreate.
        assertNotEquals("gone-lobby", lobby)
        assertEquals("lobbyCreate", CompanionRelay.events(lobby).first().name())
    }
}

/**
 * Starts the servers in order and, in finally, stops them in reverse order even when body fails,
 * so no server outlives its job.
 */
private fun withServers(body: () -> Unit) {
    try {
        KcaServer.start(0)
        // Port 0 lets the relay pick a free port; the returned address must be on the loopback
        // interface.
        assertTrue(CompanionRelay.start(0).startsWith("http://127.0.0.1:"))
        // The application's TV login socket reconnects at once whenever it drops: its relay runs too.
        server.TvLoginRelay.start(0, 300_000)
        body()
    } finally {
        server.TvLoginRelay.stop()
        CompanionRelay.stop()
        KcaServer.stop()
    }
}

/** The session id once the relay has answered with a lobby it knows. */
private fun awaitLobby(): String = until {
    // Both checks are needed: a non-empty id may still be the stale one set before start, as in
    // the lobby job, and the relay has no events for it.
    CompanionManager.companionSessionId.value.takeIf { it.isNotEmpty() && CompanionRelay.events(it).isNotEmpty() }
}

/**
 * Returns the latest playbackUpdate event parsed as JSON, or null while there is none, which keeps
 * the callers' until blocks waiting.
 */
private fun lastPlaybackUpdate(lobby: String): JSONObject? =
    CompanionRelay.events(lobby).lastOrNull { it.name() == "playbackUpdate" }?.let { JSONObject(it.json()) }
