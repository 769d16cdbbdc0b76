/*
 * Uses the application's own navigation manager. Switching to Explore must update tabScreen and
 * record a screen event. The first back must return to Homepage and report that it was handled. A
 * second back on Homepage must report false, so the system handles it.
 */
package app.ui.navigation

import android.os.Looper
import app.di.AppComponent
import com.segment.analytics.g_2
import com.valmeria.karaoke.mobile.MainApplication
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppNavigationManagerTest {

    @Test
    fun backFromAnotherTabReturnsToHomepageAndIsThenLeftToTheSystem() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val navigation = (app.c() as AppComponent).appNavigationManager.get() as AppNavigationManager

        navigation.switchTab(StingrayKaraokeTabScreen.ExplorePage)
        // Runs what is queued on the main looper before tabScreen and the last analytics event are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(StingrayKaraokeTabScreen.ExplorePage, navigation.tabScreen)
        assertEquals("screen ExplorePage", g_2.B!!.events.last().let { "${it.type} ${it.properties["name"]}" })

        assertTrue(navigation.onBackPressed())
        assertEquals(StingrayKaraokeTabScreen.Homepage, navigation.tabScreen)
        assertFalse(navigation.onBackPressed())
    }
}
