// Stand-in: Media3's Player interface (androidx.media3.common.Player) under its own name; Media3
// is not served. Only its Listener type is named here, the listener that a player is handed.
package androidx.media3.common

/**
 * Declares no player methods and its Listener no callbacks, unlike Media3's Player and
 * Player.Listener.
 */
interface Player {
    /** Player.Listener: each callback has an empty default, so a listener hears only what it overrides. */
    interface Listener

    companion object {
        /** Repeats the current item. */
        const val REPEAT_MODE_ONE = 1
    }
}
