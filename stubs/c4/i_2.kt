// Stand-in name: Media3's Player interface (androidx.media3.common.Player); Media3 is not served,
// so the players in stubs/ implement it themselves. Members that the project calls by Media3's own
// names (the player controllers' transport) keep those names.
package c4

interface i_2 {
    /** canAdvertiseSession(): whether a media session may be built around this player. */
    fun S0(): Boolean

    /** setVolume(volume): 0 silent, 1 full. */
    fun F0(volume: Float)

    /** seekToDefaultPosition(mediaItemIndex): that item, from its start. */
    fun u(mediaItemIndex: Int)

    /** getCurrentPosition(): in the current item, in ms. */
    fun m(): Long

    /** prepare() */
    fun e()

    /** The current item's duration in ms, or C.TIME_UNSET while unknown. */
    fun getDuration(): Long

    fun getCurrentMediaItemIndex(): Int

    /** STATE_IDLE (1), STATE_BUFFERING (2), STATE_READY (3) or STATE_ENDED (4). */
    fun getPlaybackState(): Int

    fun play()

    fun pause()

    fun seekTo(mediaItemIndex: Int, positionMs: Long)

    companion object {
        /** C.TIME_UNSET */
        const val TIME_UNSET = -9223372036854775807L
        const val STATE_IDLE = 1
        const val STATE_ENDED = 4
    }
}
