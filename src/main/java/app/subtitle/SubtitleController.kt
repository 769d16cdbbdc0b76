/*
 * One class that plays several unrelated roles, chosen by the constructor, with the four untyped
 * fields reused by each role. In the session role, two maps link keys to tokens and tokens to
 * per-controller state f_2; every map access runs under the lock object, and commands are queued
 * per token and drained on the session's l executor. In the animation role, lock holds a c_2 whose
 * P(i) does the work for each dimension, and results are written into vectors cached in the other
 * fields. In the subtitle role, e() inflates a packet if needed, parses its control commands into
 * a PgsState and emits zero or one bitmap cue. topologicalVisit reads tokenByKey as an adjacency
 * map.
 */
package app.subtitle

import A.U0_2
import B2.e0_2
import D6.K_2
import D6.f0
import G2.d_2
import P2.H_2
import android.graphics.Bitmap
import android.graphics.Rect
import app.util.KeyValueMap
import app.util.LookupMap
import g0.m_2
import gb.j_2
import io.sentry.L0_2
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.Inflater
import m3.k_2
import m3.l
import app.playback2.c_2
import app.player.T_2
import v2.q_2
import v2.x_2
import w.L_2
import w.M_2
import x.C_2
import x.I0_2
import x.s_2
import z3.f_2
import z3.j0_2
import z3.j1_2
import z3.k1_2
import z3.r0_2

// The four fields are shared by the different roles of this class; what each one holds
// depends on the constructor used and on the methods called.
class SubtitleController : l, I0_2 {
    /**
     * Synchronization object in the session role; the per-dimension c_2 in the animation methods;
     * the q_2 input buffer in e().
     */
    var lock: Any? = null
    /**
     * Key-to-token map in the session role; the inflate target buffer in e(); the adjacency map in
     * topologicalVisit; the cached result vector of v().
     */
    var tokenByKey: Any? = null
    /**
     * Token-to-state map in the session role; the PgsState in e(); the cached vector shared by h()
     * and getVelocityForDuration().
     */
    var stateByToken: Any? = null
    /**
     * WeakReference to the session, so the controller does not keep it reachable; the Inflater in
     * e(); the vector shared by G() and getTarget().
     */
    var ownerRef: Any? = null

    constructor(value: Any?) {
        lock = value
    }

    constructor(session: r0_2) {
        tokenByKey = KeyValueMap<Any?, Any?>(0)
        stateByToken = KeyValueMap<Any?, Any?>(0)
        lock = Any()
        ownerRef = WeakReference(session)
    }

    /**
     * When items is null, lock falls back to f0.q, so lock is never null after this constructor.
     */
    constructor(items: f0<*>?, state: m_2, handler: j_2, options: L0_2) {
        lock = if (items != null) K_2.x(items) else f0.q
        tokenByKey = state
        stateByToken = handler
        ownerRef = options
    }

    constructor(spec: C_2) : this(c_2(spec, 24) as Any?)

    constructor()

    /**
     * The result vector is created on the first call and reused afterwards, and getTarget() writes
     * into the same object, so a caller must copy a result it wants to keep.
     */
    override fun G(initialValue: s_2, targetValue: s_2, initialVelocity: s_2): s_2 {
        if ((ownerRef as s_2?) == null) {
            ownerRef = initialVelocity.c()
        }
        val vector = ownerRef as s_2
        for (i in 0 until vector.b()) {
            vector.e(i, (lock as c_2).P(i).e(initialValue.a(i), targetValue.a(i), initialVelocity.a(i)))
        }
        return vector
    }

    /**
     * One lock covers the lookup and the insert, so two threads registering the same key cannot
     * both create a token. For a key that is already known, only the two command sets are
     * replaced; the stored token and its state object stay.
     */
    fun register(key: Any?, token: j0_2, sessionCommands: k1_2, playerCommands: T_2) {
        synchronized(lock!!) {
            val existing = tokenFor(key)
            if (existing == null) {
                (tokenByKey as KeyValueMap<Any?, Any?>).put(key, token)
                (stateByToken as KeyValueMap<Any?, Any?>).put(token, f_2(key, d_2(3), sessionCommands, playerCommands))
            } else {
                val state = (stateByToken as KeyValueMap<Any?, Any?>).get(existing) as f_2?
                v2.c_2.g(state)
                state!!.d = sessionCommands
                state.e = playerCommands
            }
        }
    }

    /**
     * The duration across all dimensions is the largest one: dimension values of 300 and 450 give
     * 450, and an empty vector gives 0.
     */
    override fun d(initialValue: s_2, targetValue: s_2, initialVelocity: s_2): Long {
        val count = initialValue.b()
        var duration = 0L
        for (i in 0 until count) {
            duration = Math.max(duration, (lock as c_2).P(i).d(initialValue.a(i), targetValue.a(i), initialVelocity.a(i)))
        }
        return duration
    }

    /**
     * Both the Inflater and the inflate buffer are kept between calls. The parse state is reset at
     * the start of each call, so values from an earlier packet cannot leak into this one.
     */
    override fun e(data: ByteArray, offset: Int, length: Int, outputOptions: k_2, output: v2.f_2<m3.a_2>) {
        val buffer = lock as q_2
        buffer.E(data, offset + length)
        buffer.G(offset)
        if ((ownerRef as Inflater?) == null) {
            ownerRef = Inflater()
        }
        val inflater = ownerRef as Inflater
        // 0x78 is the first byte of a zlib stream
        if (buffer.a() > 0 && (buffer.a[buffer.b].toInt() and 0xff) == 120) {
            val inflated = tokenByKey as q_2
            if (x_2.A(buffer, inflated, inflater)) {
                buffer.E(inflated.a, inflated.c)
            }
        }
        val state = stateByToken as PgsState
        state.hasColors = false
        var cue: u2.b_2? = null
        state.boundingBox = null
        state.firstFieldOffset = -1
        state.secondFieldOffset = -1
        val available = buffer.a()
        // Parsing runs only if the value read first equals the bytes that remain; otherwise the
        // method goes straight to emitting an empty cue list.
        if (available >= 2 && buffer.A() == available) {
            val palette = state.palette
            if (palette != null && state.hasPlane) {
                buffer.H(buffer.A() - 2)
                val end = buffer.A()
                // Commands are read until the end position is reached or the buffer runs out. Any
                // unknown command, or any command with too few operand bytes, ends the loop.
                while (buffer.b < end && buffer.a() > 0) {
                    val command = buffer.u()
                    val colors = state.colors
                    when (command) {
                        0, 1, 2 -> continue
                        3 -> {
                            if (buffer.a() < 2) break
                            val first = buffer.u()
                            val second = buffer.u()
                            // Each operand byte holds two 4-bit palette indices; the first byte
                            // fills colors 3 and 2 (high nibble first), and the second byte fills
                            // colors 1 and 0.
                            colors[3] = PgsState.paletteColor(palette, first shr 4)
                            colors[2] = PgsState.paletteColor(palette, first and 0xf)
                            colors[1] = PgsState.paletteColor(palette, second shr 4)
                            colors[0] = PgsState.paletteColor(palette, second and 0xf)
                            state.hasColors = true
                            continue
                        }
                        4 -> {
                            // Alpha is applied only on top of colors set by command 3 earlier in
                            // this packet; without those colors the loop stops.
                            if (buffer.a() >= 2 && state.hasColors) {
                                val first = buffer.u()
                                val second = buffer.u()
                                colors[3] = PgsState.withAlpha(colors[3], first shr 4)
                                colors[2] = PgsState.withAlpha(colors[2], first and 0xf)
                                colors[1] = PgsState.withAlpha(colors[1], second shr 4)
                                colors[0] = PgsState.withAlpha(colors[0], second and 0xf)
                                continue
                            }
                            break
                        }
                        5 -> {
                            if (buffer.a() < 6) break
                            val b0 = buffer.u()
                            val b1 = buffer.u()
                            val b2 = buffer.u()
                            val b3 = buffer.u()
                            val b4 = buffer.u()
                            val b5 = buffer.u()
                            // Twelve-bit coordinates are packed into three bytes per axis. For
                            // bytes 01 23 45 06 78 9A this gives left 0x012=18, right 0x345+1=838,
                            // top 0x067=103 and bottom 0x89A+1=2203, so the width is 820.
                            state.boundingBox = Rect(
                                (b0 shl 4) or (b1 shr 4),
                                (b3 shl 4) or (b4 shr 4),
                                (((b1 and 0xf) shl 8) or b2) + 1,
                                (((b4 and 0xf) shl 8) or b5) + 1
                            )
                            continue
                        }
                        6 -> {
                            if (buffer.a() < 4) break
                            // The two values read in turn are the buffer positions where the two
                            // pixel fields begin; -1 marks a field that was never given.
                            state.firstFieldOffset = buffer.A()
                            state.secondFieldOffset = buffer.A()
                            continue
                        }
                        else -> break
                    }
                }
            }
            if (state.palette != null && state.hasPlane && state.hasColors) {
                val bounds = state.boundingBox
                // A bitmap is built only when there are colors, a palette, a plane flag, a box of
                // at least 2x2 pixels and both field offsets.
                if (bounds != null && state.firstFieldOffset != -1 && state.secondFieldOffset != -1 && bounds.width() >= 2 && state.boundingBox.height() >= 2) {
                    val area = state.boundingBox
                    val width = area.width()
                    val pixels = IntArray(area.height() * width)
                    val bitReader = H_2()
                    // Both decodeField calls write into the same pixel array; the bit reader is
                    // reset to the buffer before each field's offset.
                    buffer.G(state.firstFieldOffset)
                    bitReader.o(buffer)
                    state.decodeField(bitReader, true, area, pixels)
                    buffer.G(state.secondFieldOffset)
                    bitReader.o(buffer)
                    state.decodeField(bitReader, false, area, pixels)
                    val bitmap = Bitmap.createBitmap(pixels, area.width(), area.height(), Bitmap.Config.ARGB_8888)
                    // Cue position and size are fractions of the plane: with a left of 18 and a
                    // planeWidth of 720, the cue starts at 0.025 of the width.
                    val left = area.left.toFloat() / state.planeWidth
                    val top = area.top.toFloat() / state.planeHeight
                    val relativeWidth = area.width().toFloat() / state.planeWidth
                    val relativeHeight = area.height().toFloat() / state.planeHeight
                    cue = u2.b_2(null, null, null, bitmap, top, 0, 0, left, 0, Int.MIN_VALUE, -3.4028235E38f, relativeWidth, relativeHeight,
                        false, -16777216, Int.MIN_VALUE, 0.0f)
                }
            }
        }
        val cues = if (cue != null) K_2.B(cue) else f0.q
        output.accept(m3.a_2(-9223372036854775807L, 5000000L, cues))
    }

    /**
     * This only records the command and ORs its code into the pending set; nothing runs until
     * requestUpdate starts draining the queue.
     */
    fun enqueueCommand(token: j0_2, commandCode: Int, command: z3.e_2) {
        synchronized(lock!!) {
            val state = (stateByToken as KeyValueMap<Any?, Any?>).get(token) as f_2?
            if (state != null) {
                val pending = state.g
                val builder = U0_2()
                builder.c(pending.a)
                builder.b(commandCode)
                state.g = T_2(builder.f())
                state.c.add(command)
            }
        }
    }

    /**
     * Depth-first post-order: each node is added to path after all its neighbours, so for A→B the
     * path becomes [B, A]. visited holds only the current recursion stack, so A→B→A finds A again
     * and throws.
     */
    fun topologicalVisit(node: Any?, path: ArrayList<Any?>, visited: HashSet<Any?>) {
        if (path.contains(node)) return
        if (visited.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }

        visited.add(node)
        val neighbors = (tokenByKey as LookupMap<Any?, Any?>).get(node) as ArrayList<Any?>?
        if (neighbors != null) {
            val count = neighbors.size
            for (index in 0 until count) {
                topologicalVisit(neighbors[index], path, visited)
            }
        }

        // The node leaves the stack once it is finished, so shared dependencies reached by two
        // routes are not taken for cycles.
        visited.remove(node)
        path.add(node)
    }

    override fun h(playTimeNanos: Long, initialValue: s_2, targetValue: s_2, initialVelocity: s_2): s_2 {
        if ((stateByToken as s_2?) == null) {
            stateByToken = initialVelocity.c()
        }
        val vector = stateByToken as s_2
        for (i in 0 until vector.b()) {
            vector.e(i, (lock as c_2).P(i).c(playTimeNanos, initialValue.a(i), targetValue.a(i), initialVelocity.a(i)))
        }
        return vector
    }

    /**
     * Each round clears continueRunning, and only the callback holds that flag, so the loop goes
     * on only when the callback sets it again. An empty queue clears state.f, which lets the next
     * requestUpdate start draining.
     */
    fun processQueue(state: f_2) {
        val session = (ownerRef as WeakReference<*>).get() as r0_2?
        if (session != null) {
            val continueRunning = AtomicBoolean(true)
            while (continueRunning.get()) {
                continueRunning.set(false)
                val command = state.c.poll() as z3.e_2?
                if (command == null) {
                    state.f = false
                    return
                }
                val runningInline = AtomicBoolean(true)
                val token = tokenFor(state.a)
                val callback = d5.a_2(this, command, runningInline, state, continueRunning, 2)
                val task = e0_2(session, token, callback, 21)
                x_2.I(session.l, task)
                // runningInline is cleared right after the task is handed to the executor, so the
                // callback can tell whether it ran during that call.
                runningInline.set(false)
            }
        }
    }

    /**
     * The pending command set is moved into a queued command and replaced by T_2.b. state.f works
     * as a guard, so a drain that is already running is not started a second time.
     */
    fun requestUpdate(token: j0_2) {
        synchronized(lock!!) {
            val state = (stateByToken as KeyValueMap<Any?, Any?>).get(token) as f_2?
            if (state != null) {
                val pending = state.g
                state.g = T_2.b
                state.c.add(z3.d_2(this, token, pending))
                if (state.f) return
                state.f = true
                processQueue(state)
            }
        }
    }

    fun getStateFor(token: j0_2): T_2? {
        synchronized(lock!!) {
            val state = (stateByToken as KeyValueMap<Any?, Any?>).get(token) as f_2? ?: return null
            return state.e
        }
    }

    fun getTokens(): K_2<Any?> {
        synchronized(lock!!) {
            return K_2.x((tokenByKey as KeyValueMap<Any?, Any?>).values)
        }
    }

    fun tokenFor(key: Any?): j0_2? = synchronized(lock!!) { (tokenByKey as KeyValueMap<Any?, Any?>).get(key) as j0_2? }

    /**
     * Only the map lookup holds the lock; the callback is read after the lock is released.
     */
    fun getCallback(token: j0_2): d_2? {
        val state = synchronized(lock!!) { (stateByToken as KeyValueMap<Any?, Any?>).get(token) as f_2? }
        if (state != null) {
            return state.b
        }
        return null
    }

    /**
     * For each dimension the target is the value plus the fling distance, signed by the velocity:
     * a negative velocity moves the target below the start value. The distance is
     * exp(r/(r-1)·deceleration)·(a·b) of the L_2 spec, where r is M_2.a.
     */
    fun getTarget(initialValue: s_2, initialVelocity: s_2): s_2 {
        if ((ownerRef as s_2?) == null) {
            ownerRef = initialValue.c()
        }
        val vector = ownerRef as s_2
        for (i in 0 until vector.b()) {
            val value = initialValue.a(i)
            val velocity = initialVelocity.a(i)
            val flingSpec = (lock as c_2).e as L_2
            val deceleration = flingSpec.b(velocity)
            val decelerationRate = M_2.a
            val factor = flingSpec.a * flingSpec.b
            val distance = (Math.exp(decelerationRate / (decelerationRate - 1.0) * deceleration) * factor).toFloat()
            vector.e(i, Math.signum(velocity) * distance + value)
        }
        return vector
    }

    /**
     * The play time is converted to milliseconds and divided by the fling duration, giving 0.25
     * for 50,000,000 ns over 200 ms, or 1 when the duration is not positive. Because the duration
     * is in milliseconds, the ×1000 turns a per-millisecond rate into a per-second rate.
     */
    fun getVelocityForDuration(playTimeNanos: Long, initialValue: s_2, initialVelocity: s_2): s_2 {
        if ((stateByToken as s_2?) == null) {
            stateByToken = initialValue.c()
        }
        val vector = stateByToken as s_2
        for (i in 0 until vector.b()) {
            val velocity = initialVelocity.a(i)
            val animations = lock as c_2
            val playTimeMillis = playTimeNanos / 1000000L
            val flingInfo = (animations.e as L_2).a(velocity)
            val duration = flingInfo.c
            val progress = w.c_2.a(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f)
            vector.e(i, Math.signum(flingInfo.a) * progress.b * flingInfo.b / duration * 1000.0f)
        }
        return vector
    }

    fun isRegistered(token: j0_2): Boolean = synchronized(lock!!) {
        (stateByToken as KeyValueMap<Any?, Any?>).get(token) != null
    }

    /**
     * Both the controller's own player commands and the live session's commands must allow the
     * code; if the session has been collected, the result is false.
     */
    fun isCommandAvailable(token: j0_2, commandCode: Int): Boolean {
        val state = synchronized(lock!!) { (stateByToken as KeyValueMap<Any?, Any?>).get(token) as f_2? }
        val session = (ownerRef as WeakReference<*>).get() as r0_2?
        return state != null && state.e.a(commandCode) && session != null && session.t.B().a(commandCode)
    }

    /**
     * Matching is by the numeric code of each session command, and code 0 is rejected by the
     * check; containsCommand compares the whole command instead.
     */
    fun hasCommand(token: j0_2, commandCode: Int): Boolean {
        val state = synchronized(lock!!) { (stateByToken as KeyValueMap<Any?, Any?>).get(token) as f_2? }
        if (state != null) {
            val sessionCommands = state.d
            v2.c_2.a("Use contains(Command) for custom command", commandCode != 0)
            for (command in sessionCommands.a) {
                if ((command as j1_2).a == commandCode) {
                    return true
                }
            }
            return false
        }
        return false
    }

    override fun v(playTimeNanos: Long, initialValue: s_2, targetValue: s_2, initialVelocity: s_2): s_2 {
        if ((tokenByKey as s_2?) == null) {
            tokenByKey = initialValue.c()
        }
        val vector = tokenByKey as s_2
        for (i in 0 until vector.b()) {
            vector.e(i, (lock as c_2).P(i).b(playTimeNanos, initialValue.a(i), targetValue.a(i), initialVelocity.a(i)))
        }
        return vector
    }

    fun containsCommand(token: j0_2, command: j1_2): Boolean {
        val state = synchronized(lock!!) { (stateByToken as KeyValueMap<Any?, Any?>).get(token) as f_2? }
        if (state != null) {
            val sessionCommands = state.d
            if (sessionCommands.a.contains(command)) {
                return true
            }
        }
        return false
    }

    /**
     * Both map entries are removed under the lock, so the maps stay consistent with each other.
     * The release call and the scheduling on the session run after the lock is freed; an unknown
     * token returns early.
     */
    fun unregister(token: j0_2) {
        val state = synchronized(lock!!) {
            val removed = (stateByToken as KeyValueMap<Any?, Any?>).remove(token) as f_2? ?: return
            (tokenByKey as KeyValueMap<Any?, Any?>).remove(removed.a)
            removed
        }
        state.b.a()
        val session = (ownerRef as WeakReference<*>).get() as r0_2?
        if (session != null && !session.i()) {
            x_2.I(session.l, z3.c_2(session, token, 0))
        }
    }
}
