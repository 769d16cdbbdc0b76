package app.main

import app.related.DataStoreManager
import app.ui.compose.ComposeHost
import com.valmeria.karaoke.mobile.MainActivity
import com.valmeria.karaoke.mobile.click
import com.valmeria.karaoke.mobile.dialogView
import com.valmeria.karaoke.mobile.idle
import com.valmeria.karaoke.mobile.texts
import com.valmeria.karaoke.mobile.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The trial prompt: at the first start, with neither a subscription nor a running trial known, the
 * main screen shows it once; closing it marks it shown, so the next start does not show it.
 */
@RunWith(RobolectricTestRunner::class)
class TrialPromptTest {

    @Test
    fun thePromptShowsAtTheFirstStartAndNotAtTheNext() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { ComposeHost.dialog.value != null }
        assertEquals("Try it for free", texts(dialogView()).first())
        click(dialogView(), "Start singing")
        assertNull(ComposeHost.dialog.value)
        val store = first.get().analyticsTracker
        waitUntil { runBlocking { store.dataStore(store.context).data.first()[DataStoreManager.toggleKey] } == true }
        first.pause().stop().destroy()

        Robolectric.buildActivity(MainActivity::class.java).setup()
        repeat(3) { idle() }
        assertNull(ComposeHost.dialog.value)
    }
}
