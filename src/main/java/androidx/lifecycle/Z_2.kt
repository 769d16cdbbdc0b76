/*
 * Gathers several unrelated static helpers, plus an instance that answers several interfaces with
 * fixed results. h and l share AsyncTimeout's lock, condition and a linked queue kept sorted by
 * absolute time, which hangs off the head sentinel. h splices a node into that queue and signals
 * the condition when the front changes; l waits on the condition and unlinks the expired front
 * node. Other helpers interpolate through a table mirrored around zero, widen a deletion at the
 * cursor to whole Z1.u_2 spans, and assemble d0_2 and q0.A_2 values from packed float pairs.
 */
package androidx.lifecycle

import android.text.Editable
import android.text.Selection

import com.google.android.gms.internal.play_billing.g2

import eb.AsyncTimeout

import io.sentry.e1_2

import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

class Z_2 :
    d4.e_2,
        io.sentry.clientreport.f_2,
    m3.j_2,
        o5.d_2,
        z3.t_2 {

    /**
     * Input that is not a g2 fails here with ClassCastException.
     */
    override fun apply(input: Any?): Any? =
        (input as g2).b()

    companion object {

        // Enqueues the timeout, starting the watchdog thread on first use.
        @JvmStatic
        fun h(
            timeout: AsyncTimeout,
            timeoutNanos: Long,
            hasDeadline: Boolean,
        ) {
            // The lazy creation of the sentinel and the splice into the queue both happen under
            // the shared lock, so they cannot interleave with any other holder of that lock.
            AsyncTimeout.lock.lock()
            try {
            // The head is a sentinel that holds no timeout of its own. Only the call that creates
            // it starts the daemon thread, so every later call just splices into the queue.
            if (AsyncTimeout.head == null) {
                AsyncTimeout.head = AsyncTimeout()
                X5.d_2("Okio Watchdog").apply {
                    isDaemon = true
                    start()
                }
            }

            /*
             * Compute the absolute deadline of this call: the earlier of the
             * timeout and the deadline.
             */
            val now = System.nanoTime()
            // With timeoutNanos 5_000_000_000 and a deadline 2_000_000_000 ns away, the result is
            // now + 2_000_000_000, the earlier of the two. Callers must give at least one limit.
            timeout.timeoutAt = when {
                timeoutNanos != 0L && hasDeadline -> now + min(
                    timeoutNanos,
                    timeout.deadlineNanoTime() - now,
                )

                timeoutNanos != 0L -> now + timeoutNanos
                hasDeadline -> timeout.deadlineNanoTime()
                else -> throw AssertionError()
            }

            // Insert the timeout into the queue, sorted by timeoutAt.
            val remainingNanos = timeout.timeoutAt - now
            var prev = AsyncTimeout.head!!
            while (true) {
                // Durations relative to now are compared rather than raw nanoTime readings, which
                // are only meaningful as differences. Because the comparison is strict, a new node
                // goes after any node with an equal time.
                if (prev.next == null || remainingNanos < prev.next!!.timeoutAt - now) {
                    timeout.next = prev.next
                    prev.next = timeout
                    if (prev === AsyncTimeout.head) AsyncTimeout.condition.signal() // Wake up the watchdog when inserting at the front.
                    break
                }
                prev = prev.next!!
            }
            } finally {
                AsyncTimeout.lock.unlock()
            }
        }

        // Finds |x| in xArray, which must be sorted ascending for the binary search, and gives the
        // result the sign of x. For example, with xArray [1, 2] and yArray [10, 30], x = -1.5
        // lands between the two entries with interp 0.5, giving -(10 + 0.5 * 20) = -20.
        @JvmStatic
        fun i(x: Float, xArray: FloatArray, yArray: FloatArray): Float {
            val size = xArray.size
            val absX = abs(x)
            val signX = sign(x)

            val i = Arrays.binarySearch(xArray, absX)
            if (i >= 0) {
                return yArray[i] * signX
            }
            // Index of the last entry below absX.
            val ip = -i - 2
            // With the table above, x = 4 gives ip 1, so the result is 30 / 2 * 4 = 60.
            // Multiplying by the signed x already carries the sign.
            if (ip >= size - 1) {
                val xLast = xArray[size - 1]
                val yLast = yArray[size - 1]
                // Extrapolate the final segment by assuming a linear function
                // through the origin; a zero final vertex gives no line.
                if (xLast == 0f) {
                    return 0f
                } else {
                    return (yLast / xLast) * x
                }
            }

            var xHi: Float
            var xLo: Float
            var yHi: Float
            var yLo: Float
            // The first segment starts at the origin, so x = 0.5 yields 5.
            if (ip == -1) { // absX < xArray[0]
                xLo = 0f
                xHi = xArray[0]
                yLo = 0f
                yHi = yArray[0]
            } else {
                xLo = xArray[ip]
                xHi = xArray[ip + 1]
                yLo = yArray[ip]
                yHi = yArray[ip + 1]
            }

            // Equal endpoints give 0 instead of dividing by zero, and the clamp keeps the result
            // inside the segment.
            val interp = max(0f, min(1f, if (xHi == xLo) 0f else (absX - xLo) / (xHi - xLo)))

            return signX * (yLo + interp * (yHi - yLo))
        }

        // Must run with AsyncTimeout.lock held, because condition.await requires it. Returns one
        // of three things: the unlinked expired node, null when the caller should retry, or the
        // head sentinel itself after a full idle period with an empty queue.
        @JvmStatic
        @Throws(InterruptedException::class)
        fun l(): AsyncTimeout? {
            // Get the next eligible node.
            val node: AsyncTimeout? = AsyncTimeout.head!!.next

            // The queue is empty. Wait for something to be enqueued.
            if (node == null) {
                val startNanos = System.nanoTime()
                AsyncTimeout.condition.await(AsyncTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                // await can return early on a signal, so the call counts as idle only if the queue
                // is still empty and the whole idle period has passed.
                return if (AsyncTimeout.head!!.next == null && System.nanoTime() - startNanos >= AsyncTimeout.IDLE_TIMEOUT_NANOS) {
                    AsyncTimeout.head // The idle timeout elapsed.
                } else {
                    null // The situation has changed.
                }
            }

            val waitNanos: Long = node.timeoutAt - System.nanoTime()

            // The head of the queue hasn't timed out yet. Await that.
            if (waitNanos > 0) {
                // The front may change during the wait, so null makes the caller look again.
                AsyncTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }

            // The head of the queue has timed out. Remove it.
            AsyncTimeout.head!!.next = node.next
            // The removed node keeps no link into the queue.
            node.next = null
            node.state = 2
            return node
        }

        // Bit 2 of the mask selects the owner's default factory.
        @JvmStatic
        fun m(
            owner: f0,
            factory: a0_2?,
            mask: Int,
        ): d0_2 {
            // If bit value 2 is set, the factory is replaced by the owner's e() when the owner is
            // a j_2, or by m2.b_2.a otherwise. If the bit is clear, a null factory fails at the !!
            // below.
            var resolvedFactory: a0_2? = factory
            if ((mask and 2) != 0) {
                resolvedFactory = if (owner is j_2) owner.e() else m2.b_2.a
            }
            val extras: k2.c_2 = if (owner is j_2) owner.f() else k2.a_2.b
            return d0_2(owner.h(), resolvedFactory!!, extras)
        }

        // Deletes around a collapsed selection when the range touches Z1.u_2 spans,
        // widening the deletion to cover those spans.
        @JvmStatic
        fun o(
            connection: b2.b_2,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean,
        ): Boolean {
            // Returns false without deleting anything when the editable is null, either length is
            // negative, there is no selection, or the selection is not collapsed.
            if (editable == null || beforeLength < 0 || afterLength < 0) return false
            var start = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            if (start == -1 || selectionEnd == -1) return false
            if (start != selectionEnd) return false
            var end: Int
            // In code-point mode a surrogate pair counts as one unit and is never split. A lone or
            // misordered surrogate sets start or end to -1, and the method then returns false.
            if (inCodePoints) {
                // Walk back over beforeLength code points; -1 marks a broken surrogate pair.
                var remainingBefore = max(beforeLength, 0)
                val textLength = editable.length
                if (start >= 0 && textLength >= start && remainingBefore >= 0) {
                    var waitingForHighSurrogate = false
                    while (true) {
                        if (remainingBefore == 0) break
                        // For example, with text "a" followed by a surrogate pair and the cursor
                        // at 3, beforeLength 1 reads the low half at index 2, then the high half
                        // at index 1, leaving start at 1.
                        start--
                        if (start < 0) {
                            // Running past the front while units are still owed clamps start to 0,
                            // unless a low surrogate is still waiting for its high half.
                            start = if (waitingForHighSurrogate) -1 else 0
                            break
                        }
                        val charBeforeStart = editable[start]
                        if (waitingForHighSurrogate) {
                            if (!Character.isHighSurrogate(charBeforeStart)) {
                                start = -1
                                break
                            }
                            remainingBefore--
                            waitingForHighSurrogate = false
                        } else if (!Character.isSurrogate(charBeforeStart)) {
                            remainingBefore--
                        } else if (Character.isHighSurrogate(charBeforeStart)) {
                            start = -1
                            break
                        } else {
                            waitingForHighSurrogate = true
                        }
                    }
                } else {
                    start = -1
                }
                // Walk forward over afterLength code points; -1 marks a broken surrogate pair.
                var remainingAfter = max(afterLength, 0)
                end = editable.length
                if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                    var index = selectionEnd
                    var waitingForLowSurrogate = false
                    while (true) {
                        if (remainingAfter == 0) {
                            end = index
                            break
                        }
                        // Reaching the end of the text with units still owed keeps end at the text
                        // length, unless a high surrogate is left unpaired.
                        if (index >= end) {
                            if (waitingForLowSurrogate) end = -1
                            break
                        }
                        val charAtEnd = editable[index]
                        if (waitingForLowSurrogate) {
                            if (!Character.isLowSurrogate(charAtEnd)) {
                                end = -1
                                break
                            }
                            remainingAfter--
                            index++
                            waitingForLowSurrogate = false
                        } else if (!Character.isSurrogate(charAtEnd)) {
                            remainingAfter--
                            index++
                        } else if (Character.isLowSurrogate(charAtEnd)) {
                            end = -1
                            break
                        } else {
                            index++
                            waitingForLowSurrogate = true
                        }
                    }
                } else {
                    end = -1
                }
                if (start == -1 || end == -1) return false
            } else {
                // For example, with the cursor at 5 in a 10-char text, before 2 and after 10 give
                // the range 3 to 10.
                start = max(start - beforeLength, 0)
                end = min(selectionEnd + afterLength, editable.length)
            }
            // Check if the range includes a span-like entity.
            val spans = editable.getSpans(start, end, Z1.u_2::class.java)
            if (spans != null && spans.isNotEmpty()) {
                // Each span found widens the range to cover the whole span. With no spans, false
                // reports that nothing was deleted.
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    start = min(spanStart, start)
                    end = max(spanEnd, end)
                }
                val deleteStart = max(start, 0)
                val deleteEnd = min(end, editable.length)
                connection.beginBatchEdit()
                editable.delete(deleteStart, deleteEnd)
                connection.endBatchEdit()
                return true
            }
            return false
        }

        // Each Long packs two floats, the first in the high 32 bits and the second in the low 32.
        // Here the pairs are (startX, 0) and (endX, 0).
        @JvmStatic
        fun p(
            colorStops: List<q0.r_2>,
            startX: Float,
            endX: Float,
        ): q0.A_2 =
            q0.A_2(
                colorStops,
                null,
                (startX.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL),
                (endX.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL),
            )

        // Stop colors and stop positions (as floats) are split out in the same order; start and
        // end arrive already packed.
        @JvmStatic
        fun q(
            stops: Array<out Pair<Number, q0.r_2>>,
            start: Long,
            end: Long,
        ): q0.A_2 =
            q0.A_2(
                stops.map { it.second },
                stops.map { it.first.toFloat() },
                start,
                end,
            )

        @JvmStatic
        fun s(
            stops: Array<out Pair<Number, q0.r_2>>,
        ): q0.A_2 =
            q(
                stops,
                0L,
                9187343241974906880L,
            )

        // Stops at the first item whose b is null and returns an H6.u_2 given an
        // UnsupportedOperationException through n. Only items with no null b reach R4.f_2.O. An
        // item that is not an app.player.G_2 throws ClassCastException.
        @JvmStatic
        fun t(items: D6.f0<*>): H6.z_2 {
            val iterator = items.listIterator(0)
            while (iterator.hasNext()) {
                if ((iterator.next() as app.player.G_2).b == null) {
                    val unsupported = UnsupportedOperationException()
                    val failed: H6.p_2 = H6.u_2()
                    failed.n(unsupported)
                    return failed
                }
            }
            return R4.f_2.O(items)
        }

        // Bits 2 and 4 of the mask select the default start and end.
        @JvmStatic
        fun v(
            colorStops: List<q0.r_2>,
            startY: Float,
            endY: Float,
            mask: Int,
        ): q0.A_2 {
            // The packed pairs are (0, start) and (0, end), with 0 and positive infinity
            // substituted when the mask bits are set.
            val start = if ((mask and 2) != 0) 0f else startY
            val end = if ((mask and 4) != 0) Float.POSITIVE_INFINITY else endY
            return q0.A_2(
                colorStops,
                null,
                (0f.toRawBits().toLong() shl 32) or (start.toRawBits().toLong() and 0xffffffffL),
                (0f.toRawBits().toLong() shl 32) or (end.toRawBits().toLong() and 0xffffffffL),
            )
        }

        // Passes a shallow copy of stops, with (0, 0) as start and (0, positive infinity) as end.
        @JvmStatic
        fun w(
            stops: Array<out Pair<Number, q0.r_2>>,
        ): q0.A_2 =
            q(
                stops.copyOf(),
                (0f.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL),
                (0f.toRawBits().toLong() shl 32) or (Float.POSITIVE_INFINITY.toRawBits().toLong() and 0xffffffffL),
            )
    }

    /**
     * The client-report callbacks and shutdown ignore their arguments.
     */
    override fun f(report: io.sentry.clientreport.d_2, hints: io.sentry.h_2) {}

    override fun k(report: io.sentry.clientreport.d_2, hints: io.sentry.h_2, timeMillis: Long) {}

    override fun n(report: io.sentry.clientreport.d_2, reason: e1_2) {}

    override fun r(report: io.sentry.clientreport.d_2, item: g0.m_2) {}

    override fun shutdown() {}

    /**
     * c throws IllegalStateException for every argument, while e returns false for every argument.
     */
    override fun c(p: s2.p_2): m3.l = error("This SubtitleParser.Factory doesn't support any formats.")

    override fun e(p: s2.p_2): Boolean {
        return false
    }

    override fun a(p: s2.p_2): Int {
        return 1
    }

    override fun g(m: g0.m_2): g0.m_2 {
        return m
    }

    override fun d(): Boolean {
        return true
    }

    constructor()

    constructor(storageManager: ra.l, samWithReceiverResolvers: kotlin.collections.K_2) {
        ra.l.d
        val cache = ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }
}
