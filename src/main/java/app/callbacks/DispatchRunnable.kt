/*
 * Queues one of many unrelated deferred actions as a single Runnable: up to three untyped
 * arguments sit in target, value and extra, and the integer kind picks which branch of run() casts
 * and uses them. The two secondary constructors set kind themselves and place their arguments into
 * the slots, each dropping one argument. The branches cover media-session controller setup and
 * custom-command dispatch, reflective client calls with dynamic proxies, font loading, Sentry
 * replay capture and persistence, future chaining and transport scheduling. A wrong pairing of
 * kind and argument types is not caught at construction; it surfaces as a ClassCastException only
 * when run() executes.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.KeyEvent
import B2.N_2
import B2.f0
import B2.n0_2
import com.appsflyer.internal.AFb1tSDK
import com.appsflyer.internal.AFd1bSDK
import com.appsflyer.internal.AFj1lSDK
import com.appsflyer.internal.AFj1vSDK
import com.valmeria.karaoke.mobile.player.PlayerService
import io.sentry.B1_2
import io.sentry.J0_2
import io.sentry.L0_2
import io.sentry.M0_2
import io.sentry.P1_2
import io.sentry.R1_2
import io.sentry.android.replay.ReplayIntegration
import io.sentry.l1_2
import java.io.BufferedWriter
import java.io.StringWriter
import java.lang.reflect.Proxy
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Logger
import z3.I0_2
import z3.Y0_2
import z3.j1_2
import z3.k1_2
import z3.n1_2
import z3.p1_2

/**
 * Runnable that carries up to three arguments and performs one of several
 * deferred actions, selected by [kind].
 */
class DispatchRunnable(
    val target: Any?,
    val value: Any?,
    val extra: Any?,
    val kind: Int
) : Runnable {

    /**
     * The callback argument is not stored. Scheduler, transport context and event become target,
     * value and extra, and kind 19 selects the transport-scheduling branch.
     */
    constructor(scheduler: w5.a_2, transportContext: r5.i, callback: Y4.d_2, event: r5.h_2) :
        this(scheduler, transportContext, event, 19)

    /**
     * The manager argument is dropped. Controller, action and extras become target, value and
     * extra, and kind 20 selects the custom-command branch.
     */
    constructor(manager: z3.f0, controller: z3.v_2, action: String?, extras: Bundle?) :
        this(controller, action, extras, 20)

    /**
     * Each branch reads the three slots by position and casts them. Any kind outside 0 to 23 falls
     * to the else branch, which treats target as a session, so a mismatched kind fails at its
     * first cast.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val receiver = target as f0
                // The result of value.i() is used twice: converted through D6.K_2.x into
                // tracker.i_2, and as the source of the first element read below.
                val periods = (value as D6.G_2).i()
                val collector = receiver.c
                val player: N_2 = collector.s
                val tracker: C2.g_2 = collector.p
                tracker.i_2 = D6.K_2.x(periods)
                // With an empty list, r and s keep their previous values. Only a non-empty list
                // replaces r with its first element and s with extra.
                if (!periods.isEmpty()) {
                    tracker.r = periods.get(0) as I2.G_2?
                    tracker.s = extra as I2.G_2
                }
                // q is computed lazily, once, from the player, i_2, r and e. Later runs keep that
                // first q even when the list changes.
                if (tracker.q == null) {
                    tracker.q = C2.g_2.w(player, tracker.i_2 as D6.K_2, tracker.r as I2.G_2?, tracker.e as s2.i0_2)
                }
                // P runs last, so it sees the i_2, r, s and q values set above.
                tracker.P(player.r0())
            }
            1 -> {
                // Cases 1 and 2 share the same receiver lookup and pair layout: first is an Int
                // and second is a nullable I2.G_2. They differ only in the method called and in
                // what extra holds.
                val collector = (target as n0_2).e.i as C2.h_2
                val event = value as Pair<*, *>
                collector.x(event.first as Int, event.second as I2.G_2?, extra as Exception?)
            }
            2 -> {
                val collector = (target as n0_2).e.i as C2.h_2
                val event = value as Pair<*, *>
                collector.R(event.first as Int, event.second as I2.G_2?, extra as I2.C_2?)
            }
            3 -> {
                // value is the listener, and the event's a and b fields are forwarded to it
                // together with a nullable error.
                val event = target as E2.l
                val listener = value
                val error = extra as Exception?
                (listener as E2.m_2).x(event.a, event.b, error)
            }
            4 -> {
                val wrapper = target as n9.D_2
                val version = value as O4.s_2
                val context = extra as Context
                // When b5.a_2.b returns true for the class, the action is skipped entirely. Any
                // Throwable from the call goes to b5.a_2.a instead of leaving run(); cases 5 and 6
                // follow the same pattern.
                if (!b5.a_2.b(O4.f_2::class.java)) {
                    try {
                        (wrapper.d as O4.g_2).a(O4.t_2.SUBS, O4.e_2(version, context, 1))
                    } catch (e: Throwable) {
                        b5.a_2.a(e, O4.f_2::class.java)
                    }
                }
            }
            5 -> {
                val wrapper = target as O4.l
                val productType = value as O4.t_2
                val completionHandler = extra as Runnable
                if (!b5.a_2.b(O4.l::class.java)) {
                    try {
                        // A dynamic proxy implementing the interface held in f receives the
                        // callbacks. The completion handler is given to O4.i with the wrapper and
                        // product type, so it is reached through the proxy rather than run here.
                        val listener = Proxy.newProxyInstance(
                            wrapper.f.classLoader,
                            arrayOf(wrapper.f),
                            O4.i(wrapper, productType, completionHandler)
                        )
                        val clientClass = wrapper.b
                        val method = wrapper.j
                        var client: Any? = null
                        // This per-instance check can leave client null, either when it returns
                        // true or when reading a throws. The reflective call below still runs in
                        // that case, with a null receiver.
                        if (!b5.a_2.b(wrapper)) {
                            try {
                                client = wrapper.a
                            } catch (e: Throwable) {
                                b5.a_2.a(e, wrapper)
                            }
                        }
                        // Invokes method j of class b on client, passing the product type's d
                        // value and the proxy.
                        O4.u_2.Z(clientClass, method, client, productType.d, listener)
                    } catch (e: Throwable) {
                        b5.a_2.a(e, O4.l::class.java)
                    }
                }
            }
            6 -> {
                val wrapper = target as O4.m_2
                val productType = value as O4.t_2
                val completionHandler = extra as Runnable
                if (!b5.a_2.b(O4.m_2::class.java)) {
                    try {
                        // Same proxy pattern as case 5, except the handler state is passed as an
                        // Object array of product type and then completion handler.
                        val listener = Proxy.newProxyInstance(
                            wrapper.o.classLoader,
                            arrayOf(wrapper.o),
                            O4.k_2(wrapper, arrayOf<Any>(productType, completionHandler))
                        )
                        val clientClass = wrapper.b
                        val method = wrapper.q
                        var params: Any? = null
                        var client: Any?
                        if (!b5.a_2.b(wrapper)) {
                            try {
                                client = wrapper.a
                            } catch (e: Throwable) {
                                b5.a_2.a(e, wrapper)
                                client = null
                            }
                        } else {
                            client = null
                        }
                        val builderClass = wrapper.k
                        if (!b5.a_2.b(wrapper)) {
                            try {
                                // Build the query parameters: newBuilder() -> set product type -> build()
                                val builder = O4.u_2.Z(wrapper.i, wrapper.r, null)
                                val typedBuilder = O4.u_2.Z(builderClass, wrapper.t, builder, productType.d)
                                // All three steps share one try, so a failure at any step leaves
                                // params null rather than holding a partly built value.
                                params = O4.u_2.Z(builderClass, wrapper.s, typedBuilder)
                            } catch (e: Throwable) {
                                b5.a_2.a(e, wrapper)
                            }
                        }
                        O4.u_2.Z(clientClass, method, client, params, listener)
                    } catch (e: Throwable) {
                        b5.a_2.a(e, O4.m_2::class.java)
                    }
                }
            }
            7 -> {
                val loader = target as B8.a_2
                val callback = value as S3.a_2
                val executor = extra as ThreadPoolExecutor
                try {
                    // A null from R4.f_2.v is turned into a thrown RuntimeException, so it reaches
                    // the same catch as every other failure.
                    val request = R4.f_2.v(loader.d)
                    if (request == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val metadataLoader = request.b as Z1.o_2
                    // The executor is assigned while holding p's monitor.
                    synchronized(metadataLoader.p) {
                        metadataLoader.r = executor
                    }
                    (request.b as Z1.h_2).a(Z1.k_2(callback, executor))
                } catch (e: Throwable) {
                    // On any failure the callback receives the Throwable and the executor is shut
                    // down. On success the executor is left running after being handed to Z1.k_2.
                    callback.H(e)
                    executor.shutdown()
                }
            }
            // Cases 8 to 10 forward the three slots unchanged to static helpers. Every slot is
            // cast to a nullable type, so null arguments pass through.
            8 -> AFb1tSDK.a(target as AFb1tSDK?, value as Context?, extra as Intent?)
            9 -> AFd1bSDK.c(target as AFd1bSDK?, value as Throwable?, extra as String?)
            10 -> AFj1lSDK.d(target as AFj1lSDK?, value as AFj1vSDK?, extra as Runnable?)
            11 -> {
                val handler = target as e5.c_2
                val request = value as e5.r_2
                val values = extra as Bundle
                // After i succeeds, q receives the bundle and a null error. If i throws D4.t_2, q
                // receives a null bundle and the exception instead.
                try {
                    handler.i(request, values)
                    handler.q(request, values, null)
                } catch (e: D4.t_2) {
                    handler.q(request, null, e)
                }
            }
            12 -> {
                val handler = target as e5.E_2
                val request = value as e5.r_2
                val extras = extra as Bundle
                try {
                    handler.i(request, extras)
                    handler.p(request, extras)
                } catch (e: D4.A_2) {
                    val error = e.d
                    handler.o(request, error.p, error.a(), "${error.e}")
                } catch (e: D4.t_2) {
                    handler.o(request, null, e.message, null)
                }
            }
            13 -> {
                val bitmap = target as Bitmap
                val recorder = value as io.sentry.android.replay.q_2
                val viewHierarchy = extra as io.sentry.android.replay.viewhierarchy.d_2
                val canvas = Canvas(bitmap)
                canvas.setMatrix((recorder.v as a9.i).getValue() as Matrix?)
                viewHierarchy.a(A.k_2(recorder, bitmap, canvas, 18))
                // An immutable ARGB_8888 copy is the bitmap passed to replay and kept in y. The
                // original bitmap is recycled at the end, leaving only the copy valid.
                val screenshot: Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false)
                val replay: ReplayIntegration = recorder.p
                replay.s(screenshot)
                // The previously stored screenshot is recycled before it is replaced, so y holds
                // at most one retained copy.
                val previous = recorder.y
                previous?.recycle()
                recorder.y = screenshot
                // w is reset only after y has been updated.
                recorder.w.set(false)
                bitmap.recycle()
            }
            14 -> {
                val task = target as Runnable
                val options = value as B1_2
                val taskName = extra as String
                try {
                    // Any Throwable from the task, including Errors, is logged at ERROR with the
                    // task name and not rethrown.
                    task.run()
                } catch (e: Throwable) {
                    options.getLogger().p(l1_2.ERROR, "Failed to execute task " + taskName, e)
                }
            }
            15 -> {
                val persister = target as io.sentry.android.replay.util.a_2
                val recording = value as J0_2
                val cache = extra as io.sentry.android.replay.i
                // The recording is serialized as text with the serializer from persister.e, and
                // that text is stored through cache.j together with persister.d.
                val writer = StringWriter()
                persister.e.getSerializer().f(recording, BufferedWriter(writer))
                cache.j(persister.d, writer.toString())
            }
            16 -> {
                val scopeCache = target as io.sentry.cache.e_2
                val trace = value as P1_2?
                if (trace == null) {
                    val context = (extra as M0_2).q
                    val fallback = P1_2(context.e as io.sentry.protocol.t_2, context.i_2 as R1_2, "default", null, null)
                    fallback.u = "auto"
                    scopeCache.k(fallback, "trace.json")
                } else {
                    scopeCache.k(trace, "trace.json")
                }
            }
            17 -> {
                val future = target as H6.z_2
                val resultFuture = value as H6.F_2
                val function = extra as H6.q_2
                // The input future's outcome decides what happens. Cancellation calls
                // cancel(false) on resultFuture. An ExecutionException passes its cause, or itself
                // when the cause is null. Runtime exceptions and Errors are set as they are. Each
                // of these cases returns before function is applied.
                val result: Any? = try {
                    R4.f_2.J(future)
                } catch (e: CancellationException) {
                    resultFuture.cancel(false)
                    return
                } catch (e: ExecutionException) {
                    val cause = e.cause
                    resultFuture.n(cause ?: e)
                    return
                } catch (e: RuntimeException) {
                    resultFuture.n(e)
                    return
                } catch (e: Error) {
                    resultFuture.n(e)
                    return
                }
                try {
                    // Only a successfully obtained result reaches function. An exception from
                    // apply fails resultFuture instead of escaping run().
                    resultFuture.o(function.apply(result))
                } catch (e: Throwable) {
                    resultFuture.n(e)
                }
            }
            18 -> {
                val future: H6.p_2 = target as H6.F_2
                val task = value as DispatchRunnable
                val result = extra as n1_2
                try {
                    // Skip when the future has already been cancelled
                    if (future.d !is H6.a_2) {
                        // The task runs before the result is set, so the future completes only
                        // after the task finishes. A throw from the task fails the future instead.
                        task.run()
                        future.m(result)
                    }
                } catch (e: Throwable) {
                    future.n(e)
                }
            }
            19 -> {
                val transportContext = value as r5.i
                val transportName = transportContext.a
                val event = extra as r5.h_2
                val scheduler = target as w5.a_2
                // Exceptions raised while looking up or scheduling are logged as warnings rather
                // than propagated.
                val logger: Logger = w5.a_2.f
                try {
                    val backend = scheduler.c.a(transportName)
                    if (backend == null) {
                        val message = "Transport backend '" + transportName + "' is not registered"
                        logger.warning(message)
                        IllegalArgumentException(message)
                    } else {
                        // The backend transforms the event. The transformed event, scheduler and
                        // transport context are wrapped in K2.e_2 and passed to the guard's p.
                        val decorated = (backend as p5.b_2).a(event)
                        val guard = scheduler.e
                        val criticalSection = K2.e_2(scheduler, transportContext, decorated, 3)
                        (guard as y5.g_2).p(criticalSection)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                }
            }
            20 -> {
                val controller = target as z3.v_2
                // U0 is called before each read of impl in this branch.
                controller.U0()
                val impl = controller.c
                // When impl.k() is false, k1_2.b stands in for impl.L0().
                val iterator = (if (!impl.k()) k1_2.b else impl.L0()).a.u_4()
                val action = value as String?
                var match: j1_2? = null
                // Look for an available custom command with the same action
                while (iterator.hasNext()) {
                    val command = iterator.next() as j1_2
                    // A command matches when its a field is 0 and its b equals action. The first
                    // match ends the loop.
                    if (command.a == 0 && command.b.equals(action)) {
                        match = command
                        break
                    }
                }
                if (match != null) {
                    controller.U0()
                    // The command set is read again and the match must still be in it before
                    // anything is sent.
                    val available: k1_2 = if (!impl.k()) k1_2.b else impl.L0()
                    if (available.a.contains(match)) {
                        val command = j1_2(action, extra as Bundle?)
                        controller.U0()
                        // When impl.k() is false, O0 is not called, and a future from R4.f_2.O
                        // wrapping n1_2(-100) takes its place, so the listener is still attached.
                        val sessionResult: H6.z_2 = if (impl.k()) {
                            impl.O0(command)
                        } else {
                            R4.f_2.O(n1_2(-100))
                        }
                        val listener = B3.f_2(action, 10, false)
                        // The listener is attached through H6.t_2, with H6.r_2.INSTANCE as the
                        // executor argument.
                        sessionResult.a(H6.t_2(0, sessionResult, listener), H6.r_2.INSTANCE)
                    }
                }
            }
            21 -> {
                val session = target as z3.r0_2
                // x holds value only while the runnable runs and is set back to null afterwards.
                session.x = value as z3.j0_2?
                (extra as Runnable).run()
                session.x = null
            }
            22 -> {
                val dispatcher = target as A3.i
                val session = dispatcher.c as z3.r0_2
                val controller = value as z3.j0_2
                // When session.h(controller) is true, the key event goes to session.a with both
                // flags false. Otherwise the stub's U is called with the controller's a and a t0_2
                // built from the stub.
                if (session.h(controller)) {
                    session.a(extra as KeyEvent?, false, false)
                } else {
                    val controllerInfo: A3.k0_2 = controller.a
                    val stub: z3.A0_2 = session.h
                    stub.U(1, z3.t0_2(stub, 1), controllerInfo, true)
                }
                // b is cleared after either path.
                dispatcher.b = null
            }
            23 -> {
                val service = target as PlayerService
                val manager = value as z3.f0
                val controllers = manager.s
                val session = extra as z3.l0_2
                if (!controllers.containsKey(session)) {
                    val sessionService: PlayerService = manager.d
                    val listener = z3.e0_2(manager, sessionService, session)
                    val connectionHints = Bundle()
                    // The hints carry this flag set to true and are copied into a new Bundle
                    // before reaching the controller.
                    connectionHints.putBoolean("androidx.media3.session.MediaNotificationManager", true)
                    val token: p1_2 = session.a.j
                    v2.x_2.r()
                    val hints = Bundle(connectionHints)
                    val mainLooper: Looper = Looper.getMainLooper()
                    val controllerFuture = z3.w_2(mainLooper)
                    // A bitmap loader is supplied only when token.a.c() is true; otherwise null is
                    // passed.
                    val bitmapLoader = if (token.a.c()) L0_2(y2.i(sessionService)) else null
                    val controller = z3.v_2(sessionService, token, hints, listener, mainLooper, controllerFuture, bitmapLoader)
                    // The controller is delivered to controllerFuture through a main-looper
                    // Handler. The map entry wraps that same future, so the entry exists before
                    // the future completes.
                    v2.x_2.I(Handler(mainLooper), z3.s_2(controllerFuture, controller, 0))
                    controllers.put(session, z3.d0_2(controllerFuture))
                    // D2.u_2 runs when controllerFuture completes, using manager.q as the executor
                    // argument.
                    controllerFuture.a(D2.u_2(manager, controllerFuture, listener, session, 9), manager.q)
                }
                // The session's w is replaced with a z3.b0_2 around the service whether or not a
                // controller was just created.
                session.a.w = z3.b0_2(service)
            }
            else -> {
                // Nothing happens when session.i() is true. Otherwise player t and the nullable
                // controller go to Y0_2.j; value must still cast to I0_2.
                val session = target as z3.r0_2
                if (!session.i()) {
                    val player = session.t
                    val stub = value as I0_2
                    val controller = extra as z3.k0_2?
                    Y0_2.j(player, controller)
                }
            }
        }
    }
}
