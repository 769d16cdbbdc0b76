/*
 * Turns MediaRouter callbacks for the provider's route selector into CastingDeviceListener events,
 * reusing the provider's listener and id conversion. Selection is the only event that changes
 * state: it records connectedDeviceId on the provider before reporting the connection.
 */
package app.chromecast

import androidx.mediarouter.media.MediaRouter
import app.casting.CastingDevice
import app.casting.MultiCastingManager
import app.listener.CastingDeviceListener
import com.valmeria.casting.main.CastingState
import com.valmeria.casting.main.CastingType
import kotlintext.N

class RouteCallback(private val provider: ChromecastProvider) : MediaRouter.Callback() {

    override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
        provider.castingDeviceListener.onDeviceFound(
            CastingDevice(route.id.N(), route.name, CastingType.CHROMECAST)
        )
    }

    /**
     * A changed route is reported as found again, so the listener can get onDeviceFound for the
     * same id more than once.
     */
    override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
        provider.castingDeviceListener.onDeviceFound(
            CastingDevice(route.id.N(), route.name, CastingType.CHROMECAST)
        )
    }

    override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
        provider.castingDeviceListener.onDeviceLost(route.id.N())
    }

    override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
        // The phone's own route, selected again when a session ends, is not a cast device.
        if (route.isDefault) return
        val deviceId = route.id.N()
        provider.connectedDeviceId = deviceId

        val player = provider.player
        if (player != null) {
            provider.castingDeviceListener.onDeviceConnected(deviceId, player)
        } else {
            this.provider.castingDeviceListener.castingManager.updateDeviceState(
                deviceId,
                CastingState.CONNECTED
            )
        }
    }

    /**
     * Nothing is cleared here, so connectedDeviceId stays set until the provider's onSessionEnded
     * runs.
     */
    override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
    }
}
