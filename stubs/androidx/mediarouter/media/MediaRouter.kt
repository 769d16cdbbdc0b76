// Stand-in for androidx.mediarouter's MediaRouter (androidx.mediarouter.media), not served: one
// router per process that knows the device's own default route and the callbacks added to it. No
// route provider runs here, so a scan finds no other route. f(route) is the obfuscated static that
// drops a route from the router.
package androidx.mediarouter.media

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

class MediaRouter private constructor() {

    class RouteInfo(val id: String, val name: String, val isDefault: Boolean)

    abstract class Callback {
        open fun onRouteAdded(router: MediaRouter, route: RouteInfo) {}

        open fun onRouteChanged(router: MediaRouter, route: RouteInfo) {}

        open fun onRouteRemoved(router: MediaRouter, route: RouteInfo) {}

        open fun onRouteSelected(router: MediaRouter, route: RouteInfo, reason: Int) {}

        open fun onRouteUnselected(router: MediaRouter, route: RouteInfo, reason: Int) {}
    }

    private val knownRoutes = CopyOnWriteArrayList(listOf(RouteInfo(DEFAULT_ROUTE_ID, "Phone", true)))
    private val callbacks = CopyOnWriteArrayList<Callback>()

    val routes: List<RouteInfo>
        get() = knownRoutes.toList()

    fun addCallback(selector: MediaRouteSelector, callback: Callback, flags: Int) {
        callbacks.addIfAbsent(callback)
    }

    fun removeCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    companion object {
        const val CALLBACK_FLAG_PERFORM_ACTIVE_SCAN = 1
        private const val DEFAULT_ROUTE_ID = "DEFAULT_ROUTE"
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
