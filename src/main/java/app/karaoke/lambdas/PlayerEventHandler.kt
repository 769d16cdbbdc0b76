/*
 * Handles three player events for the view model, chosen by kind: closing a side menu, toggling a
 * casting device, and syncing the favorite flag with the current song.
 */
package app.karaoke.lambdas

import app.casting.CastingDevice
import app.karaoke.playback.BasePlayerController
import app.karaoke.playback.QueueItem
import app.login.FavoriteStatus
import com.valmeria.casting.main.CastingState
import com.valmeria.karaoke.mobile.ui.player.SideMenuType

class PlayerEventHandler(
    val viewModel: PlayerViewModel,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                val sideMenuType = obj as SideMenuType
                // The menu stays open whenever io.sentry.hints.i.r() returns true.
                if (!io.sentry.hints.i.r()) {
                    viewModel.removeSideMenu(sideMenuType)
                }
            }
            1 -> {
                val castingDevice = obj as CastingDevice
                val deviceId = castingDevice.id
                val castingManager = viewModel.castingManager
                val devices = castingManager.devices.value as Iterable<CastingDevice>
                // An empty device list ends the same way as a list without an active match, with
                // disconnectExcept.
                if (devices is Collection<*> && devices.isEmpty()) {
                    castingManager.disconnectExcept(deviceId)
                } else {
                    val iterator = devices.iterator()
                    var found = false
                    while (iterator.hasNext()) {
                        val device = iterator.next()
                        // A match needs the same id and a state other than IDLE, so an idle entry
                        // for this device counts as absent.
                        if (device.id == deviceId && device.castingState != CastingState.IDLE) {
                            found = true
                            break
                        }
                    }
                    if (found) {
                        castingManager.disconnect(deviceId)
                    } else {
                        castingManager.disconnectExcept(deviceId)
                    }
                }
            }
            else -> {
                val favoriteStatus = obj as FavoriteStatus
                val manager = viewModel.playerManagerFlow.value as BasePlayerController
                val currentSong = manager.currentSongFlow.value as QueueItem?
                val currentSongId = if (currentSong != null && currentSong.song != null) {
                    currentSong.song.id
                } else {
                    null
                }
                val loadingFlag = viewModel.loadingFlag
                val assetId = favoriteStatus.assetId
                // Only a status for the playing song sets the flag; for example, asset 7 against
                // current id 7 copies isFavorite, while asset 7 against 9 leaves the flag alone. A
                // null asset with no current song also lands here, since null equals null.
                if (assetId == currentSongId) {
                    loadingFlag.value = favoriteStatus.isFavorite
                } else if (assetId == null) {
                    // A null asset id while a song is loaded resets the flag to false.
                    loadingFlag.value = false
                }
            }
        }
    }

}
