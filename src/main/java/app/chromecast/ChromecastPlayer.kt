package app.chromecast

import F5.p_2
import G5.D_2
import app.casting.CastingMediaInfo
import app.casting.CastingPlayer
import app.di.CastCallbackAdapter
import listener.CastingDeviceListener
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.valmeria.casting.main.CastingPlayerState

/**
 * Thin wrapper over RemoteMediaClient. Every control is a no-op until load() finds an active cast
 * session.
 */
class ChromecastPlayer(private val castContext: CastContext) : CastingPlayer {

    private var remoteMediaClient: RemoteMediaClient? = null
    private var listener: CastingDeviceListener? = null
    private var playerState = CastingPlayerState.UNKNOWN
    /**
     * Both report 0 before a client is obtained.
     */
    override fun getPosition(): Long = // milliseconds
        remoteMediaClient?.a() ?: 0L
    override fun getDuration(): Long = // milliseconds
        remoteMediaClient?.g() ?: 0L

    private val remoteProgressListener = D_2(this, 3)

    private val statusCallback = CastCallbackAdapter(this,18)

    private var mediaInfo : CastingMediaInfo? = null

    override fun removeListener() {
        listener = null
    }

    override fun setListener(listener: CastingDeviceListener) {
        this.listener = listener
    }
    /**
     * The client is bound at the first load of a session: if no session exists now,
     * remoteMediaClient stays null and a later load retries; onSessionEnded lets it go.
     */
    override fun load(castingMediaInfo: CastingMediaInfo) {
        val sessionManager = castContext.sessionManager
        val castSession = sessionManager.currentCastSession
        if(remoteMediaClient == null) {
            remoteMediaClient = if (castSession != null) {
                castSession.remoteMediaClient
            } else{ null }
            remoteMediaClient?.p(remoteProgressListener)
            // Added at each bind; the session manager keeps a listener once.
            sessionManager.addSessionManagerListener(statusCallback)
        }
        // Stored even when no client exists and nothing is sent.
        mediaInfo = castingMediaInfo
        val movieMetadata = MediaMetadata(1)

        // Add title and subtitle to the metadata
        movieMetadata.putString("com.google.android.gms.cast.metadata.TITLE", castingMediaInfo.title)
        movieMetadata.putString("com.google.android.gms.cast.metadata.SUBTITLE",
            castingMediaInfo.description)

        // Content is sent as a buffered stream, starting at startPosition with the given autoplay
        // flag.
        remoteMediaClient?.let { rmc ->
            val mediaInfo = MediaInfo.Builder(castingMediaInfo.url)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(castingMediaInfo.mimeType)
                .setMetadata(movieMetadata)
                .build()
            val remoteMediaLoader = MediaLoadRequestData.Builder()
                .setMediaInfo(mediaInfo)
                .setAutoplay(castingMediaInfo.autoPlay)
                .setCurrentTime(castingMediaInfo.position)
                .build()
            rmc.load(remoteMediaLoader)
        }
    }

    override fun play() {
        remoteMediaClient?.play()
    }

    override fun pause() {
        remoteMediaClient?.pause()
    }

    override fun stop() {
        remoteMediaClient?.stop()
    }

    /**
     * This calls stop() on the client, the same as stop(); it does not seek backwards.
     */
    override fun rewind() {
        remoteMediaClient?.stop()
    }

    /** The client's status (the progress callback): a change of its player state reaches the listener. */
    internal fun onStatusUpdated() {
        val state = when (remoteMediaClient?.playerState) {
            RemoteMediaClient.PLAYER_STATE_PLAYING -> CastingPlayerState.PLAYING
            RemoteMediaClient.PLAYER_STATE_PAUSED -> CastingPlayerState.PAUSED
            RemoteMediaClient.PLAYER_STATE_IDLE -> CastingPlayerState.IDLE
            else -> CastingPlayerState.UNKNOWN
        }
        if (state != playerState) {
            playerState = state
            listener?.onStateChanged(state)
        }
    }

    /** The session ended (the status callback): its client goes with it, a later load binds the next one's. */
    internal fun onSessionEnded() {
        remoteMediaClient = null
        playerState = CastingPlayerState.UNKNOWN
    }

    override fun seekTo(position:Long) {
        remoteMediaClient?.let {
            it.q(p_2(position))
        }
    }
}
