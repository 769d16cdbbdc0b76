package com.valmeria.karaoke.mobile.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.compose.ui.text.AnnotatedString
import app.core.ParentalControlsManager
import app.core.SubscriptionStatusManager
import app.di.AppComponent
import app.login.LoginManager
import com.valmeria.companion.CompanionManager
import featureusage.AnalyticsHolder
import app.karaoke.playback.SongQueueManager
import app.related.DataStoreManager
import com.valmeria.karaoke.mobile.MainActivity
import com.valmeria.karaoke.mobile.MainApplication
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import com.valmeria.shared.logs.segment.ActionOwner
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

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
            waitFor(activity) { "Lanterns Over Harbor Street" in it }
            assertTrue("Paper Moon Parade" in texts(activity))
            queue.addSongs(listOf("s-001"), null, null, 0, false, false, ActionOwner.HOST, null, null)
            repeat(50) { if (queue.queue.isEmpty()) { idle(); Thread.sleep(100) } }
            assertEquals(1, queue.queue.size)

            // The settings' switch turns them on: saved, and the queue is cleared.
            activity.appNavigationManager.navigate(NavigationRoutes.SETTINGS)
            waitFor(activity) { "Parental controls" in it }
            click(activity, "Parental controls")
            val store = component.dataStoreManager.get() as DataStoreManager
            repeat(50) { if (queue.queue.isNotEmpty()) { idle(); Thread.sleep(100) } }
            assertEquals(true, runBlocking { store.getDataStore(store.context).data.first()[booleanPreferencesKey("parentalControlsEnabled")] })
            assertEquals(0, queue.queue.size)
            // A restart's new manager reads the saved flag.
            val restarted = ParentalControlsManager(component.analyticsHolder.get() as AnalyticsHolder, component.companionManager.get() as CompanionManager, store)
            repeat(50) { if (!restarted.enabled.value) Thread.sleep(100) }
            assertTrue(restarted.enabled.value)

            // On: the list opened again leaves the explicit song out.
            activity.appNavigationManager.navigate(artist)
            waitFor(activity) { "Lanterns Over Harbor Street" in it }
            assertFalse("Paper Moon Parade" in texts(activity))
        } finally {
            server.KcaServer.stop()
        }
    }

    // A language the documents site lacks: the privacy policy falls back to English, the terms fail.
    @Test
    @Config(qualifiers = "de")
    fun aboutShowsTheDocumentsOfTheDevicesLanguageOrTheCodesFallbackAndFaqTheApisQuestions() {
        server.KcaServer.start(0)
        server.DocsServer.start(0)
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idle()
            activity.appNavigationManager.navigate(NavigationRoutes.ABOUT)
            waitFor(activity) { "Privacy policy" in it }
            click(activity, "Privacy policy")
            waitFor(activity) { texts -> texts.any { it.startsWith("We keep your account") } }
            click(activity, "Terms and conditions")
            waitFor(activity) { "Not available" in it }

            // The FAQ: the API's questions.
            activity.appNavigationManager.navigate(NavigationRoutes.FAQ)
            waitFor(activity) { "How do I find a song?" in it }
            settle(activity)
        } finally {
            server.DocsServer.stop()
            server.KcaServer.stop()
        }
    }

    @Test
    fun aDeveloperOverrideSetOnItsScreenIsWhatTheAppUsesAndReadsAtStart() {
        server.KcaServer.start(0)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.appNavigationManager.navigate(NavigationRoutes.DEV_SETTINGS)
        waitFor(activity) { "Device id" in it }
        setText(activity, "Device id", "dev-device-1")
        click(activity, "Save")
        repeat(50) { if (SubscriptionStatusManager.cachedDeviceId != "dev-device-1") { idle(); Thread.sleep(100) } }
        activity.appNavigationManager.navigate(NavigationRoutes.ABOUT)
        waitFor(activity) { "dev-device-1" in it }

        // A restart's new manager reads it from the store again.
        SubscriptionStatusManager.cachedDeviceId = null
        val component = (activity.application as MainApplication).c() as AppComponent
        val old = component.subscriptionStatusManager.get() as SubscriptionStatusManager
        SubscriptionStatusManager(activity.applicationContext, old.deviceManager, component.loginManager.get() as LoginManager, old.userManager, old.trialManager, old.dataStoreManager)
        repeat(50) { if (SubscriptionStatusManager.cachedDeviceId != "dev-device-1") Thread.sleep(100) }
        assertEquals("dev-device-1", SubscriptionStatusManager.cachedDeviceId)
        settle(activity)
        server.KcaServer.stop()
    }

    // The Homepage's feed loads in the background: a state write landing after the test would leave
    // Compose's main dispatcher, shared by the class's tests, waiting on this test's looper.
    private fun settle(activity: MainActivity) =
        repeat(100) { if (activity.searchViewModel.getLoadingState() == LoadingState.Loading) { idle(); Thread.sleep(100) } }

    private fun setText(activity: MainActivity, label: String, text: String) {
        var node: SemanticsNode? = nodes(activity).first { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == label } }
        while (node != null && SemanticsActions.SetText !in node.config) node = node.parent
        node!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    private fun waitFor(activity: MainActivity, check: (List<String>) -> Boolean) {
        repeat(50) { if (!check(texts(activity))) { idle(); Thread.sleep(100) } }
        assertTrue(texts(activity).toString(), check(texts(activity)))
    }

    private fun idle() = repeat(2) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun click(activity: MainActivity, label: String) {
        var node: SemanticsNode? = nodes(activity).first { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == label } }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun nodes(activity: MainActivity): List<SemanticsNode> {
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return all(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun texts(activity: MainActivity) = nodes(activity)
        .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
}
