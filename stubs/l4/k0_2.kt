// Stand-in name: Media3's ExoPlayerImpl (androidx.media3.exoplayer), the player that
// ExoPlayer.Builder builds. Media3 is not served: this player keeps its media sources, current
// index, position and play/pause state, and renders nothing. A concatenating source counts as the
// items it is made of; while playing, the position runs with the clock and an item whose duration
// is known ends there.
package l4

import android.os.Looper
import android.os.SystemClock
import androidx.media3.common.MediaItem

class k0_2(builder: r_2) : c4.i_2 {
    private val applicationLooper: Looper = builder.looper
    private val mediaSourceFactory: Any? = builder.d?.get()
    private val mediaSources = ArrayList<Any>()
    private var currentIndex = 0
    private var positionMs = 0L
    /** When the position last started running with the clock; -1 while it stands. */
    private var runningSinceMs = -1L
    /**
     * Listeners are only kept: none is ever called, where ExoPlayer reports state, position and
     * item changes to them.
     */
    private val listeners = ArrayList<androidx.media3.common.Player.Listener>()

    /** setPlayWhenReady / getPlayWhenReady: the position runs only while this is set. */
    var playWhenReady = false
        set(value) {
            C1()
            field = value
            updateClock()
        }

    /** setRepeatMode / getRepeatMode: REPEAT_MODE_OFF (0) or REPEAT_MODE_ONE (1). */
    var repeatMode = 0
        set(value) {
            C1()
            advance()
            field = value
        }
    private var playbackState = STATE_IDLE
    private var volume = 1f

    /** verifyApplicationThread(): the player may only be used on the thread it was built on. */
    fun C1() {
        if (Looper.myLooper() != applicationLooper) {
            throw IllegalStateException(
                "Player is accessed on the wrong thread.\nCurrent thread: '" +
                    Thread.currentThread().name + "'\nExpected thread: '" +
                    applicationLooper.thread.name + "'"
            )
        }
    }

    /** The items of the sources: a concatenating source gives its own, any other source one. */
    private fun items(): List<MediaItem?> =
        mediaSources.flatMap { if (it is r4.o) it.items else listOf(null) }

    /** Brings the position up to now, ending the item when it runs past its duration. */
    private fun advance() {
        if (runningSinceMs < 0) return
        val now = SystemClock.elapsedRealtime()
        positionMs += now - runningSinceMs
        runningSinceMs = now
        val duration = getDuration()
        // An ended item stops the player even when more items follow, and REPEAT_MODE_ALL (2) acts
        // like off, where ExoPlayer goes on to the next item or back to the first.
        if (duration != c4.i_2.TIME_UNSET && duration > 0 && positionMs >= duration && repeatMode == androidx.media3.common.Player.REPEAT_MODE_ONE) {
            // Repeating the item: it starts again from its start.
            positionMs %= duration
        } else if (duration != c4.i_2.TIME_UNSET && positionMs >= duration) {
            positionMs = duration
            playbackState = STATE_ENDED
            runningSinceMs = -1L
        }
    }

    /** The position runs only while the player is ready and meant to play. */
    private fun updateClock() {
        advance()
        val running = playWhenReady && playbackState == STATE_READY
        runningSinceMs = if (running) runningSinceMs.takeIf { it >= 0 } ?: SystemClock.elapsedRealtime() else -1L
    }

    /** setMediaSources(mediaSources, resetPosition) */
    fun t1(mediaSources: List<Any>, resetPosition: Boolean) {
        C1()
        advance()
        this.mediaSources.clear()
        this.mediaSources.addAll(mediaSources)
        if (resetPosition || currentIndex >= items().size) {
            currentIndex = 0
            positionMs = 0L
        }
        if (mediaSources.isEmpty() && playbackState != STATE_IDLE) {
            playbackState = STATE_ENDED
        }
        updateClock()
    }

    /** prepare(): nothing is rendered, so a prepared source is ready at once. */
    override fun e() {
        C1()
        if (playbackState == STATE_IDLE) {
            playbackState = if (items().isEmpty()) STATE_ENDED else STATE_READY
        }
        updateClock()
    }

    /** canAdvertiseSession(): an ExoPlayer can always be advertised by a media session. */
    override fun S0(): Boolean {
        C1()
        return true
    }

    override fun F0(volume: Float) {
        C1()
        this.volume = volume.coerceIn(0f, 1f)
    }

    /** An index past the items is ignored, as the library does for a non-empty timeline. */
    override fun u(mediaItemIndex: Int) {
        seekTo(mediaItemIndex, 0L)
    }

    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        C1()
        require(mediaItemIndex >= 0)
        val count = items().size
        if (count > 0 && mediaItemIndex >= count) {
            return
        }
        advance()
        currentIndex = mediaItemIndex
        this.positionMs = maxOf(0L, positionMs)
        // A seek in an ended or empty player makes it ready again once it has the item.
        if (playbackState != STATE_IDLE) {
            playbackState = if (mediaItemIndex < count) STATE_READY else STATE_ENDED
        }
        runningSinceMs = -1L
        updateClock()
    }

    override fun m(): Long {
        C1()
        advance()
        return positionMs
    }

    override fun getDuration(): Long {
        C1()
        return items().getOrNull(currentIndex)?.durationMs ?: c4.i_2.TIME_UNSET
    }

    override fun getCurrentMediaItemIndex(): Int {
        C1()
        return currentIndex
    }

    override fun getPlaybackState(): Int {
        C1()
        advance()
        return playbackState
    }

    override fun play() {
        C1()
        playWhenReady = true
        updateClock()
    }

    override fun pause() {
        C1()
        playWhenReady = false
        updateClock()
    }

    fun addListener(listener: androidx.media3.common.Player.Listener) {
        C1()
        listeners.add(listener)
    }

    fun removeListener(listener: androidx.media3.common.Player.Listener) {
        C1()
        listeners.remove(listener)
    }

    /** release(): the player drops its sources and listeners and stands idle. */
    fun release() {
        C1()
        advance()
        runningSinceMs = -1L
        mediaSources.clear()
        listeners.clear()
        playbackState = STATE_IDLE
    }

    private companion object {
        const val STATE_IDLE = 1
        const val STATE_READY = 3
        const val STATE_ENDED = 4
    }
}
