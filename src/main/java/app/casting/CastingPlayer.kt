/*
 * Control contract for one device's player. load sets the media that the transport calls then act
 * on, and setListener attaches a listener that removeListener detaches again.
 */
package app.casting

import listener.CastingDeviceListener

/**
 * Plays media on a casting device (DLNA renderer or Chromecast). Positions and durations are in
 * milliseconds.
 */
interface CastingPlayer {
    fun load(castingMediaInfo: CastingMediaInfo)

    fun setListener(listener: CastingDeviceListener)

    fun removeListener()

    fun getPosition(): Long

    fun getDuration(): Long

    fun pause()

    fun stop()

    fun seekTo(position: Long)

    /** Each player overrides one of resume and play: a DLNA renderer resumes with Play. */
    fun resume() {
        play()
    }

    fun play() {
        resume()
    }

    fun rewind() {
        // Rewind is a seek to position 0.
        seekTo(0L)
    }

    /** Forgets the listener and stops; a player that keeps more state clears it too. */
    fun reset() {
        removeListener()
        stop()
    }

    /**
     * release defaults to reset, so a player with nothing more to free only drops its listener and
     * stops.
     */
    fun release() {
        reset()
    }
}
