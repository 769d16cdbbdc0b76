/*
 * Covers product registration end to end through the real screens. It waits for the guest session,
 * logs in through the login route, and opens Register a product from the account settings. An
 * unknown serial must show its error. A known one moves through the product info, then a
 * registration refused until the terms are accepted, then a success screen that returns to the
 * Homepage. Finally it asks the server directly whether the serial is now registered.
 */
package com.valmeria.karaoke.mobile

import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
// The application starts after the API stand-in, so its guest session is the stand-in's.
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProductRegistrationTest {
    /**
     * The test uses the URL that start returns for the direct query at the end.
     */
    @Test
    fun aSignedInUserRegistersASerialFromTheAccountSettings() {
        val url = server.KcaServer.start(0)
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val screen = activity.window.decorView
            // The start's guest session first, then the login.
            testing.until { (activity.application as MainApplication).loginManager.loginInfo }
            activity.appNavigationManager.navigate(NavigationRoutes.LOGIN)
            waitUntil { "Email" in texts(screen) }
            setText(screen, "Email", "singer@example.com")
            setText(screen, "Password", "open-sesame-1")
            click(screen, "Log in")
            // After the login, the account's email is shown on the account screen.
            waitUntil { "singer@example.com" in texts(screen) }
            click(screen, "Register a product")

            // An unknown serial: the info screen shows the code's error.
            setText(screen, "Serial number", "XX-1")
            // Check sends the typed serial; for XX-1 the reply is the error below.
            click(screen, "Check")
            waitUntil { "This serial number is not one of our products." in texts(screen) }
            // Back returns from the info screen to the serial field for a second attempt.
            activity.onBackPressedDispatcher.onBackPressed()
            idle()

            // The serial is typed in lower case here, while the query below uses LS1-123456.
            setText(screen, "Serial number", "ls1-123456")
            click(screen, "Check")
            waitUntil { "Loopback Speaker L1" in texts(screen) }
            click(screen, "Continue")
            click(screen, "Register")
            // Register without accepting the terms shows this message and registers nothing.
            waitUntil { "Accept the terms and conditions to register." in texts(screen) }
            click(screen, "I accept the terms and conditions")
            click(screen, "Send me the newsletter")
            click(screen, "Register")
            // Both boxes are ticked, so Register now succeeds.
            waitUntil { "Your Loopback Speaker L1 is registered." in texts(screen) }
            click(screen, "Done")
            // The Homepage again, its feed loaded (no state write lands after the test).
            waitUntil { "Popular now" in texts(screen) }

            // The stand-in holds the registration (asked directly: the app caches machine info for an hour).
            val info = java.net.URL("${url}api/registration/machine-info?serial=LS1-123456").readText()
            // The reply body is the assertion's message, so a failure shows what the server
            // returned.
            assertTrue(info, info.contains("\"isAlreadyRegistered\":true"))
        } finally {
            // Also runs when a waitUntil fails.
            server.KcaServer.stop()
        }
    }
}
