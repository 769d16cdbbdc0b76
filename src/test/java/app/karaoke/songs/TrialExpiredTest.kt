/*
 * Runs a guest session against the test server from start to end. The activity opens on song s-001
 * through a deep link, and three songs are sung by following related links from page to page. A
 * fourth song is refused with a dialog. Then the server ends all trials, the trial check is rerun,
 * and the device view model's play and previous taps are driven. The local playing() ties the
 * assertions together.
 */
package app.karaoke.songs

import android.content.Intent
import android.net.Uri
import app.karaoke.playback.CatalogManager
import app.login.TrialManager
import app.login.checkTrialExpiry
import com.valmeria.karaoke.mobile.MainActivity
import com.valmeria.karaoke.mobile.click
import com.valmeria.karaoke.mobile.dialogView
import com.valmeria.karaoke.mobile.idle
import com.valmeria.karaoke.mobile.texts
import com.valmeria.karaoke.mobile.waitUntil
import com.valmeria.karaoke.mobile.player.PlayerService
import com.valmeria.karaoke.mobile.startAsGuest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A guest sings the stand-in's three trial songs; past them a song is refused, and once the trial's
 * time is over the player's own play shows the trial-expired dialog and does not play.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TrialExpiredTest {

    /**
     * Stops the test server after the test, whether it passed or failed.
     */
    @After
    fun stop() = server.KcaServer.stop()

    @Test
    fun pastTheTrialASongShowsTheTrialDialogAndDoesNotPlay() {
        val component = startAsGuest()
        val trial = component.trialManager.get() as TrialManager
        val player = component.catalogManager.get() as CatalogManager
        // The deep link makes the activity open on the page of s-001.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("stingraykaraoke://app/song/s-001"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // Yields the current song's id only while the player is set to play when ready, so a
        // paused song reads as null.
        fun playing() = player.currentSongFlow.value?.song?.id.takeIf { (PlayerService.player as l4.k0_2).playWhenReady }

        // The trial's three songs, each sung now from its page, play.
        waitUntil { trial.trialResponse != null && "Folded Maps · The Paper Lanterns" in texts(root) }
        click(root, "Sing now")
        waitUntil { playing() == "s-001" }
        // Each round opens the related song on the current page and waits for that page's own
        // related song, which shows the new page is up. It then sings the song and waits for it to
        // play.
        for ((related, id, next) in listOf(
            Triple("Folded Maps · The Paper Lanterns", "s-002", "Paper Moon Parade · The Paper Lanterns"),
            Triple("Paper Moon Parade · The Paper Lanterns", "s-003", "Static on the Tide · Coastline Echo"),
        )) {
            click(root, related)
            waitUntil { next in texts(root) }
            click(root, "Sing now")
            waitUntil { playing() == id }
        }

        // A fourth song is refused and the third one plays on.
        click(root, "Static on the Tide · Coastline Echo")
        // Waiting for the button first makes the click land on the fourth song's page, not the one
        // before.
        waitUntil { "Sing now" in texts(root) }
        click(root, "Sing now")
        assertEquals("Your free trial has ended", texts(dialogView()).first())
        click(dialogView(), "Close")
        // Closing the refusal leaves playback alone: s-003 still plays.
        assertEquals("s-003", playing())

        // The trial's time runs out; the app learns it from its trial check (as at each login). Play
        // then shows the trial-expired dialog: it only lets the playing song pause, never play.
        server.KcaServer.endTrials()
        // The check is called directly rather than through a login, then polled until the manager
        // reports expiry.
        trial.checkTrialExpiry()
        waitUntil { trial.isTrialExpired() }
        val vm = activity.deviceViewModel
        vm.onPlayPauseTap()
        idle()
        assertEquals(listOf("Your free trial has ended", "Subscribe to keep singing."), texts(dialogView()).take(2))
        click(dialogView(), "Close")
        // After closing, playing() is null: the tap paused the song instead of playing it.
        assertEquals(null, playing())
        vm.onPreviousTap()
        idle()
        assertEquals(null, playing())
        // Previous is refused as well, yet s-003 stays the current song, so expiry stops playback
        // without clearing it.
        assertEquals("s-003", player.currentSongFlow.value?.song?.id)
        // Nothing reading Subscribe is left on the activity's own view once the dialog is closed.
        assertFalse("Subscribe" in texts(root))
    }
}
