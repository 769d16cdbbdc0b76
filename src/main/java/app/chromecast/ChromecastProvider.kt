/*
 * Discovers cast receivers through MediaRouter, reports them to castingDeviceListener, and holds a
 * ChromecastPlayer when Play Services and the shared CastContext are available. Construction
 * reports the routes MediaRouter already knows and registers a session listener; addRouterCallback
 * then starts active scanning, and RouteCallback reports route events back through this provider
 * and writes connectedDeviceId. That field is the shared connection state: onSessionEnded clears
 * it, and disconnectExcept reads it to decide between selecting a route and ending the session.
 * release removes both callbacks and drops the player, so player returns null afterwards.
 */
package app.chromecast

import android.content.Context
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import app.casting.CastingDevice
import app.casting.CastingManager
import app.di.CastCallbackAdapter
import app.listener.CastingDeviceListener
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.valmeria.casting.main.CastingType
import kotlintext.N
import timber.log.Timber

class ChromecastProvider(context: Context, val castingDeviceListener: CastingDeviceListener) : CastingManager {

    private var castContext: CastContext? = null
    /**
     * Null when Play Services is not SUCCESS or CastContext setup throws, and again after release.
     */
    private var chromecastPlayer: ChromecastPlayer?
    var connectedDeviceId: String? = null
    private val mediaRouter: MediaRouter
    private val routeSelector: MediaRouteSelector
    private val routerCallback: RouteCallback
    private val sessionManagerListener: CastCallbackAdapter
    /**
     * Makes add and remove idempotent: a second add does not register twice, and removing before
     * any add does nothing.
     */
    private var callbackRegistered = false

    companion object {
        /**
         * A companion field, so it is shared by all instances and overwritten by each
         * construction.
         */
        var appId:String? = null
    }

    init {
        appId = "CAST_APP_ID"

        val playServicesAvailability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)

        chromecastPlayer = if (playServicesAvailability == ConnectionResult.SUCCESS) {
            try {
                castContext = CastContext.getSharedInstance(context)
                ChromecastPlayer(castContext!!)
            } catch (e: Exception) {
                Timber.tag("").e(e,"Unable to initialize ChromeCastPlayer")
                null
            }
        } else {
            Timber.tag("").e("Google Play Services not available")
            null
        }
        mediaRouter = context.let { MediaRouter.getInstance(it) }
        // The non-null assertion cannot fail here, because appId was assigned a few lines above.
        val category = CastMediaControlIntent.categoryForCast(appId!!)
        routeSelector = MediaRouteSelector.Builder().addControlCategory(category).build()
        routerCallback = RouteCallback(this)
        sessionManagerListener = CastCallbackAdapter(this, 17)
        val ctx = castContext
        if(ctx != null) {
            val sessionManager = ctx.sessionManager
            if(sessionManager != null) {
                sessionManager.addSessionManagerListener(sessionManagerListener)
            }
        }
        val routes = mediaRouter.routes
        // Devices already known at construction are reported now, since the router callback only
        // sees later changes.
        routes.forEach{ route: MediaRouter.RouteInfo ->
            if (route.isDefault) {
                // skip default route
            } else {
                castingDeviceListener.onDeviceFound(CastingDevice(route.id.N(), route.name, CastingType.CHROMECAST))
            }
        }
    }

    override val player get() = chromecastPlayer

    override fun release() {
        removeRouterCallback()
        val ctx = castContext
        if(ctx != null) {
            val sessionManager = ctx.sessionManager
            if(sessionManager != null) {
                sessionManager.removeSessionManagerListener(sessionManagerListener)
            }
        }
        chromecastPlayer = null
    }

    override fun removeDevice(deviceId: String) {
        castingDeviceListener.onDeviceRemoved(deviceId)
        val routes = mediaRouter.routes
        // remove route
        val route: MediaRouter.RouteInfo? = routes.find{it.id.N() == deviceId}
        if (route!=null) {
            MediaRouter.f(route)
        }
    }

    override fun addRouterCallback() {
        if (!callbackRegistered) {
            mediaRouter.addCallback(
                routeSelector, routerCallback,
                MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN
            )
            callbackRegistered = true
        }
    }

    override fun removeRouterCallback() {
        if (callbackRegistered) {
            mediaRouter.removeCallback(routerCallback)
            callbackRegistered = false
        }
    }

    /** Selects deviceId's route, when it is one of this provider's; else lets a connected one go. */
    override fun disconnectExcept(deviceId: String) {
        // For example, with "A" a route: connected "A" does nothing, while connected "B" or null
        // selects A. With "A" not a route: connected "B" ends the session, and null does nothing.
        val route = mediaRouter.routes.find { !it.isDefault && it.id.N() == deviceId }
        val connected = connectedDeviceId
        if (route != null) {
            if (connected != deviceId) mediaRouter.selectRoute(route)
        } else if (connected != null) {
            disconnectDevice(connected)
        }
    }

    /** The session ended (the session listener): the connected device goes back to idle. */
    internal fun onSessionEnded() {
        // Returns early when nothing is connected, so a repeated end reports no second disconnect.
        val deviceId = connectedDeviceId ?: return
        connectedDeviceId = null
        // With no player, the id is still cleared but no disconnect is reported.
        chromecastPlayer?.let { castingDeviceListener.onDeviceDisconnected(deviceId, it) }
    }

    override fun disconnectDevice(deviceId: String) {
        val ctx = castContext
        if(ctx != null) {
            val sessionManager = ctx.sessionManager
            if(sessionManager != null) {
                if(sessionManager.currentCastSession != null) {
                    // Passing true asks the receiver to stop casting as well as ending the local
                    // session.
                    sessionManager.endCurrentSession(true)
                }
            }
        }
    }
}
