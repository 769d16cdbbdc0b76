/*
 * Builds one player when the manager is constructed and offers it through holder. backgroundFlow
 * is holder's read-only view, so its collectors see each player that is put into holder. Every
 * player built here uses mediaSourceFactory.
 */
package app.ui.background

import android.content.Context
import androidx.media3.common.Player
import i4.o
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import l4.k0_2
import l4.p_2
import l4.r_2
import r4.v0_2

/**
 * Keeps the player of the animated video background shown behind the lyrics. The player screen
 * builds its background player from [context] and [mediaSourceFactory], attaches [listener] and
 * puts the player in [holder], which keeps it until the screen releases it; [backgroundFlow]
 * follows the player held.
 */
class PlayerBackgroundManager(val context: Context) {

    /** Background videos are progressive files read over HTTP. */
    val mediaSourceFactory = v0_2(o())

    /**
     * Overrides no callbacks, so attaching it changes nothing about how the player's events are
     * handled.
     */
    val listener = object : Player.Listener {}

    /** Holds a player built here from the same factory until the screen puts in its own. */
    val holder = MutableStateFlow(buildPlayer())

    /**
     * Read-only view of holder; only code with the manager can replace the player.
     */
    val backgroundFlow: StateFlow<k0_2> = holder.asStateFlow()

    /**
     * Called from holder's initializer. Kotlin initializes properties in declaration order, so
     * mediaSourceFactory is already set here; moving holder above it would hand the builder a null
     * factory.
     */
    private fun buildPlayer(): k0_2 {
        val builder = r_2(context)
        builder.d = p_2(1, mediaSourceFactory)
        // The builder makes one player only.
        builder.u = true
        return k0_2(builder)
    }
}
