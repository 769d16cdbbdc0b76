/*
 * Runs casting end to end against the test server. A song is queued, and the Cast dialog lists and
 * connects to the Cast device. The session's media client must then load that song. Choosing the
 * device again must end the session and give the component's catalogManager back to the device
 * view model.
 */
package com.valmeria.karaoke.mobile

import app.di.AppComponent
import app.karaoke.playback.SongQueueManager
import com.google.android.gms.cast.framework.CastContext
import com.valmeria.shared.logs.segment.ActionOwner
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import server.KcaServer
import testing.until

/**
 * Casting to the Cast device (the Cast and MediaRouter stand-ins): Cast lists it, choosing it starts
 * a session and the queue's song is loaded on its media client; choosing it again ends the session
 * and the phone's player takes the song back.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CastDeviceTest {

    @Test
    fun aSongCastToTheCastDeviceComesBackToThePhone() = try {
        KcaServer.start(0)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val component = (activity.application as MainApplication).c() as AppComponent
        (component.songQueueManager.get() as SongQueueManager).addSongs(listOf("s-001"), null, null, 0, false, false, ActionOwner.HOST, null, null)
        val dialog = openCastDialog(activity)
        until { texts(dialog).takeIf { "Cast device" in it } }
        click(dialog, "Cast device")
        until { texts(dialog).takeIf { "Connected" in it } }
        val sessions = CastContext.getSharedInstance(activity).sessionManager
        // Polls until the media client's content id contains the segment /s-001/.
        until { sessions.currentCastSession?.remoteMediaClient?.mediaInfo?.contentId?.takeIf { "/s-001/" in it } }

        click(dialog, "Cast device")
        until { (sessions.currentCastSession == null).takeIf { it } }
        val phone = component.catalogManager.get()
        // assertSame checks identity: the view model's player manager must be the very object the
        // component holds.
        assertSame(phone, until { activity.deviceViewModel.playerManagerFlow.value.takeIf { it === phone } })
    } finally {
        KcaServer.stop()
    }
}
