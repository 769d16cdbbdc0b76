/*
 * Starts the API server and both relays before the activity, opens the manage-account screen and
 * waits until the relay's latest code is shown with the login and subscribe links carrying it.
 * Once the companion relay is connected too, the TV login relay completes the flow for that code,
 * and the test waits until the login manager holds that user's e-mail. All three servers are
 * stopped whatever the outcome.
 */
package com.valmeria.tvtoweb

import com.valmeria.companion.CompanionManager
import com.valmeria.karaoke.mobile.MainActivity
import com.valmeria.karaoke.mobile.MainApplication
import com.valmeria.karaoke.mobile.texts
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import server.CompanionRelay
import server.KcaServer
import server.TvLoginRelay
import testing.until

/**
 * TV code login through the relay stand-in, beside the companion relay: the manage-account screen
 * shows the relay's code and its pages; the relay completes the flow for that code and the app logs
 * in as that user. The application is made after the relays have started (the sockets take their
 * OkHttp factories when they are made).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TvLoginTest {

    @Test
    fun aFlowCompletedAtTheRelayForTheScreensCodeLogsTheAppIn() {
        KcaServer.start(0)
        CompanionRelay.start(0)
        // 300 000 ms is the code lifetime, the same 300 s the start command uses by default.
        TvLoginRelay.start(0, 300_000)
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.appNavigationManager.navigate(NavigationRoutes.MANAGE_ACCOUNT)
            // until retries while the block gives null, so the code is taken only once the relay
            // has issued it and it is drawn on screen.
            val code = until { TvLoginRelay.latestCode()?.takeIf { it in texts(activity.window.decorView) } }
            val screen = texts(activity.window.decorView)
            // The message lambda hands the screen's texts to a failure report.
            assert("https://account.provider.example/tv/login?tv_code=$code" in screen) { screen }
            assert("https://shop.provider.example/tv/subscribe?tv_code=$code" in screen) { screen }
            // Both relays are reached at once.
            until { CompanionManager.companionUrl.value.ifEmpty { null } }

            // Completed only after the companion URL is non-empty, so both relay connections are
            // live at once.
            TvLoginRelay.completeFlow(code, "singer@example.com")
            val loginManager = (activity.application as MainApplication).loginManager
            // takeIf yields null until the expected e-mail is there, so until waits through a
            // guest or no session; its result is then compared.
            assertEquals("singer@example.com", until { loginManager.loginInfo?.accountInfo?.emailAddress?.takeIf { it == "singer@example.com" } })
        } finally {
            // Stopped in reverse order of starting, whether or not the checks passed.
            TvLoginRelay.stop()
            CompanionRelay.stop()
            KcaServer.stop()
        }
    }
}
