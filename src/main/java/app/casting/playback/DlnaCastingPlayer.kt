/*
 * Controls a UPnP renderer's AVTransport service as a CastingPlayer, keeping a local copy of
 * state, position and duration. Commands launch coroutines on the given scope that send SOAP
 * actions through AvTransportClient, and the results are written back on the main dispatcher.
 * setDevice must come before load, pause, resume or seekTo; otherwise these report "No device
 * connected" to the listener. After a load, a one-second Timer keeps fetching transport, media and
 * position info, and most state changes pass through updateState so the listener hears each
 * distinct state once.
 */
package app.casting.playback

import app.casting.CastingMediaInfo
import app.casting.CastingPlayer
import com.valmeria.casting.main.CastingPlayerState
import app.dlna.DidlBuilder
import app.dlna.SoapClient
import okhttp3.OkHttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.CastingDeviceListener
import upnp.UPnPDevice
import upnp.UPnPService
import java.util.Timer
import kotlin.concurrent.schedule

class DlnaCastingPlayer(
  internal val scope: CoroutineScope,
  httpClient: OkHttpClient
) : CastingPlayer {
  private var device: UPnPDevice? = null
  private var state: CastingPlayerState = CastingPlayerState.UNKNOWN
  private var listener: CastingDeviceListener? = null
  private var mediaInfo: CastingMediaInfo? = null
  private var position: Long = 0L
  private var duration: Long = 0L
  /**
   * Only one timer is kept; startPolling cancels the previous one before replacing it.
   */
  private var timer: java.util.Timer? = null
  internal val client = AvTransportClient(SoapClient(httpClient))
  /**
   * Seek requested while paused or idle, held here until resume sends it before Play.
   */
  private var seekTarget: Long? = null

  /**
   * Reads the renderer's current info and starts polling first, then sets the URI with DIDL
   * metadata, and sends Play only if SetAVTransportURI reports success.
   */
  override fun load(castingMediaInfo: CastingMediaInfo) {
    val upnpDevice = device
    val avTransport = upnpDevice?.findAvTransportService()
    if (upnpDevice != null && avTransport != null) {
      scope.launch {
        fetchAndLoad(castingMediaInfo, avTransport)
        val controlURL = avTransport.controlURL
        if (client.setAvTransportUri(controlURL, castingMediaInfo.url, buildMetadata(castingMediaInfo))) {
          sendPlay(controlURL)
        }
      }
    } else
      notifyError("No device connected")
  }

  // Reads the renderer's transport and media info, then applies them on the main thread.
  private suspend fun fetchAndLoad(
    mediaInfo: CastingMediaInfo,
    avTransport: UPnPService
  ): Boolean {
    val transportInfo = client.getTransportInfo(avTransport.controlURL)
    val deviceMediaInfo = client.getMediaInfo(avTransport.controlURL)

    withContext(Dispatchers.Main) {
      this@DlnaCastingPlayer.mediaInfo = mediaInfo
      duration = deviceMediaInfo.duration
      updateState(transportInfo.state)
      startPolling()
    }

    return true
  }

  // Reads transport, media and position info and applies them on the main thread.
  private suspend fun fetchMediaDetails(
    avTransport: UPnPService
  ) {
    val transportInfo = client.getTransportInfo(avTransport.controlURL)
    val deviceMediaInfo = client.getMediaInfo(avTransport.controlURL)
    val positionInfo = client.getPositionInfo(avTransport.controlURL)

    withContext(Dispatchers.Main) {
      // The position before this refresh is kept so stateAfter can compare it with the new
      // position.
      val previousPosition = position
      duration = deviceMediaInfo.duration
      position = positionInfo.position
      updateState(transportInfo.stateAfter(state, previousPosition, position, duration))
    }
  }

  /**
   * A null device stops playback and returns to UNKNOWN; a connected device with AVTransport is
   * queried at once, and any other case reports IDLE.
   */
  fun setDevice(device: UPnPDevice?, isConnected: Boolean) {
    this.device = device

    if (device == null) {
      stop()
      updateState(CastingPlayerState.UNKNOWN)
      return
    }

    if (isConnected) {
      val avTransport = device.findAvTransportService()
      if (avTransport != null) {
        scope.launch { fetchMediaDetails(avTransport) }
      } else {
        updateState(CastingPlayerState.IDLE)
      }
    } else {
      updateState(CastingPlayerState.IDLE)
    }
  }

  override fun setListener(listener: CastingDeviceListener) {
    this.listener = listener
  }

  override fun getPosition(): Long = position

  override fun getDuration(): Long = duration

  override fun pause() {
    val avTransport = device?.findAvTransportService()
    if (device != null && avTransport != null) {
      scope.launch { sendPause(avTransport.controlURL) }
    } else
      notifyError("No device connected")
  }

  /**
   * Local state is cleared and IDLE reported right away, without waiting for the renderer's Stop
   * reply; Stop is sent only if a device with AVTransport is set.
   */
  override fun stop() {
    val avTransport = device?.findAvTransportService()
    cancelTimer()
    if (device != null && avTransport != null) {
      scope.launch { client.stop(avTransport.controlURL) }
    }
    updateState(CastingPlayerState.IDLE)
    mediaInfo = null
    position = 0L
    duration = 0L
    seekTarget = null
  }

  /**
   * Does nothing while already PLAYING; after FINISHED the position and any stored seek are
   * cleared so playback restarts from 0.
   */
  override fun resume() {
    val avTransport = device?.findAvTransportService()
    if (device != null && avTransport != null) {
      if (state != CastingPlayerState.PLAYING) {
        if (state == CastingPlayerState.FINISHED) {
          position = 0L
          seekTarget = null
        }
        // A seek stored while paused is sent before Play.
        val target = seekTarget
        // Cleared before launching, so a second resume call does not send the same seek again.
        seekTarget = null
        scope.launch {
          if (target != null) sendSeek(avTransport.controlURL, target)
          sendPlay(avTransport.controlURL)
        }
      }
    } else
      notifyError("No device connected")
  }

  /**
   * In PAUSED or IDLE the seek is only stored and the local position updated, so getPosition shows
   * the target at once; in other states it is sent right away.
   */
  override fun seekTo(position: Long) {
    val avTransport = device?.findAvTransportService()
    if (device != null && avTransport != null) {
      if (state != CastingPlayerState.PAUSED && state != CastingPlayerState.IDLE) {
        scope.launch { avTransport.controlURL.let { sendSeek(it, position) } }
      } else {
        seekTarget = position
        this.position = position
      }
    } else
      notifyError("No device connected")
  }

  override fun removeListener() {
    listener = null
  }

  /**
   * Unlike stop, nothing is sent to the renderer and the listener is dropped first, so the move to
   * UNKNOWN is never reported.
   */
  override fun reset() {
    cancelTimer()
    listener = null
    device = null
    state = CastingPlayerState.UNKNOWN
    mediaInfo = null
    position = 0L
    duration = 0L
    seekTarget = null
  }

  /**
   * Repeated states are ignored, so one-second polling notifies the listener only on real changes.
   */
  fun updateState(newState: CastingPlayerState) {
    if (state != newState) {
      state = newState
      listener?.onStateChanged(newState)
    }
  }

  // Refreshes the renderer's status once a second.
  internal fun startPolling() {
    cancelTimer()
    val timer = Timer()
    // Runs on the Timer's own thread with no initial delay; each tick only launches a fetch on the
    // scope, so a slow renderer can have several fetches in flight.
    timer.schedule(0L, 1000L) {
      val avTransport = device?.findAvTransportService()
      if (avTransport != null) {
        scope.launch { fetchMediaDetails(avTransport) }
      }
    }
    this.timer = timer
  }

  fun cancelTimer() {
    timer?.cancel()
    timer = null
  }

  fun notifyError(message: String) {
    listener?.onError(message)
  }

  companion object {
    /**
     * Audio and other types go to DidlBuilder with their own class code; video gets inline
     * DIDL-Lite, e.g. video/mp4 gives protocolInfo http-get:*:video/mp4:* and an escaped title.
     */
    private fun DlnaCastingPlayer.buildMetadata(mediaInfo: CastingMediaInfo): String {
      val mime = mediaInfo.mimeType
      val title = mediaInfo.title
      return when {
        mime.startsWith("audio/") -> DidlBuilder.buildItemXml(259, title, mime)
        mime.startsWith("video/") -> {
          val escapedTitle = DidlBuilder.escapeXml(title)
          val protocolInfo = "http-get:*:$mime:*"
          buildString {
            append("""<?xml version="1.0" encoding="utf-8"?>""")
            append("""<DIDL-Lite xmlns="urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/" """)
            append("""xmlns:dc="http://purl.org/dc/elements/1.1/" """)
            append("""xmlns:upnp="urn:schemas-upnp-org:metadata-1-0/upnp/">""")
            append("<item id=\"0\" parentID=\"0\" restricted=\"1\">")
            append("<dc:title>$escapedTitle</dc:title>")
            append("<upnp:class>object.item.videoItem</upnp:class>")
            append("<res protocolInfo=\"$protocolInfo\"></res>")
            append("</item></DIDL-Lite>")
          }
        }
        else -> DidlBuilder.buildItemXml(955, title, mime)
      }
    }
  }
}
