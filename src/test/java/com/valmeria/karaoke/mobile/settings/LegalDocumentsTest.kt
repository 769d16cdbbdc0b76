/*
 * Opens About under a German device configuration with the API and documents servers up, follows
 * the privacy policy to its text, expects the terms to show Not available, then checks that the
 * FAQ lists the API's questions.
 */
package com.valmeria.karaoke.mobile.settings

import com.valmeria.karaoke.mobile.MainActivity
import com.valmeria.karaoke.mobile.click
import com.valmeria.karaoke.mobile.idle
import com.valmeria.karaoke.mobile.texts
import com.valmeria.karaoke.mobile.waitUntil
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class LegalDocumentsTest {
    /**
     * The "de" qualifier sets the device language for this test alone, so the documents are asked
     * for in that language.
     */
    @Test
    @Config(qualifiers = "de")
    fun aboutShowsTheDocumentsOfTheDevicesLanguageOrTheCodesFallbackAndFaqTheApisQuestions() {
        server.KcaServer.start(0)
        server.DocsServer.start(0)
        // finally stops both servers even when a wait fails, so later tests can start them again.
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idle()
            activity.appNavigationManager.navigate(NavigationRoutes.ABOUT)
            waitUntil { texts(activity.window.decorView).let { "Privacy policy" in it } }
            click(activity.window.decorView, "Privacy policy")
            // Matched by prefix, so only the policy's opening words are fixed by the test.
            waitUntil { texts(activity.window.decorView).let { texts -> texts.any { it.startsWith("We keep your account") } } }
            click(activity.window.decorView, "Terms and conditions")
            waitUntil { texts(activity.window.decorView).let { "Not available" in it } }

            // The FAQ: the API's questions.
            activity.appNavigationManager.navigate(NavigationRoutes.FAQ)
            waitUntil { texts(activity.window.decorView).let { "How do I find a song?" in it } }
        } finally {
            server.DocsServer.stop()
            server.KcaServer.stop()
        }
    }
}
