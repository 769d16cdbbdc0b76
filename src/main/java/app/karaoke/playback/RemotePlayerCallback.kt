/*
 * Receives commands sent to PlayerService's media session and routes them to the
 * BasePlayerController held by PlayerService.controllerCallback. Every override first runs the
 * same guard: when the session's a().b() equals this app's package name and its a().a() is empty,
 * the inherited handling runs and the method returns. Otherwise C0 skips forward, I0 skips back, b
 * and d toggle playback, e seeks, g sets the repeat mode, stop pauses and u selects a queue item,
 * each with HOST as owner and each dropped when no callback is set.
 */
package app.karaoke.playback

import android.annotation.SuppressLint
import com.valmeria.karaoke.mobile.player.PlayerService
import com.valmeria.shared.logs.segment.ActionOwner
import com.valmeria.shared.logs.segment.player.PlaybackSetting

@SuppressLint("RestrictedApi")
class RemotePlayerCallback(private val service: PlayerService, looper: B2.N_2) :
    s2.e_2(looper) {
    override fun C0() {
        // Requests from this app's own controller that carry no extra data keep the default
        // handling; every other request goes to the active player controller.
        val session = service.mediaSession
        val controllerPackageName = session?.a()?.b()
        val appPackageName = service.applicationContext.packageName
        if (
            controllerPackageName == appPackageName &&
            (service.mediaSession == null ||
                service!!.mediaSession!!.a() == null ||
                service!!.mediaSession!!.a()!!.a().isEmpty())
        ) {
            super.C0()
            return
        }


        PlayerService.controllerCallback?.apply {
            // controllerCallback's controller must be a BasePlayerController; the cast throws
            // otherwise, here and in every override below.
            val basePlayerController = controller as BasePlayerController
            // At the last song the request is dropped.
            if (basePlayerController.songQueue.hasNext()) basePlayerController.skip(ActionOwner.HOST)
        }
    }

    override fun I0() {
        val session = service.mediaSession
        val controllerPackageName = session?.a()?.b()
        val appPackageName = service.applicationContext.packageName
        if (
            controllerPackageName == appPackageName &&
            (service.mediaSession == null ||
                service!!.mediaSession!!.a() == null ||
                service!!.mediaSession!!.a()!!.a().isEmpty())
        ) {
            super.I0()
            return
        }


        PlayerService.controllerCallback?.apply {
            (controller as BasePlayerController).skipPrevious(ActionOwner.HOST)
        }
    }

    override fun b() {
        val session = service.mediaSession
        val controllerPackageName = session?.a()?.b()
        val appPackageName = service.applicationContext.packageName
        if (
            controllerPackageName == appPackageName &&
            (service.mediaSession == null ||
                service!!.mediaSession!!.a() == null ||
                service!!.mediaSession!!.a()!!.a().isEmpty())
        ) {
            super.b()
            return
        }


        // Play is forwarded only when the player reports false from P(), so playback is never toggled off.
        if (!PlayerService.player.P()) {
            PlayerService.controllerCallback?.apply {
                (controller as BasePlayerController).togglePlayback()
            }
        }
    }

    /**
     * Unlike b, toggles playback whatever the player's P() reports.
     */
    override fun d() {
        val session = service.mediaSession
        val controllerPackageName = session?.a()?.b()
        val appPackageName = service.applicationContext.packageName
        if (
            controllerPackageName == appPackageName &&
            (service.mediaSession == null ||
                service!!.mediaSession!!.a() == null ||
                service!!.mediaSession!!.a()!!.a().isEmpty())
        ) {
            super.d()
            return
        }


        PlayerService.controllerCallback?.apply {
            (controller as BasePlayerController).togglePlayback()
        }
    }

    /**
     * pos goes unchanged to seekTo, which takes milliseconds.
     */
    override fun e(pos: Long) {
        val session = service.mediaSession
        val controllerPackageName = session?.a()?.b()
        val appPackageName = service.applicationContext.packageName
        if (
            controllerPackageName == appPackageName &&
            (service.mediaSession == null ||
                service!!.mediaSession!!.a() == null ||
                service!!.mediaSession!!.a()!!.a().isEmpty())
        ) {
            super.e(pos)
            return
        }

        PlayerService.controllerCallback?.apply {
            (controller as BasePlayerController).seekTo(pos, ActionOwner.HOST)
        }
    }

    override fun g(repeatMode: Int) {
        val session = service.mediaSession
        val controllerPackageName = session?.a()?.b()
        val appPackageName = service.applicationContext.packageName
        if (
            controllerPackageName == appPackageName &&
            (service.mediaSession == null ||
                service!!.mediaSession!!.a() == null ||
                service!!.mediaSession!!.a()!!.a().isEmpty())
        ) {
            super.g(repeatMode)
            return
        }

        PlayerService.controllerCallback?.apply {
            val basePlayerController = controller as BasePlayerController
            // Acts only when the controller has a media controller; without one the mode is
            // neither stored nor applied, but applyPlaybackSetting below still runs.
            basePlayerController.mediaControllerFlow.value?.let {
                // Only modes 0, 1 and 2 are stored; anything else falls back to 0
                val mode = when (repeatMode) {
                    0, 1, 2 -> {
                        basePlayerController.songQueue.playbackModeFlow.value = repeatMode
                        repeatMode
                    }

                    else -> 0
                }
                // For an unknown value such as 5, g receives 0 while playbackModeFlow keeps its
                // previous value.
                it.g(mode)
            }
            basePlayerController.applyPlaybackSetting(PlaybackSetting.REPEAT_MODE)
        }
    }

    /**
     * Stop is mapped to pause on the controller, not to ending playback.
     */
    override fun stop() {
        val session = service.mediaSession
        val controllerPackageName = session?.a()?.b()
        val appPackageName = service.applicationContext.packageName
        if (
            controllerPackageName == appPackageName &&
            (service.mediaSession == null ||
                service!!.mediaSession!!.a() == null ||
                service!!.mediaSession!!.a()!!.a().isEmpty())
        ) {
            super.stop()
            return
        }


        PlayerService.controllerCallback?.apply {
            (controller as BasePlayerController).pause(ActionOwner.HOST)
        }
    }

    override fun u(index: Int) {
        val session = service.mediaSession
        val controllerPackageName = session?.a()?.b()
        val appPackageName = service.applicationContext.packageName
        if (
            controllerPackageName == appPackageName &&
            (service.mediaSession == null ||
                service!!.mediaSession!!.a() == null ||
                service!!.mediaSession!!.a()!!.a().isEmpty())
        ) {
            super.u(index)
            return
        }

        PlayerService.controllerCallback?.apply {
            val basePlayerController = controller as BasePlayerController
            // index is looked up in the media controller's r0() through m(index, it.a, 0L), and
            // the value at window.c.a is passed to selectSong as the song's id, with autoPlay on.
            basePlayerController.mediaControllerFlow.value?.let {
                val repeatMode = index

                val window = it.r0().m(repeatMode, it.a, 0L);

                val song = window.c

                val songId = song.a

                basePlayerController.songQueue.selectSong(songId, true, ActionOwner.HOST)
            }
        }
    }
}
