// Stand-in for androidx.mediarouter's MediaRouter (androidx.mediarouter.media), not served: one
// router per process that knows the device's own default route, one Cast device (what Play
// Services' Cast route provider would publish; an active scan for a Cast category finds it), the
// selected route and the callbacks added to it. f(route) is the obfuscated static that drops a
// route from the router.
package androidx.mediarouter.media

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Any thread may call this router, while androidx's MediaRouter throws IllegalStateException for
 * calls made off the main thread.
 */
class MediaRouter private constructor() {

    class RouteInfo(val id: String, val name: String, val isDefault: Boolean)

    abstract class Callback {
        open fun onRouteAdded(router: MediaRouter, route: RouteInfo) {}

        open fun onRouteChanged(router: MediaRouter, route: RouteInfo) {}

        open fun onRouteRemoved(router: MediaRouter, route: RouteInfo) {}

        open fun onRouteSelected(router: MediaRouter, route: RouteInfo, reason: Int) {}

        open fun onRouteUnselected(router: MediaRouter, route: RouteInfo, reason: Int) {}
    }

    private val defaultRoute = RouteInfo(DEFAULT_ROUTE_ID, "Phone", true)
    private val knownRoutes = CopyOnWriteArrayList(listOf(defaultRoute))
    private val callbacks = CopyOnWriteArrayList<Callback>()

    val routes: List<RouteInfo>
        get() = knownRoutes.toList()

    private var selectedRoute: RouteInfo = defaultRoute

    fun addCallback(selector: MediaRouteSelector, callback: Callback, flags: Int) {
        callbacks.addIfAbsent(callback)
        val castScan = flags and CALLBACK_FLAG_PERFORM_ACTIVE_SCAN != 0 &&
            selector.controlCategories.any { it.startsWith(CAST_CATEGORY) }
        if (castScan && knownRoutes.none { it.id == CAST_ROUTE_ID }) {
            val route = RouteInfo(CAST_ROUTE_ID, CAST_DEVICE_NAME, false)
            knownRoutes.add(route)
            // Callbacks run at once on the calling thread and hear every route whatever their
            // selector, while androidx posts them to the main thread and filters them by selector.
            callbacks.forEach { it.onRouteAdded(this, route) }
        }
    }

    fun removeCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    /** The route the media goes to now; the one before is unselected first. */
    fun selectRoute(route: RouteInfo) {
        val previous = selectedRoute
        if (previous === route) return
        selectedRoute = route
        callbacks.forEach { it.onRouteUnselected(this, previous, UNSELECT_REASON_ROUTE_CHANGED) }
        callbacks.forEach { it.onRouteSelected(this, route, UNSELECT_REASON_ROUTE_CHANGED) }
    }

    fun getDefaultRoute(): RouteInfo = defaultRoute

    companion object {
        const val CALLBACK_FLAG_PERFORM_ACTIVE_SCAN = 1
        private const val UNSELECT_REASON_ROUTE_CHANGED = 3
        private const val CAST_DEVICE_NAME = "Cast device"
        private const val CAST_CATEGORY = "com.google.android.gms.cast.CATEGORY_CAST"
        private const val DEFAULT_ROUTE_ID = "DEFAULT_ROUTE"
        private const val CAST_ROUTE_ID = "com.google.android.gms/.cast.media.CastMediaRouteProviderService:cast-device"
        private var globalRouter: MediaRouter? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MediaRouter =
            globalRouter ?: MediaRouter().also { globalRouter = it }

        @JvmStatic
        fun f(route: RouteInfo) {
            globalRouter?.knownRoutes?.remove(route)
        }
    }
}
