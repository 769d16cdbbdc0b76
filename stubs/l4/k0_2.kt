// Stand-in name: Media3's ExoPlayerImpl (androidx.media3.exoplayer), the player that
// ExoPlayer.Builder builds. Media3 is not served: this player keeps its media sources, current
// index, position and play/pause state, and renders nothing.
package l4

import android.os.Looper

class k0_2(builder: r_2) : c4.i_2 {
    private val applicationLooper: Looper = builder.looper
    private val mediaSourceFactory: Any? = builder.d?.get()
    private val mediaSources = ArrayList<Any>()
    private var currentIndex = 0
    private var positionMs = 0L
    private var playWhenReady = false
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

    /** setMediaSources(mediaSources, resetPosition) */
    fun t1(mediaSources: List<Any>, resetPosition: Boolean) {
        C1()
        this.mediaSources.clear()
        this.mediaSources.addAll(mediaSources)
        if (resetPosition || currentIndex >= mediaSources.size) {
            currentIndex = 0
            positionMs = 0L
        }
        if (mediaSources.isEmpty() && playbackState != STATE_IDLE) {
            playbackState = STATE_ENDED
        }
    }

    /** prepare(): nothing is rendered, so a prepared source is ready at once. */
    fun e() {
        C1()
        if (playbackState == STATE_IDLE) {
            playbackState = if (mediaSources.isEmpty()) STATE_ENDED else STATE_READY
        }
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
        C1()
        require(mediaItemIndex >= 0)
        if (mediaSources.isNotEmpty() && mediaItemIndex >= mediaSources.size) {
            return
        }
        currentIndex = mediaItemIndex
        positionMs = 0L
    }

    private companion object {
        const val STATE_IDLE = 1
        const val STATE_READY = 3
        const val STATE_ENDED = 4
    }
}
