/*
 * Starts as a guest, opens a song page by deep link and toggles its like button on, off and on
 * again, checking the label and toast each time. The repository then holds the song in the
 * favourites; on My Karaoke it is listed as title · artist, and Clear empties both the screen and
 * the repository. The API server is stopped after each test whatever the outcome.
 */
package mykaraokepage

import android.content.Intent
import android.net.Uri
import app.karaoke.songs.SongListViewModel
import app.related.SongsRepository
import com.valmeria.karaoke.mobile.MainActivity
import com.valmeria.karaoke.mobile.waitUntil
import com.valmeria.karaoke.mobile.click
import com.valmeria.karaoke.mobile.idle
import com.valmeria.karaoke.mobile.startAsGuest
import com.valmeria.karaoke.mobile.texts
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MyKaraokePageTest {

    @After
    fun stop() = server.KcaServer.stop()

    @Test
    fun aSongLikedOnItsPageIsAFavouriteOnMyKaraokeUntilTheListIsCleared() {
        // The returned component is kept for the repository checks below.
        val component = startAsGuest()
        // The link opens the page of song s-001 at launch.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("stingraykaraoke://app/song/s-001"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val screen = activity.window.decorView
        waitUntil { "Like" in texts(screen) }

        // Each click flips the label and the toast names the direction; three clicks leave the
        // song liked.
        click(screen, "Like")
        waitUntil { "Liked" in texts(screen) }
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast())
        click(screen, "Liked")
        waitUntil { "Like" in texts(screen) }
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast())
        click(screen, "Like")
        waitUntil { "Liked" in texts(screen) }

        // The stand-in holds the song in the favourites the page shows.
        val repository = component.songsRepository.get() as SongsRepository
        // Read straight from the repository, so this check does not rest on the screen.
        assertEquals(listOf("s-001"), repository.listHeaderItems(SongListViewModel.FAVORITES_ID, 25, 0).map { it.id })
        // Back leaves the song page before the My Karaoke tab is tapped.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        click(screen, "My Karaoke")
        waitUntil { "Lanterns Over Harbor Street · The Paper Lanterns" in texts(screen) }

        click(screen, "Clear")
        waitUntil { "No favorite songs yet" in texts(screen) }
        // An empty list shows Clear removed the favourite from the repository, not just from the
        // screen.
        assertEquals(emptyList<String>(), repository.listHeaderItems(SongListViewModel.FAVORITES_ID, 25, 0).map { it.id })
    }
}
