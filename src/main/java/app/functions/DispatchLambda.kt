/*
 * Implements a one-argument function whose body is chosen by `opcode` in a single `when` covering
 * 0 through 28, with an `else` branch for every other value. Each branch casts `p1`, `receiver`
 * and `payload` to the types it needs, so a mismatched opcode and captured values fails with
 * ClassCastException only when `invoke` runs, not at construction. Some branches return Unit.
 * Others return a Boolean, a list, a nullable lookup result, or a `D7.y_2` built from a numeric
 * tag plus captured values. Branches share no state with one another; they read and mutate fields
 * of the objects they captured, such as counters, flags and stored offsets.
 */
package app.functions

import A.E0_2
import A.S1_2
import A.b0_2
import A.c_2
import A.f0
import A.j_2
import A.l1_2
import A.o1_2
import A.x_2
import A.z0_2
import android.content.Context
import android.view.MotionEvent
import android.view.View
import java.io.IOException
import kotlin.collections.CollectionsKt

/**
 * Single-argument function object shared by several call sites: [opcode] selects the body that runs,
 * [receiver] and [payload] hold the values it captured.
 */
class DispatchLambda(
    @JvmField val opcode: Int,
    @JvmField val receiver: Any?,
    @JvmField val payload: Any?,
) : n9.n_2(1), Function1<Any?, Any?> {

    /**
     * Dispatches on `opcode`; only the selected branch casts its inputs, so the types a branch
     * needs are checked only when that branch runs.
     */
    override fun invoke(p1: Any?): Any? {
        when (opcode) {
            0 -> {
                val cause = p1 as Throwable?
                val target = receiver as c_2
                val lambda = payload as j_2
                // Hands the captured payload to `k` on the receiver's `a` field; the branch
                // returns Unit whatever `k` does.
                target.a.k(lambda)
                return Unit
            }
            1 -> {
                val scope = p1 as x_2
                val layoutScope = payload as f0
                // When `layoutScope.P` is true the factor is -1, so the delta computed below is
                // negated before it is applied.
                val flip = if (layoutScope.P) -1f else 1f
                val offsetPacked = p0.b_2.h(flip, scope.a)
                val axis = layoutScope.L
                b0_2.a
                // Picks the packed component that lies along the axis.
                val flipped = if (axis == E0_2.Vertical) offsetPacked and 4294967295L else offsetPacked shr 32
                // The chosen 32 bits are reinterpreted as a float; for example 0x3F800000_40000000
                // gives 2.0f on the vertical axis and 1.0f otherwise.
                val delta = java.lang.Float.intBitsToFloat(flipped.toInt())
                val target = receiver as T.o0_2
                // A value of 0 in `target.a` forwards the raw delta; any other value applies it to
                // the offset state held in `target.b`.
                when (target.a) {
                    0 -> (target.b as T.p0_2).a(delta)
                    else -> {
                        val input = target.b as U.v_2
                        val userDetector = input.m
                        // A NaN current offset is treated as 0 so that adding the delta does not
                        // carry NaN forward.
                        val currentOffset = if (input.i.e().isNaN()) 0f else input.i.e()
                        val targetOffset = currentOffset + delta
                        // Bounds come from the values of `d().a`; an empty map gives NaN for both,
                        // and those NaN bounds are passed on unchanged.
                        val minLimit = (input.d().a as Map<*, Float>).values.minOrNull() ?: Float.NaN
                        val maxLimit = (input.d().a as Map<*, Float>).values.maxOrNull() ?: Float.NaN
                        // Example: a current offset of 10 and a delta of -4 give a target of 6,
                        // which is passed to `c` with the two bounds; whatever `c` returns is
                        // written to `thumb`.
                        val limit = t9.p_2.c(targetOffset, minLimit, maxLimit)
                        val thumb = userDetector.a.i
                        thumb.h(limit)
                        // After the new position is written, the `j` field of `userDetector.a` is
                        // reset to 0.
                        userDetector.a.j.h(0f)
                    }
                }
                return Unit
            }
            2 -> {
                val offset = (p1 as x_2).a
                // Horizontal orientation passes 1 as the third argument and any other orientation
                // passes 2; the result goes to `l1_2.a` with a first argument of 1.
                val pos = if ((payload as o1_2).d == E0_2.Horizontal)
                    p0.b_2.a(offset, 0f, 1)
                else
                    p0.b_2.a(offset, 0f, 2)
                (receiver as l1_2).a(1, pos)
                return Unit
            }
            3 -> {
                (p1 as Number).toLong()
                // The value in `e` is read before it is zeroed, so the callback gets each
                // accumulated amount once; a second call with nothing new accumulated passes 0f.
                val mutator = receiver as S1_2
                val dragged = mutator.e
                mutator.e = 0f
                (payload as (Any?) -> Any?).invoke(dragged)
                return Unit
            }
            4 -> {
                val e = p1 as MotionEvent
                // Masked action 0 is ACTION_DOWN. Only on that action does the handler's Boolean
                // result choose Dispatching or NotDispatching, and the choice is stored on the
                // receiver.
                when (e.actionMasked) {
                    0 -> {
                        val state = payload as C0.C_2
                        val handler = state.a
                            ?: throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
                        // The handler must return a Boolean; any other type makes this cast throw.
                        val result = if (handler.invoke(e) as Boolean)
                            C0.A_2.Dispatching
                        else
                            C0.A_2.NotDispatching
                        (receiver as android.support.v4.media.session.n_2).i_2 = result
                    }
                    else -> {
                        // For every action other than down, the handler still runs but its result
                        // is dropped, so the state stored at the last down stays in place for the
                        // rest of the gesture.
                        val state = payload as C0.C_2
                        val handler = state.a
                            ?: throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
                        handler.invoke(e)
                    }
                }
                return Unit
            }
            5 -> {
                val v = p1 as W.G_2?
                val lambda = receiver as E.h0_2
                val view = payload as View
                // Setup happens only when the counter is 0. A nested call sees a non-zero count
                // and skips registering the same listener again.
                if (lambda.t == 0) {
                    L1.M_2.a
                    val listener = lambda.u
                    L1.E_2.k(view, listener)
                    // Insets are requested at once only if the view is already attached; otherwise
                    // the attach listener added next is registered before the view attaches.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    L1.M_2.n(view, listener)
                }
                // The counter goes up on every call, the first included, so after n calls `t`
                // equals n; the returned tag-1 object holds the lambda and the view.
                lambda.t = lambda.t + 1
                return D7.y_2(1, lambda, view)
            }
            6 -> {
                // Maps index `j` to a list of (index, value) pairs, one pair for each entry of
                // `result.e`.
                val j = (p1 as Number).toInt()
                val result = (receiver as H.u_2).i(j)
                val offsets = result.e as List<H.b_2>
                var index = result.d
                var startJ = 0
                val mappedOffsets = ArrayList<Any>(offsets.size)
                // Example: with `result.d` = 5 and entry sizes [2, 3], the pairs are (5, `a(0,2)`)
                // and (6, `a(2,3)`). `startJ` advances by each size and `index` advances by one.
                for (i in offsets.indices) {
                    val curIndex = index
                    val size = offsets[i].a.toInt()
                    val sizes = (payload as H.m_2).a(startJ, size)
                    mappedOffsets.add(Pair(curIndex, f1.a_2(sizes)))
                    index += 1
                    startJ += size
                }
                return mappedOffsets
            }
            7 -> {
                val index = (p1 as Number).toInt()
                val keys = receiver as H.m_2
                val validIntervals = keys.e
                validIntervals.e
                // The interval found for `index` sets the length of the key read from offset 0,
                // and it is passed on to `nodeCallbacks.b` with the constant 0.
                val interval = validIntervals.z(index)
                val key = keys.a(0, interval)
                val nodeCallbacks = payload as H.l
                return nodeCallbacks.b(index, key, 0, interval, nodeCallbacks.c)
            }
            8 -> {
                val map = p1 as Map<Any?, Any?>
                val optimizedMapping = receiver as g0.i
                val workProvider = payload as g0.f_2
                // Wraps the incoming map together with both captured objects in a new `I.g0_2`;
                // nothing is changed in place.
                return I.g0_2(optimizedMapping, map, workProvider)
            }
            9 -> {
                val node = p1 as W.G_2?
                val thisLookAheadLambda = receiver as I.g0_2
                val delegate = thisLookAheadLambda.c
                val value = payload
                // The captured payload is given to the delegate first, and then a tag-4 object
                // holding the wrapper and that same value is returned.
                delegate.i(value)
                return D7.y_2(4, thisLookAheadLambda, value)
            }
            10 -> {
                val semanticsNode = p1 as G0.W_2
                val armed = payload as ArrayList<Any>
                val merged = G0.a0_2(1, armed)
                // The flag on `semanticsNode` is set true only while the merged block runs, and it
                // is cleared again right after.
                semanticsNode.a = true
                merged.invoke(semanticsNode)
                semanticsNode.a = false
                (receiver as W.Z_2).value
                return Unit
            }
            11 -> {
                val parent = p1 as W.G_2?
                val context = receiver as Context
                val app = context.applicationContext
                val listener = payload as J0.S_2
                // The callbacks are registered on the application context, not on the captured
                // context itself; the tag-5 result keeps both the context and the listener.
                app.registerComponentCallbacks(listener)
                return D7.y_2(5, context, listener)
            }
            12 -> {
                val parent = p1 as W.G_2?
                val context = receiver as Context
                val app = context.applicationContext
                val listener = payload as J0.T_2
                // Same as the branch above, with a different listener type and tag 6.
                app.registerComponentCallbacks(listener)
                return D7.y_2(6, context, listener)
            }
            13 -> {
                val coroutineScope = p1 as Fa.A_2?
                val roots = payload as J0.W_2
                // The callback is a `z0_2` built from the roots with tag 13, and it is paired with
                // the receiver in a new `J0.F0_2`.
                val callback = z0_2(roots, 13)
                val browsable = receiver as P.v_2
                return J0.F0_2(browsable, callback)
            }
            14 -> {
                val cause = p1 as Throwable?
                val schedulable = receiver as J0.F0_2
                // Everything up to `d.h()` runs under the lock `schedulable.c`, so `e` is set and
                // the pending entries are drained in one step.
                synchronized(schedulable.c) {
                    schedulable.e = true
                    val values = schedulable.d.d
                    val activeValues = schedulable.d.i
                    // Only the first `d.i` slots are visited. A null `get()` result or a null `b`
                    // is skipped.
                    for (i in 0 until activeValues) {
                        val frameCallback = (values[i] as I0.E0_2).get() as Y0.l?
                        if (frameCallback != null) {
                            val continuation = frameCallback.b
                            if (continuation != null) {
                                // Each continuation is handed to `a` and then cleared, so an entry
                                // is never passed twice.
                                frameCallback.a(continuation)
                                frameCallback.b = null
                            }
                        }
                    }
                    schedulable.d.h()
                }
                // This handler cleanup runs after the lock is released: `b` is cleared, then
                // `a.h()` is called.
                val handler = (payload as J0.W_2).e
                handler.b.set(null)
                handler.a.h()
                return Unit
            }
            15 -> {
                val cause = p1 as Throwable?
                val postFrameCallback = receiver as J0.b0_2
                val task = payload as J0.c0_2
                synchronized(postFrameCallback.q) {
                    // Removal from `s` happens under the lock `q`; the Throwable argument plays no
                    // part.
                    postFrameCallback.s.remove(task)
                }
                return Unit
            }
            16 -> {
                val cause = p1 as Throwable?
                (receiver as J0.d0_2).d.removeFrameCallback(payload as J0.c0_2)
                return Unit
            }
            17 -> {
                val e = p1 as J0.n_2
                val wrapped = receiver as J0.A1_2
                // Does nothing once `wrapped.i` is true. Otherwise the content is stored in `q`
                // before either path below.
                if (!wrapped.i) {
                    val lifecycle = e.a.i()
                    val content = payload as e0.c_2
                    wrapped.q = content
                    // On the first call the lifecycle is stored and `wrapped` is registered with
                    // it. On later calls the content is applied only if the lifecycle state passes
                    // the CREATED check.
                    if (wrapped.p == null) {
                        wrapped.p = lifecycle
                        lifecycle.a(wrapped)
                    } else if (lifecycle.h().a(androidx.lifecycle.o_2.CREATED)) {
                        val wrapper = J0.z1_2(wrapped, content, 1)
                        val composition = e0.c_2(-2000640158, wrapper, true)
                        wrapped.e.m(composition)
                    }
                }
                return Unit
            }
            18 -> {
                val keyEvent = p1 as A0.c_2
                val event = keyEvent.a
                val state = receiver as N.d0_2
                var consumed = false
                if (state.a() == N.S_2.Selection) {
                    // Consumes the event only in Selection state, for keyCode 4 when `z` returns
                    // 1. `scopeRetainer.e(null)` is called only in that case.
                    if (event.keyCode == 4 && A0.d_2.z(event) == 1) {
                        val scopeRetainer = payload as R.W_2
                        scopeRetainer.e(null)
                        consumed = true
                    }
                    return consumed
                }
                // Outside Selection the event is never consumed.
                return false
            }
            19 -> {
                val e = p1 as G0.W_2
                val itemState = payload as N.f0
                val searchFunction = itemState.b as () -> Any?
                val validSet = receiver as List<Any?>
                // `n` pairs the valid set with the search function. A null result leaves the node
                // untouched.
                val hitInfos = N.Z_2.n(validSet, searchFunction)
                if (hitInfos != null) {
                    for (nodeId in hitInfos.indices) {
                        val hit = hitInfos[nodeId] as Pair<*, *>
                        // When no position provider is present, 0L is used as the position.
                        val position = hit.second as (() -> Any?)?
                        G0.W_2.f(e, hit.first as G0.X_2,
                            if (position != null) (position.invoke() as f1.j_2).a else 0L)
                    }
                }
                return Unit
            }
            20 -> {
                val keyEvent = p1 as A0.c_2
                val event = keyEvent.a
                val device = event.device
                var handled = false
                // Keys are mapped only for a non-virtual device that supports source 513, with `z`
                // equal to 2 and an event source other than 257; otherwise the branch returns
                // false.
                if (device != null && device.supportsSource(513) &&
                    !device.isVirtual && A0.d_2.z(event) == 2 &&
                    event.source != 257
                ) {
                    val state = receiver as o0.i
                    // Key checks are tried in order and the first match wins; codes 19 to 22 map
                    // to moves 5, 6, 3 and 4, and their result becomes `handled`.
                    when {
                        N.Z_2.m(19, event) -> handled = (state as o0.j_2).f(5)
                        N.Z_2.m(20, event) -> handled = (state as o0.j_2).f(6)
                        N.Z_2.m(21, event) -> handled = (state as o0.j_2).f(3)
                        N.Z_2.m(22, event) -> handled = (state as o0.j_2).f(4)
                        N.Z_2.m(23, event) -> {
                            val enter = (payload as N.d0_2).c
                            if (enter != null) {
                                (enter as J0.w0_2).b()
                            }
                            // Code 23 reports the event as handled even when no enter action is
                            // set.
                            return true
                        }
                    }
                }
                return handled
            }
            21 -> {
                val dispatched = p1 as W.G_2?
                val selectables = receiver as W.Z_2
                val selectionSet = payload as C.k_2
                // Returns a tag-7 object holding the selectables and the selection set.
                return D7.y_2(7, selectables, selectionSet)
            }
            22 -> {
                val selectable = p1 as q0.J_2
                val request = receiver as N.L0_2
                var range: q0.g_2? = null
                // The range is computed only when the predicate is true, the text value is not
                // null and a range is found.
                if (N.s_2(request, 2).invoke() as Boolean) {
                    val text = request.a.value as T0.J_2?
                    if (text != null) {
                        val model = payload as T0.e_2
                        val range2 = N.L0_2.c(model, text)
                        if (range2 != null) {
                            val start = range2.b
                            val end = range2.c
                            range = text.i(start, end)
                            val startBox = text.b(start)
                            // The end box is read at `end - 1`, so `end` is treated as one past
                            // the last position. Example: start 3 and end 8 read boxes 3 and 7.
                            val lastIndex = end - 1
                            val endBox = text.b(lastIndex)
                            val layout = text.b
                            // If positions `start` and `end - 1` give the same `layout.d` value,
                            // left is the smaller of the two boxes' left edges; otherwise it is
                            // 0f. The top always comes from the start box.
                            val left = if (layout.d(start) == layout.d(lastIndex)) Math.min(endBox.a, startBox.a) else 0f
                            // Packs (left, top) into one offset; the xor negates both halves.
                            range.g(((left.toRawBits().toLong() shl 32) or
                                (0xffffffffL and startBox.b.toRawBits().toLong())) xor -0x7fffffff80000000L)
                        }
                    }
                }
                // The shape and `d(true)` are applied only when a range was built; otherwise
                // `selectable` is left as it was.
                if (range != null) {
                    val shape = I0.n_2(range, 17)
                    selectable.u(shape)
                    selectable.d(true)
                }
                return Unit
            }
            23 -> {
                val node = p1 as G0.W_2
                val leaving = receiver as ArrayList<Pair<G0.X_2, f1.j_2>>?
                if (leaving != null) {
                    for (i in leaving.indices) {
                        // Leaving entries carry fixed positions and are written before the
                        // entering ones; either list may be null and is then skipped.
                        G0.W_2.f(node, leaving[i].first, leaving[i].second.a)
                    }
                }
                val entering = payload as ArrayList<Pair<G0.X_2, (() -> f1.j_2)?>>?
                if (entering != null) {
                    for (i in entering.indices) {
                        val position = entering[i].second
                        // An entering entry with no provider is written at 0L.
                        G0.W_2.f(node, entering[i].first, if (position != null) position.invoke().a else 0L)
                    }
                }
                return Unit
            }
            24 -> {
                val match = p1 as MatchResult
                val matcher = receiver as n9.B_2
                // -1 marks that no match has been seen yet, so only the first match's start is
                // recorded.
                if (matcher.d == -1) {
                    matcher.d = match.range.first
                }
                val next = match.range.last + 1
                (payload as n9.B_2).d = next
                return ""
            }
            25 -> {
                val name = p1 as ba.f_2
                val owner = receiver as G9.O_2
                // A name equal to the owner's gives a result built from the owner alone; any other
                // name combines the `v` and `w` lookups on the payload.
                if (owner.name == name) {
                    return kotlin.collections.z_2.b(owner)
                }
                return CollectionsKt.V(Q9.p_2.v(payload as Q9.p_2, name),
                    Q9.p_2.w(payload as Q9.p_2, name))
            }
            26 -> {
                val name = p1 as ba.f_2
                val event = receiver as Q9.p_2
                // Lookups are tried in order: set `r`, then set `s`, then map `t`. The first hit
                // decides the result, and null is returned when none hits.
                val contains = (event.r.invoke() as Set<*>).contains(name)
                val context = payload as A3.u_2
                val className = event.n
                if (contains) {
                    val module = context.d as P9.a_2
                    // The `!!` throws if `f` finds no owner for the class name.
                    val owner = ia.d_2.f(className)!!
                    val request = M9.m_2(owner.d(name), event.o, 2)
                    val sequence = module.b.a(request)
                    // Null from the module lookup gives null, not an exception.
                    return if (sequence != null)
                        Q9.j_2(context, className, sequence, null)
                    else
                        null
                }

                if ((event.s.invoke() as Set<*>).contains(name)) {
                    val provider = b9.c_2(null)
                    val generated = kotlin.collections.z_2.a(provider)
                    val count = generated.f()
                    // Zero generated classes give null, one gives that class, and more than one
                    // throws IllegalStateException with the list in the message.
                    if (count != 0) {
                        if (count != 1) {
                            throw IllegalStateException("Multiple classes with same name are generated: $generated")
                        }
                        return CollectionsKt.Z(generated) as D9.f_2
                    }
                    return null
                }
                val t = (event.t.invoke() as Map<*, *>)[name] as J9.t_2?
                if (t != null) {
                    val storage = (context.d as P9.a_2).a
                    val computation = Q9.o_2(event, 2)
                    // The value is computed lazily through the storage, using a `Q9.o_2`
                    // computation with tag 2.
                    val lazyValue = ra.i(storage, computation)
                    val components = context.d as P9.a_2
                    val annotations = A0.d_2.C(context, t)
                    val source = components.j.a(t)
                    return G9.t_2.r0(components.a, event.n, name, lazyValue, annotations, source)
                }
                return null
            }
            27 -> {
                val request = p1 as Q9.s_2
                val scope = receiver as Q9.w_2
                val packageName = scope.o.r
                val shortName = request.a
                val classId = ba.b_2(packageName, shortName)
                val context = payload as A3.u_2
                val ownContext = scope.b
                val components = context.d as P9.a_2
                // A class reference given in the request is resolved by its binary name; without
                // one, `components.c.b` looks up the class id with the metadata version.
                var javaClassRef = request.b
                val lookup: R8.g_2?
                if (javaClassRef != null) {
                    val metadataVersion = Ca.m_2.j((ownContext.d as P9.a_2).d.c().c)
                    val finder = components.c
                    val binaryName = javaClassRef.c().b()
                    val found = t2.c_2.R(finder.a, binaryName)
                    if (found != null) {
                        val foundKotlinClass = u9.H_2.W(found)
                        lookup = if (foundKotlinClass != null) R8.g_2(foundKotlinClass) else null
                    } else {
                        lookup = null
                    }
                } else {
                    val metadataVersion = Ca.m_2.j((ownContext.d as P9.a_2).d.c().c)
                    lookup = components.c.b(classId, metadataVersion)
                }
                val kotlinClass = if (lookup != null) lookup.d as I9.c_2 else null
                val kotlinClassId = if (kotlinClass != null) J9.c_2.a(kotlinClass.a) else null
                // `&&` binds tighter than `||`, so the branch is entered when no class id was
                // found, or when both `b.e().d()` is true and `c` is false; otherwise the result
                // is null.
                if (kotlinClassId == null || kotlinClassId.b.e().d() && !kotlinClassId.c) {
                    var result: E4.k_2 = Q9.u_2.f
                    if (kotlinClass != null) {
                        val header = kotlinClass.b
                        // Only a header whose kind is CLASS is deserialized. Any other non-null
                        // kind yields `v_2`, which leads to a null return.
                        if ((header.c as V9.a_2?) == V9.a_2.CLASS) {
                            val deserializer = (ownContext.d as P9.a_2).d
                            val classData = deserializer.f(kotlinClass)
                            val descriptor: D9.f_2?
                            if (classData == null) {
                                descriptor = null
                            } else {
                                val deserialization = deserializer.c()
                                descriptor = deserialization.t.a(J9.c_2.a(kotlinClass.a), classData)
                            }
                            if (descriptor != null) {
                                result = Q9.t_2(descriptor)
                            }
                        } else {
                            result = Q9.v_2.f
                        }
                    }
                    // A deserialized descriptor is returned directly. `u_2` falls through to the
                    // reference lookup below.
                    if (result is Q9.t_2) {
                        return result.f
                    } else if (result !is Q9.v_2) {
                        if (result !is Q9.u_2) {
                            throw a9.l(0)
                        }
                        // The request's own reference is used when present; otherwise
                        // `components.b` is asked using the class id with tag 4.
                        if (javaClassRef == null) {
                            javaClassRef = components.b.a(M9.m_2(classId, null, 4))
                        }
                        if (javaClassRef != null) {
                            val fqName = javaClassRef.c()
                            if (fqName != null && !fqName.d()) {
                                val parent = fqName.e()
                                val owner = scope.o
                                // A reference is returned only when its parent name equals the
                                // owner's `r`; any other parent gives null.
                                if (parent == owner.r) {
                                    return Q9.j_2(context, owner, javaClassRef, null)
                                }
                            }
                        }
                    }
                }
                return null
            }
            28 -> {
                val exception = p1 as IOException
                val lock = receiver as Ra.g_2
                val call = payload as B2.b_2
                // `call.f()` runs while holding `lock`; the IOException itself is not inspected.
                synchronized(lock) {
                    call.f()
                }
                return Unit
            }
            else -> {
                // The cache table is checked first, then the payload array by bounds. Example:
                // with no table and 3 values, index 3 fails `3 <= 2` and the default `e` is
                // returned; a negative index also gets `e`.
                val index = (p1 as Number).toInt()
                val table = receiver as T9.r_2?
                if (table != null) {
                    val cached = table.a.get(index) as T9.e_2?
                    if (cached != null) {
                        return cached
                    }
                }
                if (index >= 0) {
                    val values = payload as Array<T9.e_2>
                    if (index <= values.size - 1) {
                        return values[index]
                    }
                }
                return T9.e_2.e
            }
        }
    }
}
