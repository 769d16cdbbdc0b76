/*
 * Checks that a MainApplication created as in a new process restores what the previous run saved
 * and builds its whole object graph. The test first writes a saved login, session id, token expiry
 * and device id into the data store. It then makes and starts the Application. Finally it checks
 * the restored values, the HTTP cache's size and folder, and that every ServiceProvider index of
 * both kinds resolves to an object.
 */
package com.valmeria.karaoke.mobile

import android.app.Instrumentation
import app.core.DeviceIdentifier
import app.di.AppComponent
import app.di.ServiceProvider
import app.related.DataStoreManager
import com.google.gson.Gson
import com.segment.analytics.g_2
import com.valmeria.kca.model.AccountInfo
import com.valmeria.kca.model.LoginInfo
import com.valmeria.karaoke.mobile.player.PlayerService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {

    @Test
    fun startRestoresTheSavedLoginAndBuildsEveryServiceAndViewModel() {
        // A login saved by the previous run of the app, in its data store.
        val context = RuntimeEnvironment.getApplication()
        // The saved login is written as Gson JSON, in the same form the login manager reads back
        // from nameKey.
        val saved = LoginInfo(token = "t-1", refreshToken = "r-1", accountInfo = AccountInfo(emailAddress = "a@b.c"))
        // runBlocking makes sure the transform has finished before the Application is created.
        runBlocking {
            DataStoreManager(context).runTransform {
                it[DataStoreManager.nameKey] = Gson().toJson(saved)
                it[DataStoreManager.codeKey] = "session-1"
                it[DataStoreManager.timestampKey] = 42L
                it[DataStoreManager.tagKey] = "device-1"
            }
        }

        // A new process: no analytics singleton yet; Android makes the Application, then onCreate.
        g_2.B = null
        // The Robolectric application serves only as the context for the new instance.
        val app = Instrumentation.newApplication(MainApplication::class.java, context) as MainApplication
        app.onCreate()

        // The token is already present right after onCreate.
        assertEquals("t-1", app.loginManager.loginInfo?.token)
        // The session id is kept in the data store, which settles in the background.
        val deadline = System.currentTimeMillis() + 5000
        while (app.loginManager.sessionId != "session-1" && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("session-1", app.loginManager.sessionId)
        // The expiry comes from timestampKey, 42 as written above.
        assertEquals(42L, app.loginManager.tokenExpiryMillis)
        // The device id the previous run generated stays, also for an identifier asked at once.
        assertEquals("device-1", DeviceIdentifier(app, app.loginManager.deviceManager.dataStoreManager).getDeviceId())
        assertNotNull(g_2.B)
        // Starting the application also prepares the player service's session token.
        assertNotNull(PlayerService.sessionToken)
        val cache = app.KCAService.okHttpClient.cache!!
        // The HTTP cache is capped at 90 000 000 bytes and kept in the http_cache folder under
        // cacheDir.
        assertEquals(90_000_000L, cache.maxSize())
        assertEquals(java.io.File(app.cacheDir, "http_cache"), cache.directory)

        val component = app.c() as AppComponent
        // The component hands out the same API service instance that the application holds.
        assertSame(app.KCAService, component.apiServices.get())
        // Every index from 0 to 38 of kind 0, and from 0 to 26 of kind 1, has to build a non-null
        // object, so a broken binding fails here.
        for (index in 0..38) assertNotNull(ServiceProvider(component, index, 0).get())
        for (index in 0..26) assertNotNull(ServiceProvider(component, index, 1).get())
    }
}
