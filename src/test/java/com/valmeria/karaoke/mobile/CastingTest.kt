package com.valmeria.karaoke.mobile

import app.di.AppComponent
import app.karaoke.playback.SongQueueManager
import com.valmeria.shared.logs.segment.ActionOwner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import server.DlnaRenderer
import server.KcaServer
import testing.until

/**
 * Casting to the DLNA renderer stand-in: the cast button's search finds it, choosing it connects it,
 * the queue's song is loaded on it and plays, and when the song ends there the next one follows.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CastingTest {

    @Test
    fun aSongCastToTheRendererIsFollowedByTheNextAtItsEnd() = try {
        KcaServer.start(0)
        DlnaRenderer.start(0)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val component = (activity.application as MainApplication).c() as AppComponent
        val queue = component.songQueueManager.get() as SongQueueManager
        val vm = activity.deviceViewModel
        queue.addSongs(listOf("s-001"), null, null, 0, false, false, ActionOwner.HOST, null, null)
        until { queue.currentSongFlow.value?.takeIf { it.song?.id == "s-001" } }
        queue.addSongs(listOf("s-002"), null, null, 1, false, false, ActionOwner.HOST, null, null)
        until { queue.queueFlow.value.takeIf { it.size == 2 } }

        vm.castingManager.startDiscovery()
        val renderer = until { vm.castingManager.devices.value.firstOrNull { it.name == DlnaRenderer.NAME } }
        vm.castingManager.disconnectExcept(renderer.id)
        until { DlnaRenderer.uri().takeIf { "/s-001/" in it && DlnaRenderer.state() == "PLAYING" } }

        // Seeking near the end lets the song end on the renderer; the queue moves on to the next.
        until { vm.playerManagerFlow.value.positionFlow.value.takeIf { it > 0 } }
        vm.seekTo(0.99f)
        vm.onSeek()
        until { DlnaRenderer.uri().takeIf { "/s-002/" in it && DlnaRenderer.state() == "PLAYING" } }
        until { queue.currentSongFlow.value?.song?.id?.takeIf { it == "s-002" } }
        Unit
    } finally {
        DlnaRenderer.stop()
        KcaServer.stop()
    }
}
