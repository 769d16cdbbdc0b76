/*
 * Loads the homepage from the API server and checks its first texts, then stops the server and
 * toggles parental controls to show the offline change neither crashes nor clears the feed, and
 * finally taps the first song to check the route pushed on the back stack.
 */
package homepage

import com.valmeria.karaoke.mobile.MainActivity
import com.valmeria.karaoke.mobile.click
import com.valmeria.karaoke.mobile.idle
import com.valmeria.karaoke.mobile.texts
import com.valmeria.karaoke.mobile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomePageTest {

    @Test
    fun theHomepageShowsTheFeedAndASongTileOpensItsPage() {
        server.KcaServer.start(0)
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val root = activity.window.decorView
            waitUntil { "Popular now" in texts(root) }
            // The page's title, then the first row: its title, its "see all" and its first song.
            assertEquals(listOf("Home", "Popular now", "See all", "Lanterns Over Harbor Street"), texts(root).take(4))

            // Offline, a change of the parental controls reloads nothing, and the app goes on.
            var crash: Throwable? = null
            // Keeps any exception reaching this thread's uncaught handler during the offline
            // toggle for the assertion below.
            Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
            // Stopped before the toggle, so any reload it starts has no server to reach.
            server.KcaServer.stop()
            activity.parentalControlsManager.toggle(true)
            waitUntil { activity.parentalControlsManager.enabled.value }
            idle()
            assertNull(crash)
            assertEquals("Lanterns Over Harbor Street", texts(root)[3])

            click(root, "Lanterns Over Harbor Street")
            // The route carries the row's source and source type as query parameters.
            assertEquals("song_detail/s-001?source=row-popular&source_type=SWIMLANE", activity.appNavigationManager.backStack.last())
        } finally {
            server.KcaServer.stop()
        }
    }
}
