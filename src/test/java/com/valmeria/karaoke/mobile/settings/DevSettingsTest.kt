/*
 * Checks that a device id typed on the developer settings screen becomes the id the app uses:
 * saved, held in SubscriptionStatusManager's static cache, shown on About, and read back by a
 * newly built manager after the cache is cleared as a restart would leave it.
 */
package com.valmeria.karaoke.mobile.settings

import app.core.SubscriptionStatusManager
import app.di.AppComponent
import app.login.LoginManager
import com.valmeria.karaoke.mobile.MainActivity
import com.valmeria.karaoke.mobile.MainApplication
import com.valmeria.karaoke.mobile.click
import com.valmeria.karaoke.mobile.idle
import com.valmeria.karaoke.mobile.setText
import com.valmeria.karaoke.mobile.texts
import com.valmeria.karaoke.mobile.waitUntil
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DevSettingsTest {
    @Test
    fun aDeveloperOverrideSetOnItsScreenIsWhatTheAppUsesAndReadsAtStart() {
        server.KcaServer.start(0)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.appNavigationManager.navigate(NavigationRoutes.DEV_SETTINGS)
        waitUntil { texts(activity.window.decorView).let { "Device id" in it } }
        // setText finds the field by its label; Save stores the value, which the next wait sees
        // through the static cache.
        setText(activity.window.decorView, "Device id", "dev-device-1")
        click(activity.window.decorView, "Save")
        waitUntil { SubscriptionStatusManager.cachedDeviceId == "dev-device-1" }
        activity.appNavigationManager.navigate(NavigationRoutes.ABOUT)
        waitUntil { texts(activity.window.decorView).let { "dev-device-1" in it } }

        // A restart's new manager reads it from the store again.
        SubscriptionStatusManager.cachedDeviceId = null
        val component = (activity.application as MainApplication).c() as AppComponent
        val old = component.subscriptionStatusManager.get() as SubscriptionStatusManager
        // The new manager is not kept: the wait relies on its constructor's own start-up work to
        // load the stored id into the cleared cache, with collaborators borrowed from the running
        // manager and the component.
        SubscriptionStatusManager(activity.applicationContext, old.deviceManager, component.loginManager.get() as LoginManager, old.userManager, old.trialManager, old.dataStoreManager)
        waitUntil { SubscriptionStatusManager.cachedDeviceId == "dev-device-1" }
        server.KcaServer.stop()
    }
}
