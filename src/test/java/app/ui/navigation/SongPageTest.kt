/*
 * Drives a song page and its related links as a guest, then fills the queue through
 * SongQueueManager directly. Sing now, Sing next and Sing last place a song relative to the
 * current index, and the trial refuses a fourth song. A 100-song queue makes Sing next ask before
 * dropping an entry, and an insert before the current entry shifts currentIndex.
 */
package app.ui.navigation

import android.content.Intent
import android.net.Uri
import app.karaoke.playback.SongItem
import app.karaoke.playback.SongQueueManager
import app.login.TrialManager
import com.valmeria.karaoke.mobile.MainActivity
import com.valmeria.karaoke.mobile.click
import com.valmeria.karaoke.mobile.dialogView
import com.valmeria.karaoke.mobile.idle
import com.valmeria.karaoke.mobile.texts
import com.valmeria.karaoke.mobile.waitUntil
import com.valmeria.karaoke.mobile.player.SongQueuePosition
import com.valmeria.karaoke.mobile.startAsGuest
import com.valmeria.kca.model.KaraokeSongResponseV2
import com.valmeria.shared.logs.segment.ActionOwner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SongPageTest {

    @After
    fun stop() = server.KcaServer.stop()

    @Test
    fun thePageQueuesItsSongWhereAskedWithinTheTrialAndConfirmsAFullQueue() {
        val component = startAsGuest()
        val queue = component.songQueueManager.get() as SongQueueManager
        val trial = component.trialManager.get() as TrialManager
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("stingraykaraoke://app/song/s-001"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitUntil { trial.trialResponse != null && "Folded Maps · The Paper Lanterns" in texts(activity.window.decorView) }
        fun ids() = queue.queue.map { it.song?.id }

        click(activity.window.decorView, "Sing now")
        assertEquals("Song added to the queue", ShadowToast.getTextOfLatestToast())
        click(activity.window.decorView, "Sing last")
        // A related song opens its own page, whose song goes where its actions ask.
        click(activity.window.decorView, "Folded Maps · The Paper Lanterns")
        waitUntil { "Paper Moon Parade · The Paper Lanterns" in texts(activity.window.decorView) }
        click(activity.window.decorView, "Sing next")
        click(activity.window.decorView, "Paper Moon Parade · The Paper Lanterns")
        waitUntil { "Static on the Tide · Coastline Echo" in texts(activity.window.decorView) }
        click(activity.window.decorView, "Sing now")
        // Sing now puts s-001 at 0 as current, and Sing last appends it again. Sing next then puts
        // s-002 after the current entry, giving [s-001, s-002, s-001]. Sing now puts s-003 after
        // the current entry and makes it current, giving this list with index 1.
        assertEquals(listOf("s-001", "s-003", "s-002", "s-001"), ids())
        assertEquals(1, queue.currentIndex)
        // One toast for each of the four adds.
        assertEquals(4, ShadowToast.shownToastCount())

        // The trial's three songs are used up: a fourth song is refused.
        click(activity.window.decorView, "Static on the Tide · Coastline Echo")
        waitUntil { "Sing last" in texts(activity.window.decorView) }
        click(activity.window.decorView, "Sing last")
        assertEquals("Your free trial has ended", texts(dialogView()).first())
        click(dialogView(), "Close")
        // The refused song is not queued: the count stays at four.
        assertEquals(4, queue.queue.size)

        // 100 songs with the first one current: adding asks first, then drops the first one. Sing now
        // opened the player over the pages: back closes it, then returns to the page before.
        repeat(2) {
            activity.onBackPressedDispatcher.onBackPressed()
            idle()
        }
        // The queue is cleared and refilled through the manager, so it holds exactly 100 songs
        // with the first one current.
        queue.clearQueue(ActionOwner.HOST)
        idle()
        val filler = KaraokeSongResponseV2(id = "s-001", title = "Lanterns Over Harbor Street")
        // Each filler is appended at the current end with SING_LAST, from the host.
        repeat(100) { queue.insertItem(SongItem(filler), queue.queue.size, false, false, false, false, SongQueuePosition.SING_LAST, ActionOwner.HOST, null) }
        idle()
        click(activity.window.decorView, "Sing next")
        assertEquals("Your queue is full", texts(dialogView()).first())
        // While the dialog is open, the queue is unchanged.
        assertEquals(List(100) { "s-001" }, ids())
        click(dialogView(), "Add anyway")
        // s-003 goes in after index 0, making 101 entries, and then the first entry is dropped.
        // That leaves s-003 at 0 followed by 99 fillers, with current still 0.
        assertEquals(listOf("s-003") + List(99) { "s-001" }, ids())
        assertEquals(0, queue.currentIndex)

        // An item put before the current one keeps "current" on the same song.
        queue.insertItem(SongItem(filler), 0, false, false, false, false, SongQueuePosition.SING_NEXT, ActionOwner.HOST, null)
        idle()
        // Inserting at 0 moves currentIndex from 0 to 1, so it still points at s-003.
        assertEquals("s-003", queue.currentSong?.song?.id)
        assertEquals(1, queue.currentIndex)
    }
}
