/*
 * Holds the two player controllers and publishes which one is connected, starting with
 * regularPlayerManager. connect builds a session token for PlayerService, passes it with a looper
 * and handler into z3.v_2, keeps the handler in playerFuture and registers a CastingDeviceListener
 * on it through an executor chosen by SDK level.
 */
package app.karaoke.playback

import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import app.listeners.CastingDeviceListener
import com.valmeria.karaoke.mobile.player.PlayerService
import io.sentry.L0_2
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class PlayerControllerFactory(private val context: Context, val regularPlayerManager: CatalogManager, val castingPlayerManager: CastingPlayerController, private val songQueueManager: SongQueueManager) {
    var mediaController: z3.v_2? = null;

    val connectedState = MutableStateFlow<BasePlayerController>(regularPlayerManager)
    val connectedFlow = connectedState.asStateFlow()

    var playerFuture: z3.w_2? = null

    /**
     * True until the first connect call; connect does its setup only while this is true.
     */
    var initialized = true

    fun connect() {
        if (initialized) {
            val context = context

            val playerServiceClass = PlayerService::class.java

            val sessionToken = z3.p1_2(context, ComponentName(context, playerServiceClass))

            val bundle = Bundle.EMPTY

            // The controller's listener keeps every default (androidx.lifecycle.Z_2 in the first
            // commit, a class of many roles that stays out of the build).
            val lifeCycleOwner = object : z3.t_2 {}

            v2.x_2.r().let { sessionLooper ->
                val sessionHandler = z3.w_2(sessionLooper)

                val sessionActivity: L0_2? = if (sessionToken.a.c()) {
                    L0_2(y2.i(context))
                } else {
                    null
                }

                val playerManager = z3.v_2(context, sessionToken, bundle, lifeCycleOwner, sessionLooper, sessionHandler, sessionActivity)
                v2.x_2.I(Handler(sessionLooper), z3.s_2(sessionHandler, playerManager, 0))
                playerFuture = sessionHandler;

                val controllerConnectionCallback = CastingDeviceListener(this, 20)

                // API 28 and up take the executor from C1.b_2.d(context); older versions wrap a
                // Handler on the main looper.
                val executor: Executor = if (Build.VERSION.SDK_INT >= 28) {
                    C1.b_2.d(context);
                } else {
                    context.mainLooper.let {
                        val handler = Handler(it)

                        H1.d_2(handler, 0)
                    }
                }

                sessionHandler.a(H6.t_2(0, sessionHandler, controllerConnectionCallback), executor)
            }
        }
        // Cleared whether or not the body ran, so setup happens at most once per instance.
        initialized = false
    }
}
