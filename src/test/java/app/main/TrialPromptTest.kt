/*
 * Checks the prompt across two activity starts in one application. The first start waits for the
 * trial response and sees the dialog through ComposeHost.dialog. It closes the dialog and waits
 * for the shown mark in the DataStore. The second start only idles and expects no dialog.
 */
package app.main

import app.di.AppComponent
import app.login.TrialManager
import app.related.DataStoreManager
import app.ui.compose.ComposeHost
import com.valmeria.karaoke.mobile.MainActivity
import com.valmeria.karaoke.mobile.MainApplication
import com.valmeria.karaoke.mobile.click
import com.valmeria.karaoke.mobile.dialogView
import com.valmeria.karaoke.mobile.idle
import com.valmeria.karaoke.mobile.texts
import com.valmeria.karaoke.mobile.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The trial prompt: at the first start, with neither a subscription nor a trial marked active, the
 * main screen shows it once; closing it marks it shown, so the next start does not show it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TrialPromptTest {

    @After
    fun stop() = server.KcaServer.stop()

    @Test
    fun thePromptShowsAtTheFirstStartAndNotAtTheNext() {
        // As at a start with the service: the guest session's trial is known before the screen shows.
        server.KcaServer.start(0)
        // The trial manager is read from the application's component before any activity exists,
        // so the trial response is known before the first screen is built.
        val trial = ((RuntimeEnvironment.getApplication() as MainApplication).c() as AppComponent).trialManager.get() as TrialManager
        waitUntil { trial.trialResponse != null }
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { ComposeHost.dialog.value != null }
        assertEquals("Try it for free", texts(dialogView()).first())
        click(dialogView(), "Start singing")
        // The dialog is gone as soon as the click returns, with no waiting.
        assertNull(ComposeHost.dialog.value)
        val store = first.get().analyticsTracker
        // The mark is written asynchronously, so the store is polled until toggleKey reads true
        // before the first activity is taken down.
        waitUntil { runBlocking { store.dataStore(store.context).data.first()[DataStoreManager.toggleKey] } == true }
        first.pause().stop().destroy()

        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Three idle passes give the second start time to post a dialog before checking that none
        // was posted.
        repeat(3) { idle() }
        assertNull(ComposeHost.dialog.value)
    }
}
