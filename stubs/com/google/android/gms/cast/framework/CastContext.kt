// Stand-in for Google Cast's CastContext (com.google.android.gms.cast.framework), not served: the
// one shared context, made with the options of the manifest's OPTIONS_PROVIDER_CLASS_NAME, and its
// session manager. As the SDK does, it follows the MediaRouter: selecting a Cast route starts a
// session on it, and unselecting it ends the session.
package com.google.android.gms.cast.framework

import android.content.Context
import android.content.pm.PackageManager
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

class CastContext private constructor(context: Context, @Suppress("UNUSED_PARAMETER") castOptions: cast.CastOptions) {
    private val router = MediaRouter.getInstance(context)
    val sessionManager = SessionManager { router.selectRoute(router.getDefaultRoute()) }

    init {
        // This empty selector still hears Cast routes, because the router here gives every
        // callback every route.
        router.addCallback(MediaRouteSelector.Builder().build(), object : MediaRouter.Callback() {
            override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
                if (!route.isDefault) sessionManager.startSession(route.name)
            }

            override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
                if (!route.isDefault) sessionManager.endCurrentSession(false)
            }
        }, 0)
    }

    companion object {
        private const val OPTIONS_PROVIDER = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME"
        private var sharedInstance: CastContext? = null

        /**
         * Any thread may call this, while Cast's getSharedInstance throws IllegalStateException
         * when not called on the main thread.
         */
        @JvmStatic
        @Synchronized
        fun getSharedInstance(context: Context): CastContext =
            sharedInstance ?: CastContext(context, castOptions(context)).also { sharedInstance = it }

        /** The SDK fails without the manifest's options provider; its getCastOptions gives them. */
        private fun castOptions(context: Context): cast.CastOptions {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val name = info.metaData?.getString(OPTIONS_PROVIDER)
                ?: throw IllegalStateException("The manifest names no $OPTIONS_PROVIDER")
            val provider = Class.forName(name).getDeclaredConstructor().newInstance()
            return provider.javaClass.getMethod("getCastOptions", Context::class.java).invoke(provider, context) as cast.CastOptions
        }
    }
}
