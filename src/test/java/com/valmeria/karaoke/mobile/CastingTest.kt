/*
 * Drives casting from the full-screen player to a local DLNA renderer server and back to the
 * phone. The shared helper openCastDialog walks the UI from the mini player to the Cast device
 * dialog and returns that dialog's view. The test starts KcaServer and DlnaRenderer, fills the
 * queue with two songs, picks the renderer in the dialog, and lets the first song end there so the
 * queue moves on. It then picks the renderer again to hand playback back. The finally block stops
 * both servers whether the assertions pass or fail.
 */
package com.valmeria.karaoke.mobile

import android.app.Activity
import android.view.View
import app.di.AppComponent
import com.valmeria.karaoke.mobile.player.PlayerStatus
import app.karaoke.playback.SongQueueManager
import com.valmeria.shared.logs.segment.ActionOwner
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import server.DlnaRenderer
import server.KcaServer
import testing.until

/** The mini player opens the full-screen player; its Cast opens the device dialog, whose view this is. */
internal fun openCastDialog(activity: Activity): View {
    // click takes last() of the matching nodes, which throws on an empty list, so each label is
    // awaited before it is clicked; each until block yields null while its condition fails.
    until { texts(activity.window.decorView).takeIf { "Paused" in it } }
    click(activity.window.decorView, "Paused", topmost = true)
    until { texts(activity.window.decorView).takeIf { "Cast" in it } }
    click(activity.window.decorView, "Cast", topmost = true)
    // An earlier dialog can still be the latest one recorded, so only a dialog that is showing
    // counts; its decor view is what the dialog's texts and clicks are read from.
    return until { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
}

/**
 * Casting to the DLNA renderer stand-in from the full-screen player: Cast lists the renderer,
 * choosing it connects it and the queue's song is loaded on it and plays; when the song ends there
 * the next one follows; choosing it again brings playback back to the phone.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CastingTest {

    /**
     * The body is a try expression, so the finally block runs and stops both servers even when an
     * until or an assertion fails partway.
     */
    @Test
    fun aSongCastToTheRendererIsFollowedByTheNextAtItsEnd() = try {
        // Both servers start before the activity, so the app's first requests and the renderer
        // search already find them.
        KcaServer.start(0)
        DlnaRenderer.start(0)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val component = (activity.application as MainApplication).c() as AppComponent
        val queue = component.songQueueManager.get() as SongQueueManager
        val vm = activity.deviceViewModel
        queue.addSongs(listOf("s-001"), null, null, 0, false, false, ActionOwner.HOST, null, null)
        // The second song is added only once the first is current, so s-001 plays and s-002 waits
        // behind it.
        until { queue.currentSongFlow.value?.takeIf { it.song?.id == "s-001" } }
        queue.addSongs(listOf("s-002"), null, null, 1, false, false, ActionOwner.HOST, null, null)
        // Two entries must be queued before casting; otherwise there is no next song to follow
        // when the first one ends.
        until { queue.queueFlow.value.takeIf { it.size == 2 } }

        // The renderer is listed by its NAME only after discovery, hence the wait before clicking
        // it.
        val dialog = openCastDialog(activity)
        until { texts(dialog).takeIf { DlnaRenderer.NAME in it } }
        click(dialog, DlnaRenderer.NAME)
        until { texts(dialog).takeIf { "Connected" in it } }
        // Connected alone does not prove playback, so the test also waits for the renderer's URI
        // to carry the first song's id and its state to read PLAYING.
        until { DlnaRenderer.uri().takeIf { "/s-001/" in it && DlnaRenderer.state() == "PLAYING" } }

        // Seeking near the end lets the song end on the renderer; the queue moves on to the next.
        until { vm.playerManagerFlow.value.positionFlow.value.takeIf { it > 0 } }
        // Paused there, the seek waits for the next Play.
        val player = vm.playerManagerFlow.value
        // Pausing before the seek keeps the renderer from moving while the position is set; per
        // the comment above, the seek is applied at the next Play.
        player.pause(ActionOwner.HOST)
        until { player.playerStatusFlow.value.takeIf { it == PlayerStatus.PAUSED } }
        // seekTo takes a fraction of the duration, so a 200 s song lands at 198 s and ends soon
        // after Play.
        vm.seekTo(0.99f)
        vm.onSeek()
        player.play(ActionOwner.HOST)
        // Once the cast song ends, the renderer must receive and play s-002 without any further
        // action from the test.
        until { DlnaRenderer.uri().takeIf { "/s-002/" in it && DlnaRenderer.state() == "PLAYING" } }
        // The phone's queue has to agree with the renderer, so its current song must also become
        // s-002.
        until { queue.currentSongFlow.value?.song?.id?.takeIf { it == "s-002" } }

        // The connected renderer chosen again is let go: the phone's player takes the song back.
        click(dialog, DlnaRenderer.NAME)
        // Choosing the connected renderer again disconnects it, and the renderer is left STOPPED.
        until { DlnaRenderer.state().takeIf { it == "STOPPED" } }
        // Identity (===) is checked rather than equality: the view model must hold the very
        // catalogManager instance again, that is, the phone's own player.
        assertSame(component.catalogManager.get(), until { vm.playerManagerFlow.value.takeIf { it === component.catalogManager.get() } })
    } finally {
        // Stopped in reverse order of starting.
        DlnaRenderer.stop()
        KcaServer.stop()
    }
}
