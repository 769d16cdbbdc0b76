/*
 * Runs one-time process setup in onCreate, in a fixed order. It configures analytics with a source
 * middleware and installs it as a process-wide instance. It builds the shared player, media source
 * factory and media session into PlayerService's static fields. It then caches device setting
 * overrides, builds the HTTP client for KCAService, restores the login, connects the TV login
 * relay and, last, observes the process lifecycle.
 */
package com.valmeria.karaoke.mobile

import app.login.LoginManager
import app.login.LoadSavedLogin
import analytics.AnalyticsSetting
import analytics.SourceMiddleware
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import app.auth.AuthInterceptor
import api.ContextInterceptor
import app.network.ApiServices as KcaService
import app.network.CacheControlInterceptor as NetworkInterceptor
import app.BaseApplication
import b6.a2_2
import b6.e3_2
import b6.m4_2
import bg.h0_2
import c9.j1_2
import com.segment.analytics.e_2
import com.segment.analytics.g_2
import com.valmeria.karaoke.mobile.player.PlayerService
import com.valmeria.kca.model.SupportedFeatures
import app.core.DeviceIdentifier
import app.core.SubscriptionStatusManager as DevSettingsManager
import app.related.DataStoreManager
import ef.l_2
import i4.o
import io.sentry.e2_2
import java.io.File
import l4.k0_2
import l4.p_2
import l4.r_2
import lifecycle.AppLifecycleObserver
import playback.MediaSessionCallback
import app.karaoke.playback.CatalogManager as PlayerManager
import playback.SongDataSourceFactory
import playback.SongDataSourceListener
import r4.v0_2
import tf.v_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class MainApplication : BaseApplication() {

    /**
     * None of these is assigned in this class, yet onCreate reads every one except playerManager;
     * reading one before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var KCAService: KcaService
    lateinit var loginManager: LoginManager
    lateinit var devSettingsManager: DevSettingsManager
    lateinit var playerManager: PlayerManager

    private val observer: AppLifecycleObserver = AppLifecycleObserver(2, this)

    override fun onCreate() {
        super.onCreate()
        v_2.f = false

        val analyticsSettings = e_2(applicationContext, "YOUR_SEGMENT_WRITE_KEY")
        analyticsSettings.h = AnalyticsSetting.DEFAULT
        analyticsSettings.k = true
        analyticsSettings.c = true

        val sourceMiddleware = SourceMiddleware()
        // The middleware list is created when absent. Registering an equal middleware twice throws
        // IllegalStateException instead of adding a duplicate.
        if (analyticsSettings.j == null) {
            analyticsSettings.j = ArrayList()
        }
        if (analyticsSettings.j.contains(sourceMiddleware)) {
            throw IllegalStateException("Source Middleware is already registered.")
        }
        analyticsSettings.j.add(sourceMiddleware)

        val analytics = analyticsSettings.a()
        // The singleton slot is filled under a lock on the class, and a second fill throws, so
        // this block must run only once per process; Android calls Application.onCreate once per
        // process.
        synchronized(g_2::class.java) {
            if (g_2.B != null) {
                throw IllegalStateException("Singleton instance already exists.")
            }
            g_2.B = analytics
        }

        e2_2.b().j(e3_2(28))

        // Build the shared player and its media session.
        val context = applicationContext
        val audioAttributes = c4.g_2(2, 0, 1, 1, 0)
        // The factory is stored in PlayerService and then read back from there for the builder, so
        // the player and PlayerService.mediaSourceFactory share one instance.
        val mediaSourceFactory = v0_2(SongDataSourceFactory(o(), SongDataSourceListener(null)))
        mediaSourceFactory.d = l_2()
        PlayerService.mediaSourceFactory = mediaSourceFactory
        val playerBuilder = r_2(context)
        val sourceFactory = PlayerService.mediaSourceFactory
        // The same call on !playerBuilder.u comes before every setter, and u is set to true only
        // after the last setter and just before the player is created, so any new builder setting
        // must go before that assignment.
        kd.b0_2.U(!playerBuilder.u)
        playerBuilder.d = p_2(1, sourceFactory)
        kd.b0_2.U(!playerBuilder.u)
        playerBuilder.j = audioAttributes
        playerBuilder.k = false
        kd.b0_2.U(!playerBuilder.u)
        playerBuilder.u = true
        PlayerService.player = k0_2(playerBuilder)
        PlayerService.concatenatingMediaSource = r4.o()
        val player = PlayerService.player as k0_2
        val concatenatingSource = PlayerService.concatenatingMediaSource
        player.C1()
        val sources = listOf(concatenatingSource)
        player.C1()
        // The player gets a list holding only the concatenating source that PlayerService also
        // keeps.
        player.t1(sources, true)
        (PlayerService.player as k0_2).e()
        val sessionPlayer = PlayerService.player
        kd.b0_2.O((sessionPlayer as c4.i_2).S0())
        val mediaSession = a2_2(
            context,
            "",
            sessionPlayer,
            j1_2.D,
            MediaSessionCallback(context),
            Bundle.EMPTY,
            b6.a_2(m4_2()),
        )
        PlayerService.mediaSession = mediaSession
        PlayerService.sessionToken = mediaSession.a.i

        run {
            val devSettings = devSettingsManager
            // Saved overrides are cached under two DataStore keys. Only when an override exists is
            // the live value refreshed: the device id from the device manager, and the serial
            // number from DeviceIdentifier, with N/A when that returns null.
            DevSettingsManager.cachedSerialNumber = devSettings.savedOverride(DataStoreManager.valueKey)
            DevSettingsManager.cachedDeviceId = devSettings.savedOverride(DataStoreManager.labelKey)
            if (DevSettingsManager.cachedDeviceId != null) {
                devSettings._deviceId.value = devSettings.deviceManager.getDeviceId()
            }
            if (DevSettingsManager.cachedSerialNumber != null) {
                devSettings._serialNumber.value = DeviceIdentifier.getSerialNumber() ?: "N/A"
            }
        }

        run {
            val kcaService = KCAService
            val loginManager = this.loginManager
            val createBuilder = yg.a_2.e
            val appContext = kcaService.context
            // The client is assembled on the shared builder: a value built from the http_cache
            // directory and 90000000L, then the context, auth and u7.a_2 interceptors through a(),
            // while the cache-control interceptor goes straight into list d.
            createBuilder.k = bg.g_2(File(appContext.cacheDir, "http_cache"), 90000000L)
            createBuilder.a(ContextInterceptor(appContext))
            val networkInterceptor = NetworkInterceptor()
            createBuilder.d.add(networkInterceptor)
            createBuilder.a(AuthInterceptor(loginManager))
            createBuilder.a(u7.a_2(appContext))
            kcaService.okHttpClient = h0_2(createBuilder)
            kcaService.clearCache()

            // Register which features this host application supports; the page structure asks
            // for their rows.
            KcaService.items.add(SupportedFeatures.Profile)
            // items is reached through the KcaService type, not the KCAService instance, so these
            // two features are shared by every instance.
            KcaService.items.add(SupportedFeatures.Banners)
        }

        // Restore the login saved by a previous session, else start a guest one.
        run {
            val loginManager = loginManager
            // runBlocking holds the main thread until the saved login is read on the IO
            // dispatcher, so autoLogin on the next line sees it.
            runBlocking(Dispatchers.IO) { LoadSavedLogin(loginManager)() }
            loginManager.autoLogin()
        }

        // The TV login's relay connection, which asks for the first code; the login manager's
        // listener reconnects it when it drops and logs in when a flow completes on the web.
        loginManager.authenticationManager.connect(
            "CLIENT_ID_PLACEHOLDER", "karaoke_smc_app_android", "/tv/login", "/tv/subscribe", "PURCHASE_PAGE_PLACEHOLDER"
        )

        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }
}
