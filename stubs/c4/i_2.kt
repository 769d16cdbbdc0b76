// Stand-in name: Media3's Player interface (androidx.media3.common.Player); Media3 is not served,
// so the players in stubs/ implement it themselves.
package c4

interface i_2 {
    /** canAdvertiseSession(): whether a media session may be built around this player. */
    fun S0(): Boolean

    /** setVolume(volume): 0 silent, 1 full. */
    fun F0(volume: Float)

    /** seekToDefaultPosition(mediaItemIndex): that item, from its start. */
    fun u(mediaItemIndex: Int)
}
