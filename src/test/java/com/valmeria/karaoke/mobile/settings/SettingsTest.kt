/*
 * Checks parental controls end to end. Off, an artist's list shows an explicit song and a song can
 * be queued; the settings switch turns them on, which empties the queue and writes
 * parentalControlsEnabled to the DataStore. A newly built ParentalControlsManager reads the flag
 * back, and the artist's list reopened leaves the explicit song out. Queue and store come from the
 * running app's component, so the test sees the same instances the screens use.
 */
package com.valmeria.karaoke.mobile.settings

import androidx.datastore.preferences.core.booleanPreferencesKey
import app.core.ParentalControlsManager
import app.di.AppComponent
import com.valmeria.companion.CompanionManager
import featureusage.AnalyticsHolder
import app.karaoke.playback.SongQueueManager
import app.related.DataStoreManager
import com.valmeria.karaoke.mobile.MainActivity
import com.valmeria.karaoke.mobile.MainApplication
import com.valmeria.karaoke.mobile.click
import com.valmeria.karaoke.mobile.idle
import com.valmeria.karaoke.mobile.texts
import com.valmeria.karaoke.mobile.waitUntil
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import com.valmeria.shared.logs.segment.ActionOwner
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun parentalControlsOnHideTheExplicitSongAndClearTheQueue() {
        server.KcaServer.start(0)
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idle()
            val component = (activity.application as MainApplication).c() as AppComponent
            val queue = component.songQueueManager.get() as SongQueueManager
            // The song list of the artist a-01 (the ARTISTS route with an id), whose "Paper Moon Parade" is explicit.
            val artist = "${NavigationRoutes.ARTISTS.value}/a-01"

            // Off: the artist's explicit song is listed; a song is queued.
            activity.appNavigationManager.navigate(artist)
            // The Homepage (which lists the same song) has gone: the trial prompt may show at this first start.
            waitUntil { texts(activity.window.decorView).let { "Lanterns Over Harbor Street" in it && "Popular now" !in it } }
            // Checked only after the wait, so the list has finished loading.
            assertTrue("Paper Moon Parade" in texts(activity.window.decorView))
            // Queues s-001 through the manager directly, as the host, without a screen.
            queue.addSongs(listOf("s-001"), null, null, 0, false, false, ActionOwner.HOST, null, null)
            waitUntil { queue.queue.size == 1 }

            // The settings' switch turns them on: saved, and the queue is cleared.
            activity.appNavigationManager.navigate(NavigationRoutes.SETTINGS)
            waitUntil { texts(activity.window.decorView).let { "Parental controls" in it } }
            // Clicking the label flips the switch from off to on; the cleared queue is what the
            // next wait sees.
            click(activity.window.decorView, "Parental controls")
            val store = component.dataStoreManager.get() as DataStoreManager
            waitUntil { queue.queue.isEmpty() }
            // Reads the raw preference under that key, blocking on the first emitted snapshot;
            // null would mean it was never written.
            assertEquals(true, runBlocking { store.getDataStore(store.context).data.first()[booleanPreferencesKey("parentalControlsEnabled")] })
            // A restart's new manager reads the saved flag.
            val restarted = ParentalControlsManager(component.analyticsHolder.get() as AnalyticsHolder, component.companionManager.get() as CompanionManager, store)
            waitUntil { restarted.enabled.value }

            // On: the list opened again leaves the explicit song out.
            activity.appNavigationManager.navigate(artist)
            waitUntil { texts(activity.window.decorView).let { "Lanterns Over Harbor Street" in it } }
            // The earlier wait shows the list has reloaded, so the missing title reflects the
            // filter rather than a list still loading.
            assertFalse("Paper Moon Parade" in texts(activity.window.decorView))
        } finally {
            server.KcaServer.stop()
        }
    }
}
