/*
 * Robolectric tests of MainActivity's navigation and lifecycle. They cover the tab bar and its
 * pages, Back from a tab, a deep-link intent turned into a route, and a song details route with a
 * dialog shown over it. A rotation and then finishing must keep and then release the player and
 * the callback registry. Each test reads the screen through the helpers in ScreenNodes (idle,
 * nodes, texts, click) and checks both the UI and appNavigationManager's state.
 */
package com.valmeria.karaoke.mobile

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import com.segment.analytics.g_2
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import com.valmeria.kca.model.KaraokeItem
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen
import managers.CallbackRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun tabsShowTheirPagesAndBackReturnsToTheHomepage() {
        // There is no LazyApplication here, so the Application exists before the activity is
        // built.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // idle flushes Compose state and runs the looper so the startup's work has finished before
        // the screen is read.
        idle()
        // The splash (the app's name) is gone once the startup has run.
        assertFalse(texts(activity).contains("Karaoke"))
        // The tab's label in the bar and its page's title.
        assertEquals(2, texts(activity).count { it == "Home" })
        // A phone held upright (320 by 470 dp): its tabs lie in one row, the bar at the bottom, not in a rail.
        fun top(label: String) = nodes(activity.window.decorView)
            .first { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == label } }.boundsInRoot.top
        // Equal tops for two tab labels mean the tabs share one row.
        assertEquals(top("Explore"), top("Companion"))
        // The row lies in the lower half of the window, so it is a bottom bar and not a side rail.
        assertTrue(top("Explore") > activity.window.decorView.height / 2)

        // Every tab other than Home gets the same three checks: the navigation state, the label
        // shown twice, and the last recorded event.
        for ((label, tab) in listOf(
            "Explore" to StingrayKaraokeTabScreen.ExplorePage,
            "My Karaoke" to StingrayKaraokeTabScreen.MyKaraokePage,
            "Companion" to StingrayKaraokeTabScreen.CompanionPage,
        )) {
            click(activity, label)
            assertEquals(tab, activity.appNavigationManager.tabScreen)
            // Two matches: the label in the bar and the page's title.
            assertEquals(2, texts(activity).count { it == label })
            // The last recorded event must read as its type, a space, then its name property,
            // which has to match "screen" followed by the tab's name.
            assertEquals("screen ${tab.name}", g_2.B!!.events.last().let { "${it.type} ${it.properties["name"]}" })
        }

        // Back from a tab returns to the Homepage instead of leaving the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(StingrayKaraokeTabScreen.Homepage, activity.appNavigationManager.tabScreen)
        assertEquals(2, texts(activity).count { it == "Home" })
    }

    @Test
    fun aDeepLinkIntentOpensItsPageWithTheLinkAsSource() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val link = "internal://app/song/abc:123"
        // newIntent delivers the link to the running activity, as a second launch with an existing
        // activity would.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        idle()
        val route = controller.get().appNavigationManager.backStack.last()
        // The route keeps the part of the path after the colon, 123 from abc:123, and carries the
        // whole link as source with DEEP_LINK as source_type.
        assertEquals("song_detail/123?source=$link&source_type=DEEP_LINK", route)
    }

    @Test
    fun aMainRouteShowsItsScreenOverTheTabsAndAHostDialogShowsOverIt() {
        // Song details are fetched from the server; finally stops it.
        server.KcaServer.start(0)
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idle()
            activity.appNavigationManager.navigate(NavigationRoutes.SONG_DETAILS, "s-001")
            val page = listOf("Lanterns Over Harbor Street", "The Paper Lanterns")
            // The page has loaded once its first two texts are the song's title and artist.
            waitUntil { texts(activity).take(2) == page }

            // A tile the catalogue cannot play here: its view model shows the code's dialog.
            activity.searchViewModel.openKaraokeItem(KaraokeItem(id = "x", name = "x", isAvailable = false), null)
            // openKaraokeItem on an unavailable item shows a dialog rather than a page.
            idle()
            // The dialog's first text is its title.
            assertEquals("Not available", texts(ShadowDialog.getLatestDialog().window!!.decorView).first())
            // The dialog is closed before Back, so Back acts on the song details route.
            app.ui.compose.ComposeHost.dismiss()

            activity.onBackPressedDispatcher.onBackPressed()
            // The Homepage shows again and loads its feed off the main thread: the test ends once that
            // has settled, so no state write lands after it.
            waitUntil { "Popular now" in texts(activity) }
            // The feed also loads off the main thread; the 300 ms real-time sleep plus idle lets
            // those writes land before the test ends.
            Thread.sleep(300)
            idle()
            assertEquals(2, texts(activity).count { it == "Home" })
            // Back left the manager's routes in step with the screen, so the page opens again.
            assertEquals(emptyList<String>(), activity.appNavigationManager.backStack)
        } finally {
            server.KcaServer.stop()
        }
    }

    // Sends the state writes made outside composition to the recomposer, as Compose's test rule does.
    @Test
    fun aRotationKeepsThePlayerAndRegistriesWhichFinishingReleases() {
        // The controller is kept so the same activity can be rotated and then finished.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val player = controller.get().regularPlayerManager
        // The attached flag and the listener are set by hand so that both survival and release can
        // be seen.
        player.playerAttached.value = true
        CallbackRegistry.listeners.add("listener")

        // A new orientation recreates the activity; the player and the registry must survive it.
        controller.configurationChange(Configuration(controller.get().resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        idle()
        assertEquals(true, player.playerAttached.value)
        assertEquals(listOf<Any>("listener"), CallbackRegistry.listeners)

        // Going through pause, stop and destroy finishes the activity, which must detach the
        // player and empty the listeners.
        controller.pause().stop().destroy()
        assertEquals(false, player.playerAttached.value)
        assertEquals(emptyList<Any>(), CallbackRegistry.listeners)
    }

    /**
     * Shorthand for the shared helpers, applied to the activity's decor view.
     */
    private fun click(activity: MainActivity, label: String) = click(activity.window.decorView, label)

    private fun texts(activity: MainActivity) = texts(activity.window.decorView)
}
