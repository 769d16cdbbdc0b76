/*
 * Each test runs with the API server started before it and stopped after it. The test opens the
 * Explore tab, follows a collection to its songs and back, searches for a name that matches an
 * artist and for one that matches nothing, then hands a deep link to the running activity to open
 * an artist's songs.
 */
package tabs

import android.content.Intent
import android.net.Uri
import com.valmeria.karaoke.mobile.MainActivity
import com.valmeria.karaoke.mobile.click
import com.valmeria.karaoke.mobile.idle
import com.valmeria.karaoke.mobile.setText
import com.valmeria.karaoke.mobile.texts
import com.valmeria.karaoke.mobile.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Explore page: its browse list opens a collection's songs; its search shows artists and their songs, or the empty state; an artist's link opens their page. */
@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    @Before fun start() { server.KcaServer.start(0) }
    @After fun stop() { server.KcaServer.stop() }

    @Test
    fun browsingOpensACollectionAndSearchingShowsArtistsWithTheirSongsOrTheEmptyState() {
        // The controller is kept so a new intent can later be delivered to the same activity.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle()
        click(activity.window.decorView, "Explore")
        waitUntil { texts(activity.window.decorView).let { "Folk evenings" in it } }
        click(activity.window.decorView, "Folk evenings")
        waitUntil { texts(activity.window.decorView).let { "Orchard at Dusk" in it } }
        // The collection's title is the first text on its page.
        assertEquals("Folk evenings", texts(activity.window.decorView).first())
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        // setText finds the search field by its placeholder text and replaces the query.
        setText(activity.window.decorView, "Search songs and artists", "mira")
        waitUntil { texts(activity.window.decorView).let { "Kettle and Candle" in it } }
        // The first two texts are skipped; the next four are the artist row, name then song count,
        // followed by a song row, title then artist.
        assertEquals(listOf("Mira Solberg", "3 songs", "Kettle and Candle", "Mira Solberg"), texts(activity.window.decorView).drop(2).take(4))

        setText(activity.window.decorView, "Search songs and artists", "no such song")
        waitUntil { texts(activity.window.decorView).let { "No songs or artists match your search." in it } }
        // The old artist row must be gone, not only the empty message added.
        assertTrue("Mira Solberg" !in texts(activity.window.decorView))

        // An artist's link opens their songs, titled with the name that the route carries URL-encoded.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("stingraykaraoke://app/artist/a-02")))
        // newIntent delivered the link to the running activity, so the same window now shows the
        // artist's songs.
        waitUntil { texts(activity.window.decorView).let { "Kettle and Candle" in it } }
        // The name, not the id a-02, is the title.
        assertEquals("Mira Solberg", texts(activity.window.decorView).first())
    }
}
