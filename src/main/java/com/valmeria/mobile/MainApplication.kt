/*
 * Starts the app. onCreate runs initialize. On the first call, initialize takes the API service
 * and login manager from the lazily built AppComponent. It then calls initServices, which sets up
 * the analytics singleton, the Sentry scope, the shared HTTP client and the feature registry, and
 * starts auto login. After that, AppsFlyer attribution is set up and started. KCAService and
 * loginManager are lateinit and are assigned only inside initialize's guarded block, so
 * initServices throws UninitializedPropertyAccessException if it runs before that block.
 */
package com.valmeria.mobile

import analytics.LogStore
import analytics.LogStoreBuilder
import android.app.Application
import app.di.AppComponent
import appgraph.ComponentSupplier
import app.analytics2.AppsFlyerAttributionListener
import callbacks.ScopeConfigurer
import com.appsflyer.AppsFlyerLib
import com.valmeria.kca.model.SupportedFeatures
import components.LazyComponent
import http.DiskCache
import okhttp3.OkHttpClient
import interceptors.RequestInterceptor
import io.sentry.L0_2
import io.sentry.S0_2
import io.sentry.android.core.performance.AppStartMetrics
import java.io.File
import app.network.ApiServices
import app.network.CacheControlInterceptor
import logging.LoggingInterceptor
import login.LoginManager
import middleware.SegmentMiddlewareConfig
import middleware.SourceMiddleware
import network.ApiClient
import providers.ComponentProvider

/**
 * Main application entry point. Handles lifecycle events and initialization.
 */
class MainApplication : Application(), ComponentProvider {

    /**
     * Built once with this application; both initialize (cast to AppComponent) and the component
     * property read from this same holder.
     */
    val componentHolder = LazyComponent(ComponentSupplier(this, 1))

    /**
     * Guards only the component lookups; initServices runs on every call to initialize.
     */
    var initialized = false
    /**
     * Assigned in initialize and read by initServices for the HTTP client, cache directory and
     * cache clearing.
     */
    lateinit var KCAService: ApiServices
    lateinit var loginManager: LoginManager


    override fun onCreate() {
        AppStartMetrics.onApplicationCreate(this)
        // Must run before the AppsFlyer setup; Application.super.onCreate is reached through
        // initServices, not here.
        initialize()

        // AppsFlyer init
        val context = applicationContext
        val appsFlyerLogger = L0_2()
        appsFlyerLogger.d = applicationContext
        val appsFlyerDevKey = "YOUR_APPSFLYER_DEV_KEY"
        val attributionListener = AppsFlyerAttributionListener(context, appsFlyerLogger)
        AppsFlyerLib.getInstance().init(appsFlyerDevKey, attributionListener, context)
        // start is called only after init has registered the dev key and the attribution listener.
        AppsFlyerLib.getInstance().start(context)
        AppStartMetrics.onApplicationPostCreate(this)
    }

    /**
     * Reading this triggers the lazy holder, so the first reader builds the component.
     */
    override val component: Any
        get() = componentHolder.component

    /**
     * Perform application initialization.
     */
    fun initialize() {
        AppStartMetrics.onApplicationCreate(this)
        if (!initialized) {
            initialized = true
            // Throws ClassCastException if the supplier yields a type other than AppComponent.
            val appComponent = componentHolder.component as AppComponent
            KCAService = appComponent.kcaService()
            loginManager = appComponent.loginManager()
            val subscriptionStatusManager = appComponent.subscriptionStatusManager()
            val caralogManager = appComponent.catalogManager()
        }
        initServices()
        AppStartMetrics.onApplicationPostCreate(this)
    }

    fun initServices() {
        AppStartMetrics.onApplicationCreate(this)
        // Application.onCreate is invoked here rather than directly in MainApplication.onCreate.
        super.onCreate()
        // Analytics client with the source middleware
        val segmentBuilder = LogStoreBuilder(
            applicationContext,
            "YOUR_SEGMENT_WRITE_KEY"
        )
            .setConfig(SegmentMiddlewareConfig())
            .setDebug(true)

        segmentBuilder.apply {
            SourceMiddleware().let {
                registerMiddleware(it)
            }
        }

        // After this, LogStore lookups resolve to this built instance with SourceMiddleware
        // registered.
        segmentBuilder.build().apply {
            LogStore.setSingletonInstance(this)
        }

        // Configure the Sentry scope
        S0_2.b().l(ScopeConfigurer(26))

        val apiService = KCAService
        val lm = loginManager
        val httpBuilder = ApiClient.httpClientBuilder
        // HTTP response cache in the app's cache directory
        val context = apiService.context
        // The cache lives in the service context's cacheDir under http_cache.
        httpBuilder.setCache(DiskCache(File(context.cacheDir, "http_cache"), 90000000L))

        // Add required interceptors to all requests
        httpBuilder.addInterceptor(RequestInterceptor(context))
        httpBuilder.addNetworkInterceptor(CacheControlInterceptor())
        // A second RequestInterceptor, built from the login manager; interceptors run in the order
        // added.
        httpBuilder.addInterceptor(RequestInterceptor(lm))
        httpBuilder.addInterceptor(LoggingInterceptor())

        // Finally, create the OkHttp client based on the builder
        apiService.okHttpClient = OkHttpClient(httpBuilder)
        apiService.clearCache()

        // Register which features this host application supports.
        val features = ApiServices.Companion.registry
        features.add(SupportedFeatures.Profile)
        features.add(SupportedFeatures.Banners)

        // Runs last, once the client and feature registry are ready.
        lm.autoLogin()
        AppStartMetrics.onApplicationPostCreate(this)
    }
}
