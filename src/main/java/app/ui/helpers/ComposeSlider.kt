/*
 * Gathers unrelated static helpers in a companion object and pairs them with an abstract
 * offset-navigation base class. Type-descriptor helpers call each other: hasKotlinSuperClassOfType
 * uses approximateBounds, approximateBounds calls substituteTypeArguments, and
 * builtinOverriddenName builds on findOverriddenBuiltin. Further helpers convert MediaRoute2Info,
 * wait on an ExoPlayer listener, format and percent-encode strings, pack values into Long halves,
 * and search views for Sentry. Compose screens nest too: signInScreen calls credentialsForm, which
 * calls linkText; each composable opens with X(key), tests its dirty flags to decide whether to
 * emit anything, and ends by storing an object built from its arguments in scope.d. Shared mutable
 * state is the audioManager cache, handled under the companion lock in getAudioManager, and the
 * map l8.b_2.a that addNavigationProperties writes into.
 */
package app.ui.helpers

import A.g1_2
import A3.e0_2
import A7.E_2
import B2.B0_2
import B7.L_2
import D7.p_2
import D9.O_2
import D9.V_2
import Da.q_2
import E.x_2
import Fa.D_2
import J0.e1_2
import J0.u0_2
import L1.Q_2
import L1.v0_2
import M9.G_2
import O4.u_2
import P.o_2
import T.b1_2
import Y0.v_2
import android.content.Context
import android.content.res.Resources
import android.media.AudioManager
import android.media.MediaRoute2Info
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.HandwritingGesture
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.media3.exoplayer.ExoPlayer
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import com.valmeria.karaoke.mobile.utils.FontSize
import io.sentry.I_2
import io.sentry.L0_2
import io.sentry.R1_2
import io.sentry.T_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.protocol.t_2
import j0.r_2
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayDeque
import java.util.LinkedList
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.suspendCancellableCoroutine
import app.player.c0_2
import sa.F_2
import sa.N_2
import sa.Y_2
import sa.a0_2
import sa.b0_2
import sa.w_2
import ta.m_2
import ta.n_2
import app.ui3.H_2
import app.draw.p0_2
import app.ui.compose2.G0_2
import app.ui.compose2.H0_2
import app.ui.compose2.I0_2
import app.ui.compose2.T0_2

/**
 * Subclasses supply findNext and findPrevious, which return an offset or -1 when there is none; C,
 * D, I0 and K0 are built only from those two calls. kind is fixed at construction and only the
 * value 16 changes what toString returns.
 */
abstract class ComposeSlider(@JvmField val kind: Int) : V0.d_2 {
    companion object {
        const val defaultFlag = 0
        const val defaultValue = 0

        /**
         * Cached AudioManager read and written by getAudioManager while it holds the companion
         * lock; on a background Looper that method returns whatever this field holds once the
         * submitted task has signalled.
         */
        @JvmField
        var audioManager: AudioManager? = null

        @JvmStatic
        fun collectRouteIds(routes: List<MediaRoute2Info?>?): ArrayList<String> {
            // A null list gives a new empty list rather than null; null entries are dropped, order
            // is kept and duplicate ids stay, so the result can hold the same id more than once.
            routes ?: return ArrayList()
            return ArrayList(routes.filterNotNull().map { it.id })
        }

        /**
         * Walks the receiver's superclass chain, nearest first. For each superclass that is not an
         * O9.c_2 it searches breadth first through the supertypes of that class's type for one
         * whose constructor equals the constructor of the target descriptor's type. The first
         * superclass where that search succeeds decides the result, which is the negation of
         * A9.i.y on that superclass; if the chain ends without any match the result is false.
         */
        @JvmStatic
        fun D9.f_2.hasKotlinSuperClassOfType(specialCallableDescriptor: D9.d_2): Boolean {
            // The cast throws ClassCastException when p_4() of the descriptor is not a D9.f_2;
            // only the constructor of its type is used below.
            val targetType = (specialCallableDescriptor.p_4() as D9.f_2).k()
            var superClass: D9.f_2? = ea.d_2.j(this)
            while (superClass != null) {
                if (superClass !is O9.c_2) {
                    val subtype = superClass.k()
                    var found: a0_2? = null
                    val callbacks = m_2()
                    // Each n_2 node holds a type in a and the node it was reached from in b, so a
                    // match can be traced back step by step to the starting subtype.
                    val queue = ArrayDeque<n_2>()
                    queue.add(n_2(subtype, null))
                    val supertypeConstructor = targetType.E0()
                    while (!queue.isEmpty()) {
                        val node = queue.poll()
                        var substituted = node.a
                        val typeConstructor = substituted.E0()
                        // A non-matching type queues its immediate supertypes and is dropped;
                        // there is no visited set, so a supertype reachable along two paths is
                        // queued once per path.
                        if (typeConstructor != supertypeConstructor) {
                            for (immediateSupertype in typeConstructor.d()) {
                                queue.add(n_2(immediateSupertype, node))
                            }
                            continue
                        }
                        var nullable = substituted.H0()
                        // Walking from the match back toward the start, each step builds a
                        // substitutor from the parent's constructor and arguments and applies it
                        // to the current type with INVARIANT. The flag starts from the match's
                        // H0() and ORs in H0() of every parent on the way.
                        var parent = node.b
                        while (parent != null) {
                            val parentType = parent.a
                            val arguments = parentType.r0()
                            val substitutor = N_2.b
                            val invariant = b0_2.INVARIANT
                            // On the approximated branch only the upper half b of the pair from
                            // approximateBounds continues up the path.
                            substituted = if (arguments.any { it.a() != invariant }) {
                                // Non-invariant arguments are approximated after substitution
                                val approximated = E4.n_2.R0(substitutor.e(parentType.E0(), parentType.r0())).c()
                                    .h(substituted, invariant)
                                approximateBounds(approximated).b as w_2
                            } else {
                                substitutor.e(parentType.E0(), parentType.r0()).c().h(substituted, invariant)
                            }
                            nullable = nullable || parentType.H0()
                            parent = parent.b
                        }
                        val substitutedConstructor = substituted.E0()
                        // After substitution the type must still carry the target constructor;
                        // otherwise AssertionError reports both constructors rendered by H4.i.r.
                        if (substitutedConstructor != supertypeConstructor) {
                            val message = "Type constructors should be equals!\nsubstitutedSuperType: " +
                                H4.i.r(substitutedConstructor) + ", \n\nsupertype: " + H4.i.r(supertypeConstructor) +
                                " \n" + (substitutedConstructor == supertypeConstructor)
                            throw AssertionError(message)
                        }
                        // Y_2.h receives the accumulated flag, and break ends the breadth-first
                        // search at the first match, the one reached in the fewest supertype
                        // steps.
                        found = Y_2.h(substituted, nullable)
                        break
                    }
                    // found only signals success; its value never reaches the caller.
                    if (found != null) {
                        return !A9.i.y(superClass)
                    }
                }
                superClass = ea.d_2.j(superClass)
            }
            return false
        }

        /**
         * Replaces each %s in template, left to right, with the next argument's string form, null
         * becoming "null". Template "id=%s, name=%s" with args (7) gives "id=7, name=%s"; template
         * "x=%s" with args (1, 2, 3) gives "x=1 [2, 3]". Other % sequences are copied unchanged,
         * and a literal %s cannot be escaped.
         */
        @JvmStatic
        fun formatMessage(template: String, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val stringArgs = args as Array<Any?>
            for (index in stringArgs.indices) {
                val arg = stringArgs[index]
                stringArgs[index] = if (arg == null) {
                    "null"
                } else {
                    // Only Exception is caught, so an Error from toString still propagates. A
                    // failing object is described by class name and identity hash, for example
                    // "<Foo@1b6d3586 threw java.lang.IllegalStateException>", and the exception is
                    // logged at WARNING.
                    try {
                        arg.toString()
                    } catch (exception: Exception) {
                        val objectToString = arg.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))
                        val message = "Exception during lenientFormat for $objectToString"
                        val logger = Logger.getLogger("com.google.common.base.Strings")
                        logger.log(Level.WARNING, message, exception)
                        "<$objectToString threw ${exception.javaClass.name}>"
                    }
                }
            }
            // 16 characters per argument plus the template length is only the builder's starting
            // capacity; a longer result makes it grow.
            val capacity = 16 * stringArgs.size + template.length
            val output = StringBuilder(capacity)
            var templateStart = 0
            var substitutionIndex = 0
            // The loop stops when the arguments run out or no further %s exists; templateStart
            // always points 2 characters past the start of the last consumed placeholder.
            while (substitutionIndex < stringArgs.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) break
                output.append(template, templateStart, placeholderStart)
                output.append(stringArgs[substitutionIndex++])
                templateStart = placeholderStart + 2
            }
            output.append(template, templateStart, template.length)
            // Arguments left over after the placeholders are appended in square brackets, comma
            // separated, so none is dropped.
            if (substitutionIndex < stringArgs.size) {
                output.append(" [")
                output.append(stringArgs[substitutionIndex++])
                while (substitutionIndex < stringArgs.size) {
                    output.append(", ")
                    output.append(stringArgs[substitutionIndex++])
                }
                output.append(']')
            }
            return output.toString()
        }

        /**
         * The Nothing return type means this never returns normally; it ends only through
         * cancellation or an exception. When the calling thread's Looper is the one in the
         * player's u field, the wait runs right here, and since awaitPlayerListener returns
         * Nothing the code below is not reached in that case. Otherwise the same wait runs through
         * D_2.z with a Ga.d_2 built around a handler for that Looper.
         */
        @JvmStatic
        suspend fun awaitPlayerReady(player: ExoPlayer, callback: B7.a_2): Nothing {
            if (Looper.myLooper() == (player as B2.N_2).u) {
                awaitPlayerListener(player, callback)
            }
            val handler = E4.n_2.y((player as B2.N_2).u)
            D_2.z(Ga.d_2(handler, null, false)) {
                awaitPlayerListener(player, callback)
            }
        }

        @JvmStatic
        suspend fun awaitPlayerListener(player: ExoPlayer, callback: B7.a_2): Nothing {
            lateinit var listener: c0_2
            try {
                suspendCancellableCoroutine<Nothing> { continuation ->
                    listener = c0_2(callback, continuation)
                    continuation.invokeOnCancellation { player.f0(listener) }
                    (player as B2.N_2).n.a(listener)
                }
            } finally {
                player.f0(listener)
            }
        }

        /**
         * Unknown names and null both give null rather than a default mode; the four known names
         * map to 0 through 3 in the order listed.
         */
        @JvmStatic
        fun parseRepeatMode(value: String?): Int? = when (value) {
            "REPEAT_OFF" -> 0
            "REPEAT_ALL" -> 1
            "REPEAT_SINGLE" -> 2
            "REPEAT_ALL_AND_SHUFFLE" -> 3
            else -> null
        }

        /**
         * range packs the selection start in its high 32 bits and the end in its low 32 bits. When
         * adjust is true and the code point on one side satisfies H_2.q0 while the one on the
         * other side satisfies p0 or n0, the q0 side is pushed outward one code point at a time
         * until q0 fails or the text edge is reached. The result is collapsed to a cursor and sent
         * to text together with a Y0.e_2 step in one o_2 batch.
         */
        @JvmStatic
        fun adjustSelectionToWord(
            range: Long,
            input: T0.g_2,
            adjust: Boolean,
            text: A.N_2
        ) {
            var adjustedSelection = range
            if (adjust) {
                var start = (range shr 32).toInt()
                var end = (range and 0xFFFFFFFFL).toInt()
                // At the text edges the code point 10, line feed, is used instead of reading
                // outside input; start stays at least 0 and end at most the length of input.e.
                var startCodePoint = if (start > 0) Character.codePointBefore(input, start) else 10
                var endCodePoint = if (end < input.e.length) Character.codePointAt(input, end) else 10
                if (H_2.q0(startCodePoint) && (H_2.p0(endCodePoint) || H_2.n0(endCodePoint))) {
                    do {
                        // Stepping by Character.charCount moves start by 2 over a surrogate pair,
                        // so it never lands between the two halves; reaching 0 ends the scan
                        // because codePointBefore at index 0 would throw.
                        start -= Character.charCount(startCodePoint)
                        if (start == 0) break
                        startCodePoint = Character.codePointBefore(input, start)
                    } while (H_2.q0(startCodePoint))
                    adjustedSelection = a.a_2.g(start, end)
                } else if (H_2.q0(endCodePoint) && (H_2.p0(startCodePoint) || H_2.n0(startCodePoint))) {
                    while (true) {
                        // end grows by each code point's charCount and the scan stops at
                        // input.e.length without reading there, so codePointAt is never called
                        // past the end.
                        end += Character.charCount(endCodePoint)
                        if (end != input.e.length) {
                            endCodePoint = Character.codePointAt(input, end)
                            if (H_2.q0(endCodePoint)) continue
                        }
                        adjustedSelection = a.a_2.g(start, end)
                        break
                    }
                }
            }
            // Only the low 32 bits, the adjusted end, reach the selection, so a selection from 3
            // to 8 becomes a cursor at 8; with adjust false the original end is used.
            val cursor = (adjustedSelection and 0xFFFFFFFFL).toInt()
            val selection = v_2(cursor, cursor)
            val cursorPosition = T0.M_2.c(adjustedSelection)
            // The collapsed selection is placed first in the batch, ahead of the Y0.e_2 step built
            // from T0.M_2.c of the adjusted range.
            val transformations = arrayOf<Y0.g_2>(
                selection,
                Y0.e_2(cursorPosition, 0)
            )
            text.invoke(o_2(transformations))
        }

        /**
         * Only value1 is read as two packed float bit patterns; the halves of value2 are read as
         * 32-bit integers and added numerically. For value1 holding (1.5f, 2.0f) and value2
         * holding 3 in its high half and -1 in its low half, the result packs (4.5f, 1.0f) as raw
         * float bits.
         */
        @JvmStatic
        fun addVec2(value1: Long, value2: Long): Long {
            val x = java.lang.Float.intBitsToFloat((value1 shr 32).toInt()) + (value2 shr 32).toInt()
            val y = java.lang.Float.intBitsToFloat((value1 and 0xFFFFFFFF).toInt()) + (value2 and 0xFFFFFFFF).toInt()

            // Masking the y bits keeps a negative float's sign-extended Long from overwriting the
            // x half.
            return java.lang.Float.floatToRawIntBits(x).toLong().shl(32) or
                    (java.lang.Float.floatToRawIntBits(y).toLong() and 0xFFFFFFFF)
        }

        /**
         * Rebuilds type through sa.c_2.o with one projection per entry of substitutionMap, in list
         * order; each ya.d_2 carries the type parameter in a, the in bound in b and the out bound
         * in c. approximateBounds calls this with its lower and upper argument lists.
         */
        @JvmStatic
        fun substituteTypeArguments(
            type: w_2,
            substitutionMap: ArrayList<ya.d_2>
        ): w_2 {
            type.r0().size
            substitutionMap.size
            val arguments = ArrayList<F_2>(substitutionMap.size)
            for (substitution in substitutionMap) {
                val checker = ta.d_2.a
                val inType = substitution.b
                val outType = substitution.c
                checker.b(inType, outType)
                val typeParameter = substitution.a
                // Equal bounds, or a parameter declared IN_VARIANCE, give a plain projection of
                // the in type. Otherwise the out type becomes an out projection, except when
                // A9.i.D(inType) is false and outType satisfies both A9.i.w and H0(), where the in
                // type becomes an in projection. An out projection on a parameter already declared
                // OUT_VARIANCE is written as INVARIANT, since the declaration gives that variance
                // already.
                val projection = if (inType != outType && typeParameter.c0() != b0_2.IN_VARIANCE) {
                    if (A9.i.D(inType) && typeParameter.c0() != b0_2.IN_VARIANCE) {
                        F_2(outType, if (b0_2.OUT_VARIANCE == typeParameter.c0()) b0_2.INVARIANT else b0_2.OUT_VARIANCE)
                    } else if (A9.i.w(outType) && outType.H0()) {
                        F_2(inType, if (b0_2.IN_VARIANCE == typeParameter.c0()) b0_2.INVARIANT else b0_2.IN_VARIANCE)
                    } else {
                        F_2(outType, if (b0_2.OUT_VARIANCE == typeParameter.c0()) b0_2.INVARIANT else b0_2.OUT_VARIANCE)
                    }
                } else {
                    F_2(inType)
                }
                arguments.add(projection)
            }
            return sa.c_2.o(type, arguments, null, 6)
        }

        /**
         * Rounds each packed float half with Math.round, so halves round up, and packs the results
         * as plain 32-bit integers rather than float bits: (2.5f, -2.5f) becomes (3, -2). The mask
         * on the y half keeps a negative value's sign bits out of the x half.
         */
        @JvmStatic
        fun roundVec2(source: Long): Long {
            val roundedX = Math.round(java.lang.Float.intBitsToFloat((source shr 32).toInt())).toLong()
            val roundedY = Math.round(java.lang.Float.intBitsToFloat((source and 0xFFFFFFFF).toInt())).toLong()
            return roundedY and 0xFFFFFFFF or (roundedX shl 32)
        }

        /**
         * Copies a MediaRoute2Info into the builder's bundle but returns a built result only when
         * the route's extras hold all three androidx.mediarouter keys; every other route,
         * including a null route or one with null extras, gives null even though fields were
         * already written. enabled is always true and canDisconnect always false.
         */
        @JvmStatic
        fun toRouteBundle(routeInfo: MediaRoute2Info?): E3.o_2? {
            if (routeInfo != null) {
                val builder = E3.n_2(routeInfo.id, routeInfo.name.toString())
                val bundle = builder.a
                bundle.putInt("connectionState", routeInfo.connectionState)
                bundle.putInt("volumeHandling", routeInfo.volumeHandling)
                bundle.putInt("volumeMax", routeInfo.volumeMax)
                bundle.putInt("volume", routeInfo.volume)
                val extras = routeInfo.extras
                if (extras == null) {
                    bundle.putBundle("extras", null)
                } else {
                    // Bundle(extras) makes a new top-level Bundle, so later changes to the route's
                    // own extras do not alter this one, though nested values are still shared.
                    bundle.putBundle("extras", Bundle(extras))
                }
                bundle.putBoolean("enabled", true)
                bundle.putBoolean("canDisconnect", false)
                // Deduplication ids and the mapped device type are read only from API level 34 on;
                // below it, and for any value missing from the table, deviceType is 0 and the
                // extras value is used further down.
                val deviceType = if (Build.VERSION.SDK_INT >= 34) {
                    bundle.putStringArrayList("deduplicationIds", ArrayList(E3.D_2.b(routeInfo)))
                    when (E3.D_2.c(routeInfo)) {
                        2 -> 12
                        3 -> 13
                        4 -> 14
                        22 -> 20
                        23 -> 21
                        26 -> 22
                        29 -> 24
                        2000 -> 1000
                        8 -> 3
                        9 -> 16
                        10 -> 23
                        11 -> 17
                        12 -> 18
                        13 -> 19
                        1001 -> 1
                        1002 -> 2
                        1003 -> 4
                        1004 -> 5
                        1005 -> 6
                        1006 -> 7
                        1007 -> 8
                        1008 -> 9
                        1009 -> 10
                        1010 -> 11
                        else -> 0
                    }
                } else {
                    0
                }
                val description = routeInfo.description
                if (description != null) {
                    bundle.putString("status", description.toString())
                }
                val iconUri = routeInfo.iconUri
                if (iconUri != null) {
                    bundle.putString("iconUri", iconUri.toString())
                }
                val extras2 = routeInfo.extras
                if (extras2 != null && extras2.containsKey("androidx.mediarouter.media.KEY_EXTRAS") && extras2.containsKey("androidx.mediarouter.media.KEY_DEVICE_TYPE") && extras2.containsKey("androidx.mediarouter.media.KEY_CONTROL_FILTERS")) {
                    // With all three keys present, the nested KEY_EXTRAS bundle replaces the
                    // extras written above, so the route's outer extras never reach the built
                    // result.
                    val routeExtras = extras2.getBundle("androidx.mediarouter.media.KEY_EXTRAS")
                    if (routeExtras == null) {
                        bundle.putBundle("extras", null)
                    } else {
                        bundle.putBundle("extras", Bundle(routeExtras))
                    }
                    // A non-zero mapped type wins over KEY_DEVICE_TYPE, whose value, default 0, is
                    // used only when the mapping gave 0; playbackType falls back to 1 when the key
                    // is absent.
                    if (deviceType == 0) {
                        bundle.putInt("deviceType", extras2.getInt("androidx.mediarouter.media.KEY_DEVICE_TYPE", 0))
                    } else {
                        bundle.putInt("deviceType", deviceType)
                    }
                    bundle.putInt(
                        "playbackType", extras2.getInt(
                            "androidx.mediarouter.media.KEY_PLAYBACK_TYPE",
                            1
                        )
                    )
                    val controlFilters = extras2.getParcelableArrayList<Parcelable>("androidx.mediarouter.media.KEY_CONTROL_FILTERS")
                    if (controlFilters != null) {
                        builder.a(controlFilters)
                    }
                    return builder.b()
                }
            }
            return null
        }

        /**
         * Builds an L0_2 for key, or returns null when isTraceSampling is off or v0_2.g does not
         * accept key against tracePropagationTargets. A given traceContext whose s() is false is
         * used directly with hint; otherwise the values are taken from event through a callback.
         */
        @JvmStatic
        fun continueTraceHeaders(
            event: I_2,
            key: String,
            hint: List<*>?,
            traceContext: T_2?
        ): L0_2? {
            val options = event.r()
            if (!options.isTraceSampling || !v0_2.g(key, options.tracePropagationTargets)) {
                return null
            }
            val traceOptions = event.r()
            if (traceContext != null && !traceContext.s()) {
                return L0_2(traceContext.g(), traceContext.w(hint))
            }
            // holder.e is read right after event.l returns, so only a value stored during that
            // call is seen, and with none stored the method returns null. The second part of L0_2
            // is computed only when propagation.p is non-null, and is null otherwise.
            val holder = f8.f_2('\u0000', 14)
            holder.e = null
            event.l(C2.b_2(15, holder, traceOptions))
            val propagation = holder.e as e0_2?
            if (propagation != null) {
                val baggage = propagation.p as B2.b_2?
                val baggageHeader = if (baggage != null) B3.f_2.d(baggage, hint) else null
                return L0_2(
                    android.support.v4.media.session.n_2(
                        propagation.e as t_2,
                        propagation.i_2 as R1_2,
                        null,
                        27
                    ),
                    baggageHeader
                )
            }
            return null
        }

        /**
         * Loads without initializing, so static initializers do not run; only
         * ClassNotFoundException turns into null, and errors such as LinkageError still propagate.
         */
        @JvmStatic
        fun ClassLoader.loadClassOrNull(fqName: String): Class<*>? {
            return try {
                Class.forName(fqName, false, this)
            } catch (ignored: ClassNotFoundException) {
                null
            }
        }

        /**
         * Shows items joined by newlines as one text, each item converted by a b8.g_2(20)
         * transform. Bits of defaults mark parameters left at their default: 1 for modifier, 8 for
         * fontSize, 0x20 for color, falling back to j0.o_2.a, FontSize.Subtitle1 and f1.o_2.c.
         * Each parameter owns a 3-bit slot of the dirty value: modifier bits 1-3, items 4-6,
         * textAlign 7-9, fontSize 10-12, style 13-15, color 16-18.
         */
        @JvmStatic
        fun itemsText(
            modifier: j0.o_2?,
            items: List<*>,
            textAlign: Int,
            fontSize: FontSize?,
            style: T0.N_2?,
            color: Long,
            composer: W.o_2,
            changed: Int,
            defaults: Int
        ) {
            composer.X(1685578638)
            val modifierDefault = defaults and 1
            var currentModifier = modifier
            // A defaulted modifier sets its slot to 6 without any check; a slot the caller already
            // filled in changed is kept as it is.
            val dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            var dirtyItems = dirty or (if (composer.h(items)) 32 else 16) or (if (composer.d(textAlign)) 256 else 128)
            val fontSizeDefault = defaults and 8
            var currentFontSize = fontSize
            if (fontSizeDefault != 0) {
                dirtyItems = dirtyItems or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirtyItems = dirtyItems or (if (composer.f(fontSize)) 2048 else 1024)
            }
            // The style slot is always set to 0x2000, with no check on style at all.
            val dirtyStyle = dirtyItems or 0x2000
            val colorDefault = defaults and 0x20
            // For a defaulted color, 0x32000 gives the color slot both 0x10000 and 0x20000 and
            // also sets the style slot.
            val dirtyColor = if (colorDefault != 0) {
                dirtyItems or 0x32000
            } else {
                (if (composer.e(color)) 131072 else 65536) or dirtyStyle
            }
            var currentColor = color
            // Mask 0x12493 tests bit 0 and the lower bit of every slot; 74898 is 0x12492, so bit 0
            // must be clear and each slot at its lower value 2, 16, 128, 1024, 8192 or 65536, and
            // only then, with x() true, is no text emitted.
            val currentStyle: T0.N_2?
            if ((0x12493 and dirtyColor) == 74898 && composer.x()) {
                composer.Q()
                currentStyle = style
            } else {
                composer.S()
                val resolvedDirty: Int
                // With bit 0 of changed set and w() false the passed style is kept; in the other
                // branch style is always replaced by the .a style read from x7.a_2.b, whatever was
                // passed.
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.Q()
                    currentStyle = style
                    // Clearing 0xe000 drops the style slot before the flags are forwarded.
                    resolvedDirty = dirtyColor and 0xe000.inv()
                } else {
                    if (modifierDefault != 0) {
                        currentModifier = j0.o_2.a
                    }
                    if (fontSizeDefault != 0) {
                        currentFontSize = FontSize.Subtitle1
                    }
                    currentStyle = (composer.j(x7.a_2.b) as x7.b_2).a
                    resolvedDirty = dirtyColor and 0xe000.inv()
                    if (colorDefault != 0) {
                        currentColor = f1.o_2.c
                    }
                }
                composer.q()
                composer.V(-1967256509)
                var transform = composer.I()
                // The transform is built only when the slot read returns W.k_2.a; it depends on no
                // parameter, so nothing in this method rebuilds it once stored.
                if (transform == W.k_2.a) {
                    transform = b8.g_2(20)
                    composer.g0(transform)
                }
                composer.p(false)
                @Suppress("UNCHECKED_CAST")
                val joined = items.joinToString("\n", transform = transform as (Any?) -> CharSequence)
                // The flag arithmetic moves slots to the callee's positions: shl 3 with 0x70 moves
                // modifier from bits 1-3 to 4-6, shl 21 moves textAlign from 7-9 to 28-30, and shr
                // 15 moves color from 16-18 to 1-3; a textAlign slot of 0x100 becomes 0x20000000.
                b1_2.b(
                    joined, currentModifier, V7.e_2.c(composer).b, u_2.I(currentFontSize, composer), null,
                    0L, e1.k_2(textAlign), currentColor, 0, false, 0, 0, currentStyle, composer,
                    ((resolvedDirty shl 3) and 0x70) or ((resolvedDirty shl 21) and 0x70000000),
                    (resolvedDirty shr 15) and 0xe, 63984
                )
            }
            // The object stored in scope.d captures the modifier, font size, style and color as
            // resolved in this call, together with the original changed and defaults.
            val scope = composer.r()
            if (scope != null) {
                scope.d = y7.c_2(currentModifier, items, textAlign, currentFontSize, currentStyle, currentColor, changed, defaults)
            }
        }

        /**
         * Shows text as a clickable item. The layout always uses j0.o_2.a made clickable with
         * onClick, so the modifier argument only reaches scope.d, and only on a pass that emits
         * nothing. The modifier slot is forced to 6 and never checked; text owns bits 4-6 and
         * onClick bits 7-9.
         */
        @JvmStatic
        fun linkText(modifier: r_2?, text: String, onClick: Function0<*>, composer: W.o_2, changed: Int) {
            composer.X(522859589)
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(text)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 256 else 128)
            }
            val currentModifier: r_2?
            if ((dirty and 0x93) == 146 && composer.x()) {
                composer.Q()
                currentModifier = modifier
            } else {
                val companion = j0.o_2.a
                val clickable = a.a_2.m(companion, false, null, null, onClick, 15)
                val style = (composer.j(x7.a_2.b) as x7.b_2).a
                // (dirty shr 3) and 0xe moves the text slot into the callee's first slot.
                b1_2.b(
                    text, clickable, V7.e_2.c(composer).f, u_2.I(FontSize.Body1, composer), null, 0L,
                    e1.k_2(3), 0L, 0, false, 0, 0, style, composer, (dirty shr 3) and 0xe, 0, 65008
                )
                currentModifier = companion
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = E_2(currentModifier, text, onClick, changed, 2)
            }
        }

        /**
         * Lays out a full-size column holding credentialsForm, a divider text, the R4.f_2.d option
         * row and a secondary button, with E.c_2.b called at factors 1.0, 0.5, 0.5 and 1.0 around
         * them. Slots follow parameter order from modifier at bits 1-3 to contentPadding at bits
         * 22-24, and only bit 1 of defaults is honored, for modifier.
         */
        @JvmStatic
        fun signInScreen(
            modifier: j0.o_2?,
            onSubmit: Function2<*, *, *>,
            onOptionSelected: Function1<*, *>,
            onOptionFailed: Function1<*, *>,
            onOptionStarted: Function0<*>,
            onOptionClosed: Function0<*>,
            onSecondaryClick: Function0<*>,
            contentPadding: E.T_2,
            composer: W.o_2,
            changed: Int,
            defaults: Int
        ) {
            composer.X(252612561)
            val modifierDefault = defaults and 1
            var currentModifier = modifier
            var dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onSubmit)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onOptionSelected)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(onOptionFailed)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(onOptionStarted)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onOptionClosed)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onSecondaryClick)) 1048576 else 524288)
            }
            val dirtyAll = if ((0xc00000 and changed) == 0) {
                dirty or (if (composer.f(contentPadding)) 8388608 else 4194304)
            } else {
                dirty
            }
            // 0x492493 tests bit 0 and the lower bit of all eight slots; 4793490 is 0x492492,
            // every slot at its lower value.
            if ((dirtyAll and 0x492493) == 4793490 && composer.x()) {
                composer.Q()
            } else {
                val companion = j0.o_2.a
                if (modifierDefault != 0) {
                    currentModifier = companion
                }
                val focusManager = composer.j(u0_2.i) as o0.i
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c(currentModifier, 1.0f)
                composer.V(-1863630815)
                // The tap handler is rebuilt when composer.h(focusManager) is true or the slot is
                // empty, so it always wraps the focus manager read on this pass.
                val focusChanged = composer.h(focusManager)
                var tapHandler = composer.I()
                val empty = W.k_2.a
                if (focusChanged || tapHandler == empty) {
                    tapHandler = h8.k_2(focusManager, 1)
                    composer.g0(tapHandler)
                }
                composer.p(false)
                // The modifier chain is built in this order: fill size, pointer input with the tap
                // handler, Ya.d_2.Y with true, then contentPadding last.
                val columnModifier = androidx.compose.foundation.layout.a_2.h(
                    Ya.d_2.Y(C0.H_2.a(fillMaxSize, Unit, tapHandler as PointerInputEventHandler), Ya.d_2.X(composer), true),
                    contentPadding
                )
                val dimens = W7.b_2.a
                val measurePolicy = x_2.a(E.k_2.g(dimens.Q(composer)), j0.c_2.z, composer, 48)
                val compositeKeyHash = composer.P
                val localMap = composer.l()
                val materialized = j0.a_2.c(composer, columnModifier)
                val nodeFactory = I0.i.b
                // Every node in this file is emitted in the same order: Z(), then k(nodeFactory)
                // when O is true or j0() otherwise, then measure policy, local map, the composite
                // key hash only when O is true or the stored value differs, and the materialized
                // modifier last.
                composer.Z()
                if (composer.O) {
                    composer.k(nodeFactory)
                } else {
                    composer.j0()
                }
                W.b_2.x(composer, measurePolicy, I0.i.e)
                W.b_2.x(composer, localMap, I0.i.d)
                val setCompositeKeyHash = I0.i.f
                if (composer.O || composer.I() != compositeKeyHash) {
                    w.a_2.h(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                W.b_2.x(composer, materialized, I0.i.c)
                val columnScope = E.A_2.a
                E.c_2.b(composer, E.A_2.a(columnScope, companion, 1.0f))
                val formModifier = androidx.compose.foundation.layout.c_2.o(companion, dimens.P(composer))
                composer.V(-538319663)
                var firstLinkAction = composer.I()
                // Both link actions come from X7.b_2 with the fixed codes 12 and 13 and depend on
                // no parameter, so the form's two link callbacks are the same whatever this screen
                // receives.
                if (firstLinkAction == empty) {
                    firstLinkAction = X7.b_2(12)
                    composer.g0(firstLinkAction)
                }
                var secondLinkAction = A0.a_2.g(-538300921, composer, false)
                if (secondLinkAction == empty) {
                    secondLinkAction = X7.b_2(13)
                    composer.g0(secondLinkAction)
                }
                composer.p(false)
                // (dirtyAll and 0x70) passes the onSubmit slot straight through; 0xd80 fills the
                // callee's two link slots, 0x180 and 0xc00, with both bits, and the callee's
                // modifier slot stays 0.
                credentialsForm(
                    formModifier, onSubmit, firstLinkAction as Function0<*>, secondLinkAction as Function0<*>,
                    composer, (dirtyAll and 0x70) or 0xd80
                )
                E.c_2.b(composer, E.A_2.a(columnScope, companion, 0.5f))
                val dividerText = X5.e_2.j0(2131820738, composer)
                val dividerStyle = (composer.j(x7.a_2.b) as x7.b_2).d
                b1_2.b(
                    dividerText, companion, V7.e_2.c(composer).b, u_2.I(FontSize.Subtitle1, composer), null, 0L,
                    null, 0L, 0, false, 0, 0, dividerStyle, composer, 48, 0, 65520
                )
                E.c_2.b(composer, E.A_2.a(columnScope, companion, 0.5f))
                // (dirtyAll shr 3) and 0xfff0 shifts the four option callbacks from bits 7-18 to
                // bits 4-15, the callee's second to fifth slots, leaving its first slot 0.
                R4.f_2.d(
                    androidx.compose.foundation.layout.c_2.o(companion, dimens.P(composer)), onOptionSelected,
                    onOptionFailed, onOptionStarted, onOptionClosed, composer, (dirtyAll shr 3) and 0xfff0
                )
                // (dirtyAll shr 6) and 0xe000 moves the onSecondaryClick slot from bits 19-21 to
                // 13-15 of the second flags argument.
                H_2.o(
                    androidx.compose.foundation.layout.c_2.o(companion, dimens.P(composer)), null, false,
                    X5.e_2.j0(2131820869, composer), 0L, 0L, 0L, 0.0f, null, false, null, null, false, 0.0f,
                    onSecondaryClick, composer, 0, (dirtyAll shr 6) and 0xe000, 16374
                )
                E.c_2.b(composer, E.A_2.a(columnScope, companion, 1.0f))
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = h8.n_2(
                    currentModifier, onSubmit, onOptionSelected, onOptionFailed, onOptionStarted, onOptionClosed,
                    onSecondaryClick, contentPadding, changed, defaults
                )
            }
        }

        @JvmStatic
        fun packInts(first: Int, second: Int): Long {
            return (second.toLong() and 0xFFFFFFFFL) or (first.toLong() shl 32)
        }

        /**
         * Forwards to H_2.q after resolving values: unless bit 0 of changed is set and w() is
         * false, the modifier becomes j0.o_2.a, the fling object is built from the decay of
         * w.V_2.a, overscroll comes from p0_2.a and userScrollEnabled is taken as true, whatever
         * was passed. Here dirty checks every checked parameter without first looking at changed,
         * and fixes the slots of the others to constants.
         */
        @JvmStatic
        fun lazyGrid(
            columns: H.a_2,
            modifier: j0.o_2?,
            state: H.x_2,
            contentPadding: E.T_2,
            verticalArrangement: E.i,
            horizontalArrangement: E.f_2,
            flingBehavior: A.r_2?,
            userScrollEnabled: Boolean,
            overscrollEffect: y.m_2?,
            content: I3.e_2,
            composer: W.o_2,
            changed: Int
        ) {
            composer.X(-2072102870)
            // The constants 0x30, 0x6000 and 0x16400000 set the tested lower bit of each unchecked
            // slot, so whether the body runs depends only on the checked slots, the content slot
            // and bit 0.
            val dirty = changed or (if (composer.f(columns)) 4 else 2) or 0x30 or (if (composer.f(state)) 256 else 128) or
                (if (composer.f(contentPadding)) 2048 else 1024) or 0x6000 or
                (if (composer.f(verticalArrangement)) 131072 else 65536) or
                (if (composer.f(horizontalArrangement)) 1048576 else 524288) or 0x16400000
            val contentDirty = if (composer.h(content)) 4 else 2
            val currentModifier: j0.o_2?
            val currentOverscroll: y.m_2?
            val currentFling: A.r_2?
            var scrollEnabled = userScrollEnabled
            // N receives bit 0 and whether any slot differs from 0x12492492 or the content slot
            // differs from 2; the body runs only when N returns true.
            if (composer.N(dirty and 1, (0x12492493 and dirty) != 306783378 || (contentDirty and 3) != 2)) {
                composer.S()
                val empty = W.k_2.a
                val resolvedDirty: Int
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.Q()
                    // 0x8e3fffff clears bits 22-24 and 28-30 before the flags are forwarded.
                    resolvedDirty = dirty and 0x8e3fffff.toInt()
                    currentModifier = modifier
                    currentFling = flingBehavior
                    currentOverscroll = overscrollEffect
                } else {
                    currentModifier = j0.o_2.a
                    val decay = w.V_2.a(composer)
                    val decayChanged = composer.f(decay)
                    var fling = composer.I()
                    // The fling object is rebuilt when composer.f(decay) is true or the slot is
                    // empty.
                    if (decayChanged || fling == empty) {
                        fling = A.r_2(decay)
                        composer.g0(fling)
                    }
                    currentFling = fling as A.r_2
                    currentOverscroll = p0_2.a(composer)
                    resolvedDirty = dirty and 0x8e3fffff.toInt()
                    scrollEnabled = true
                }
                composer.q()
                // keyDirty gathers the columns slot in bits 1-3 and, through shr 15, the
                // horizontalArrangement slot from bits 19-21 into bits 4-6.
                val keyDirty = (resolvedDirty and 0xe) or ((resolvedDirty shr 15) and 0x70)
                // Per slot, 4 (0x20 for the second) makes invalid true outright; 0 or a value with
                // the top slot bit set asks composer.f; 2 and 6 leave it false. With the columns
                // slot at 2, 2 xor 6 is 4, not above 4, and 2 and 6 is 2, so columns alone does
                // not rebuild the cache.
                val invalid = ((((keyDirty and 0xe) xor 6) > 4 && composer.f(columns)) || (keyDirty and 6) == 4) or
                    ((((keyDirty and 0x70) xor 0x30) > 32 && composer.f(horizontalArrangement)) || (keyDirty and 0x30) == 32)
                var slots = composer.I()
                if (invalid || slots == empty) {
                    // The cached H.c_2 wraps A.P_2(5, columns, horizontalArrangement) and is
                    // rebuilt only when invalid is true or the slot is empty, so no other
                    // parameter rebuilds it.
                    slots = H.c_2(A.P_2(5, columns, horizontalArrangement))
                    composer.g0(slots)
                }
                H_2.q(
                    currentModifier, state, slots as H.c_2, contentPadding, currentFling, scrollEnabled,
                    currentOverscroll, verticalArrangement, horizontalArrangement, content, composer,
                    ((resolvedDirty shr 3) and 0x70) or 0x30006 or (resolvedDirty and 0x1c00) or 0xc06000 or
                        ((resolvedDirty shl 12) and 0x70000000),
                    ((resolvedDirty shr 18) and 0xe) or ((contentDirty shl 3) and 0x70)
                )
            } else {
                composer.Q()
                currentModifier = modifier
                currentFling = flingBehavior
                currentOverscroll = overscrollEffect
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = H.e_2(
                    columns, currentModifier, state, contentPadding, verticalArrangement, horizontalArrangement,
                    currentFling, scrollEnabled, currentOverscroll, content, changed
                )
            }
        }

        /**
         * Shows two checkboxes and a continue button. The first checkbox's state and an error flag
         * are two W.b_2.t(false) states owned by this method, while the second checkbox is driven
         * entirely by secondChecked and onSecondCheckedChange. The modifier argument never shapes
         * the layout: its slot is forced to 6 and the body uses j0.o_2.a, so the passed value only
         * reaches scope.d on a pass that emits nothing.
         */
        @JvmStatic
        fun termsContent(
            modifier: j0.o_2?,
            onContinue: Function0<*>,
            onSecondCheckedChange: Function1<*, *>,
            secondChecked: Boolean,
            contentPadding: E.T_2,
            composer: W.o_2,
            changed: Int
        ) {
            composer.X(2078986714)
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onContinue)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onSecondCheckedChange)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.g(secondChecked)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.f(contentPadding)) 16384 else 8192)
            }
            // 0x2493 tests bit 0, the modifier slot's lower bit, always set by the 6, and the
            // lower bits of the four checked slots; 9362 is 0x2492, all of them at their lower
            // values.
            val currentModifier: j0.o_2?
            if ((dirty and 0x2493) == 9362 && composer.x()) {
                composer.Q()
                currentModifier = modifier
            } else {
                currentModifier = j0.o_2.a
                val columnModifier = androidx.compose.foundation.layout.a_2.h(
                    Ya.d_2.Y(androidx.compose.foundation.layout.c_2.c(currentModifier, 1.0f), Ya.d_2.X(composer), true),
                    contentPadding
                )
                val dimens = W7.b_2.a
                val measurePolicy = x_2.a(E.k_2.g(dimens.I(composer) * 3), j0.c_2.z, composer, 48)
                val compositeKeyHash = composer.P
                val localMap = composer.l()
                val materialized = j0.a_2.c(composer, columnModifier)
                val nodeFactory = I0.i.b
                composer.Z()
                if (composer.O) {
                    composer.k(nodeFactory)
                } else {
                    composer.j0()
                }
                W.b_2.x(composer, measurePolicy, I0.i.e)
                W.b_2.x(composer, localMap, I0.i.d)
                val setCompositeKeyHash = I0.i.f
                if (composer.O || composer.I() != compositeKeyHash) {
                    w.a_2.h(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                W.b_2.x(composer, materialized, I0.i.c)
                composer.V(-413000488)
                var firstCheckedState = composer.I()
                val empty = W.k_2.a
                if (firstCheckedState == empty) {
                    firstCheckedState = W.b_2.t(false)
                    composer.g0(firstCheckedState)
                }
                val firstChecked = firstCheckedState as W.Z_2
                // Both local states are created only when their slot reads empty and depend on no
                // parameter, so nothing in this method replaces them once stored.
                var errorState = A0.a_2.g(-412997736, composer, false)
                if (errorState == empty) {
                    errorState = W.b_2.t(false)
                    composer.g0(errorState)
                }
                val errorVisible = errorState as W.Z_2
                composer.p(false)
                composer.V(-412995249)
                // The error text is emitted only while errorVisible holds true; the V/p(false)
                // bracket around it runs whether or not the text appears.
                if (errorVisible.value as Boolean) {
                    val errorModifier = androidx.compose.foundation.layout.c_2.d(currentModifier, dimens.i0(composer))
                    val errorText = X5.e_2.j0(2131820844, composer)
                    val errorColor = V7.e_2.c(composer).f
                    val errorFontSize = u_2.I(FontSize.H10, composer)
                    val errorStyle = (composer.j(x7.a_2.b) as x7.b_2).d
                    b1_2.b(
                        errorText, errorModifier, errorColor, errorFontSize, null, 0L, e1.k_2(3), 0L, 0, false, 0, 0,
                        errorStyle, composer, 0, 0, 65008
                    )
                }
                composer.p(false)
                val firstCheckboxModifier = androidx.compose.foundation.layout.c_2.d(currentModifier, dimens.i0(composer))
                val isFirstChecked = firstChecked.value as Boolean
                composer.V(-412972594)
                var onFirstCheckedChange = composer.I()
                // The first checkbox's change handler captures both local states and is built
                // once; the flag 384 gives its onChange slot, 0x180, both bits.
                if (onFirstCheckedChange == empty) {
                    onFirstCheckedChange = D7.x_2(10, errorVisible, firstChecked)
                    composer.g0(onFirstCheckedChange)
                }
                composer.p(false)
                y4.a_2.c(
                    firstCheckboxModifier, isFirstChecked, onFirstCheckedChange as Function1<*, *>,
                    X5.e_2.j0(2131820843, composer), 0L, null, 0, null, composer, 384
                )
                // ((dirty shr 6) and 0x70) moves the secondChecked slot from bits 10-12 to 4-6 and
                // (dirty and 0x380) keeps onSecondCheckedChange at 7-9, matching the callee's
                // checked and onChange positions.
                y4.a_2.c(
                    androidx.compose.foundation.layout.c_2.d(currentModifier, dimens.i0(composer)), secondChecked,
                    onSecondCheckedChange, X5.e_2.j0(2131820848, composer), 0L, null, 0, null, composer,
                    ((dirty shr 6) and 0x70) or (dirty and 0x380)
                )
                val buttonModifier = androidx.compose.foundation.layout.c_2.d(
                    androidx.compose.foundation.layout.c_2.p(currentModifier, Float.NaN, dimens.z(composer)),
                    dimens.C(composer)
                )
                val buttonText = X5.e_2.j0(2131820711, composer)
                composer.V(-412946243)
                // continueChanged is true only when the onContinue slot holds exactly 0x20; any
                // other slot value keeps the stored handler unless the slot is empty.
                val continueChanged = (dirty and 0x70) == 32
                var onButtonClick = composer.I()
                if (continueChanged || onButtonClick == empty) {
                    // Continues only when the first box is checked, otherwise shows the error
                    onButtonClick = p_2(firstChecked, onContinue, errorVisible)
                    composer.g0(onButtonClick)
                }
                composer.p(false)
                H_2.p(
                    buttonModifier, null, false, buttonText, 0L, 0.0f, 0L, null, null, null, null, false, 0.0f,
                    onButtonClick as Function0<*>, composer, 0, 0, 8182
                )
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = I0_2(currentModifier, onContinue, onSecondCheckedChange, secondChecked, contentPadding, changed)
            }
        }

        /**
         * With changed 0, a true composer.h gives 4, and 4 and 3 is 0, so the body runs; a false
         * one gives 2, which skips the body when x() is true. The flag 384 gives the content
         * lambda's slot, the third argument, both bits.
         */
        @JvmStatic
        fun basicScreen(viewModel: O7.f_2, composer: W.o_2, changed: Int) {
            composer.X(-1703203193)
            if ((((if (composer.h(viewModel)) 4 else 2) or changed) and 3) == 2 && composer.x()) {
                composer.Q()
            } else {
                H_2.z(
                    null, T0_2(viewModel, X5.e_2.j0(2131820554, composer), false, null, 60),
                    e0.i.d(757178437, H0_2(viewModel, 3), composer), composer, 384, 1
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = G0_2(viewModel, changed, 3)
            }
        }

        /**
         * Wraps content in a box and registers an effect run through W.b_2.g with state.q and
         * enabled. A state created from p0.b_2(0L) is handed both to the g1_2 callback attached to
         * modifier and, through G.l, to the ob.m_2 scope given to content. Slots: state bits 1-3,
         * key 4-6, modifier 7-9, enabled 10-12, selected 13-15, content 16-18.
         */
        @JvmStatic
        fun trackedItem(
            state: app.playback.C_2,
            key: String,
            modifier: r_2?,
            enabled: Boolean,
            selected: Boolean,
            content: e0.c_2,
            composer: W.o_2,
            changed: Int
        ) {
            composer.X(1129341741)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.f(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(key)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.g(enabled)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(selected)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.h(content)) 131072 else 65536)
            }
            if ((0x12493 and dirty) == 74898 && composer.x()) {
                composer.Q()
            } else {
                composer.V(-1931606931)
                var positionState = composer.I()
                val empty = W.k_2.a
                if (positionState == empty) {
                    positionState = W.b_2.t(p0.b_2(0L))
                    composer.g0(positionState)
                }
                val position = positionState as W.Z_2
                var onPlaced = A0.a_2.g(-1931604065, composer, false)
                if (onPlaced == empty) {
                    onPlaced = g1_2(position, 6)
                    composer.g0(onPlaced)
                }
                composer.p(false)
                val itemModifier = androidx.compose.ui.layout.a_2.d(modifier, onPlaced as Function1<*, *>)
                val measurePolicy = E.r_2.d(j0.c_2.d, false)
                val compositeKeyHash = composer.P
                val localMap = composer.l()
                val materialized = j0.a_2.c(composer, itemModifier)
                val nodeFactory = I0.i.b
                composer.Z()
                if (composer.O) {
                    composer.k(nodeFactory)
                } else {
                    composer.j0()
                }
                W.b_2.x(composer, measurePolicy, I0.i.e)
                W.b_2.x(composer, localMap, I0.i.d)
                val setCompositeKeyHash = I0.i.f
                if (composer.O || composer.I() != compositeKeyHash) {
                    w.a_2.h(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                W.b_2.x(composer, materialized, I0.i.c)
                composer.V(872009262)
                val stateDirty = dirty and 0xe
                // The scope is rebuilt when the state slot is exactly 4 or composer.f(key) is
                // true; the position state itself is never replaced, so a rebuilt scope still
                // reads the same state.
                val scopeChanged = (stateDirty == 4) or composer.f(key)
                var itemScope = composer.I()
                if (scopeChanged || itemScope == empty) {
                    itemScope = ob.m_2(state, key, G.l(position, 6))
                    composer.g0(itemScope)
                }
                composer.p(false)
                // (dirty shr 9) and 0x3f0 moves selected from bits 13-15 to 4-6 and content from
                // 16-18 to 7-9, matching the callee's order after the scope.
                content.i(itemScope as ob.m_2, selected, composer, (dirty shr 9) and 0x3f0)
                composer.p(true)
                val trackedKeys = state.q
                composer.V(-1931590537)
                // The effect is rebuilt when the enabled slot is exactly 2048, the state slot is 4
                // or composer.h(key) is true.
                val effectChanged = ((dirty and 0x1c00) == 2048) or (stateDirty == 4) or composer.h(key)
                var effect = composer.I()
                if (effectChanged || effect == empty) {
                    effect = ob.o_2(enabled, state, key, null)
                    composer.g0(effect)
                }
                composer.p(false)
                W.b_2.g(trackedKeys, enabled, effect as Function2<*, *, *>, composer)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = D7.t_2(state, key, modifier, enabled, selected, content, changed)
            }
        }

        /**
         * Same skip rule and flags as basicScreen; the third T0_2 argument is true exactly while
         * the value read from viewModel.o through A0.d_2.n equals LoadingState.Loading, read again
         * on every pass that runs the body.
         */
        @JvmStatic
        fun loadingScreen(viewModel: i8.o_2, composer: W.o_2, changed: Int) {
            composer.X(1452965946)
            if ((((if (composer.h(viewModel)) 4 else 2) or changed) and 3) == 2 && composer.x()) {
                composer.Q()
            } else {
                H_2.z(
                    null,
                    T0_2(
                        viewModel, X5.e_2.j0(2131820749, composer),
                        A0.d_2.n(viewModel.o, composer).value == LoadingState.Loading, null, 52
                    ),
                    e0.i.d(-653825544, B7.f_2(viewModel, 10), composer), composer, 384, 1
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = B7.a_2(changed, 15, viewModel)
            }
        }

        /**
         * A column with a title, two text fields backed by local states, a row with a text and two
         * linkText calls, and a button. The modifier has no default and shapes only the column;
         * every child modifier starts from j0.o_2.a. The second field's done action and the button
         * both give submit and the two value states to h8.m_2, differing only in the last
         * argument, 1 versus 0.
         */
        @JvmStatic
        fun credentialsForm(
            modifier: r_2,
            onSubmit: Function2<*, *, *>,
            onFirstLinkClick: Function0<*>,
            onSecondLinkClick: Function0<*>,
            composer: W.o_2,
            changed: Int
        ) {
            composer.X(577306902)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onSubmit)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onFirstLinkClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(onSecondLinkClick)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composer.x()) {
                composer.Q()
            } else {
                val focusManager = composer.j(u0_2.d) as k0.h_2
                composer.V(1077059269)
                // submit wraps onSubmit with the focus manager from u0_2.d and is rebuilt when the
                // onSubmit slot is exactly 32 or composer.h reports the focus manager; both
                // handlers built from it below are keyed on submit, so a new onSubmit reaches
                // both.
                val submitChanged = ((dirty and 0x70) == 32) or composer.h(focusManager)
                var submitState = composer.I()
                val empty = W.k_2.a
                if (submitChanged || submitState == empty) {
                    submitState = L_2(5, focusManager, onSubmit)
                    composer.g0(submitState)
                }
                val submit = submitState as Function2<*, *, *>
                // The two focus objects and the two value states are each created only when their
                // slot reads empty, and nothing in this method replaces them afterwards.
                var firstFocusState = A0.a_2.g(1077063518, composer, false)
                if (firstFocusState == empty) {
                    firstFocusState = o0.o_2()
                    composer.g0(firstFocusState)
                }
                val firstFocus = firstFocusState as o0.o_2
                var secondFocusState = A0.a_2.g(1077065534, composer, false)
                if (secondFocusState == empty) {
                    secondFocusState = o0.o_2()
                    composer.g0(secondFocusState)
                }
                val secondFocus = secondFocusState as o0.o_2
                var firstValueState = A0.a_2.g(1077067264, composer, false)
                if (firstValueState == empty) {
                    firstValueState = W.b_2.t("")
                    composer.g0(firstValueState)
                }
                val firstValue = firstValueState as W.Z_2
                var secondValueState = A0.a_2.g(1077069056, composer, false)
                if (secondValueState == empty) {
                    secondValueState = W.b_2.t("")
                    composer.g0(secondValueState)
                }
                val secondValue = secondValueState as W.Z_2
                composer.p(false)
                val dimens = W7.b_2.a
                val columnPolicy = x_2.a(E.k_2.g(dimens.Q(composer)), j0.c_2.y, composer, 48)
                val compositeKeyHash = composer.P
                val localMap = composer.l()
                val materialized = j0.a_2.c(composer, modifier)
                val nodeFactory = I0.i.b
                composer.Z()
                if (composer.O) {
                    composer.k(nodeFactory)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy = I0.i.e
                W.b_2.x(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = I0.i.d
                W.b_2.x(composer, localMap, setLocalMap)
                val setCompositeKeyHash = I0.i.f
                if (composer.O || composer.I() != compositeKeyHash) {
                    w.a_2.h(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                val setModifier = I0.i.c
                W.b_2.x(composer, materialized, setModifier)
                val title = X5.e_2.j0(2131820787, composer)
                val typography = x7.a_2.b
                val titleStyle = (composer.j(typography) as x7.b_2).a
                b1_2.b(
                    title, null, V7.e_2.c(composer).b, u_2.I(FontSize.Subtitle2, composer), null, 0L, null, 0L, 0,
                    false, 0, 0, titleStyle, composer, 0, 0, 65522
                )
                val companion = j0.o_2.a
                composer.V(1129468842)
                var firstSemantics = composer.I()
                if (firstSemantics == empty) {
                    firstSemantics = b8.g_2(4)
                    composer.g0(firstSemantics)
                }
                composer.p(false)
                val firstFieldModifier = androidx.compose.ui.focus.a_2.a(
                    Q0.i.a(companion, false, firstSemantics as Function1<*, *>), firstFocus
                )
                val firstText = firstValue.value as String
                val firstLabel = X5.e_2.j0(2131820549, composer)
                composer.V(1129476324)
                var onFirstDone = composer.I()
                if (onFirstDone == empty) {
                    // The first field's done action is a reference naming requestFocus on
                    // secondFocus, as its string arguments show; it depends on no parameter
                    // because secondFocus is itself created once.
                    onFirstDone = B7.n_2(0, secondFocus, o0.o_2::class.java, "requestFocus", "requestFocus-3ESFkO8(I)Z", 8, 7)
                    composer.g0(onFirstDone)
                }
                var onFirstChange = A0.a_2.g(1129479953, composer, false)
                if (onFirstChange == empty) {
                    onFirstChange = F7.k_2(firstValue, 1)
                    composer.g0(onFirstChange)
                }
                composer.p(false)
                S3.a_2.b(
                    firstFieldModifier, firstText, firstLabel, 0, 6, onFirstChange as Function1<*, *>,
                    onFirstDone as Function0<*>, composer, 221184, 8
                )
                composer.V(1129484425)
                var secondSemantics = composer.I()
                if (secondSemantics == empty) {
                    secondSemantics = b8.g_2(5)
                    composer.g0(secondSemantics)
                }
                composer.p(false)
                val secondFieldModifier = androidx.compose.ui.focus.a_2.a(
                    Q0.i.a(companion, false, secondSemantics as Function1<*, *>), secondFocus
                )
                val secondText = secondValue.value as String
                val secondLabel = X5.e_2.j0(2131820553, composer)
                composer.V(1129498129)
                var onSecondChange = composer.I()
                if (onSecondChange == empty) {
                    onSecondChange = F7.k_2(secondValue, 2)
                    composer.g0(onSecondChange)
                }
                composer.p(false)
                composer.V(1129494888)
                val submitKeyChanged = composer.f(submit)
                var onSecondDone = composer.I()
                if (submitKeyChanged || onSecondDone == empty) {
                    onSecondDone = h8.m_2(submit, firstValue, secondValue, 1)
                    composer.g0(onSecondDone)
                }
                composer.p(false)
                S3.a_2.b(
                    secondFieldModifier, secondText, secondLabel, 7, 7, onSecondChange as Function1<*, *>,
                    onSecondDone as Function0<*>, composer, 224256, 0
                )
                val rowModifier = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
                // The row reuses nodeFactory and the four setters fetched for the column, applied
                // in the same order.
                val rowPolicy = x_2.a(E.k_2.g(dimens.Q(composer)), j0.c_2.z, composer, 48)
                val rowKeyHash = composer.P
                val rowLocalMap = composer.l()
                val rowMaterialized = j0.a_2.c(composer, rowModifier)
                composer.Z()
                if (composer.O) {
                    composer.k(nodeFactory)
                } else {
                    composer.j0()
                }
                W.b_2.x(composer, rowPolicy, setMeasurePolicy)
                W.b_2.x(composer, rowLocalMap, setLocalMap)
                if (composer.O || composer.I() != rowKeyHash) {
                    w.a_2.h(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                }
                W.b_2.x(composer, rowMaterialized, setModifier)
                val linksText = X5.e_2.j0(2131820870, composer)
                val linksColor = V7.e_2.c(composer).b
                val linksFontSize = u_2.I(FontSize.Body1, composer)
                val linksStyle = (composer.j(typography) as x7.b_2).a
                b1_2.b(
                    linksText, companion, linksColor, linksFontSize, null, 0L, e1.k_2(3), 0L, 0, false, 0, 0,
                    linksStyle, composer, 48, 0, 65008
                )
                // dirty and 0x380 keeps onFirstLinkClick in bits 7-9, the callee's onClick slot;
                // shr 3 moves onSecondLinkClick from bits 10-12 into that same slot.
                linkText(null, X5.e_2.j0(2131820762, composer), onFirstLinkClick, composer, dirty and 0x380)
                linkText(null, X5.e_2.j0(2131820740, composer), onSecondLinkClick, composer, (dirty shr 3) and 0x380)
                // This p(true) pairs with the row's Z(), so the button below is emitted after the
                // row, inside the column.
                composer.p(true)
                val buttonModifier = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
                val buttonText = X5.e_2.j0(2131820712, composer)
                composer.V(1129535744)
                val buttonKeyChanged = composer.f(submit)
                var onButtonClick = composer.I()
                if (buttonKeyChanged || onButtonClick == empty) {
                    onButtonClick = h8.m_2(submit, firstValue, secondValue, 0)
                    composer.g0(onButtonClick)
                }
                composer.p(false)
                H_2.p(
                    buttonModifier, null, false, buttonText, 0L, 0.0f, 0L, null, null, null, null, false, 0.0f,
                    onButtonClick as Function0<*>, composer, 6, 0, 8182
                )
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = A7.u_2(modifier, onSubmit, onFirstLinkClick, onSecondLinkClick, changed, 6)
            }
        }

        /**
         * When the shared map l8.b_2.a is not empty, navigation_uid with the current o8.b_2.d is
         * written into that map itself before every entry is copied into properties, so the key
         * stays in l8.b_2.a and the next call overwrites it. An empty map adds nothing, not even
         * the uid.
         */
        @JvmStatic
        fun addNavigationProperties(properties: c7.v_2) {
            val extra = l8.b_2.a
            if (!extra.isEmpty()) {
                extra.put("navigation_uid", o8.b_2.d.toString())
                properties.putAll(extra)
            }
        }

        /**
         * Returns a ya.a_2 whose a is a lower and b an upper approximation of type. Cases apply in
         * order: types for which sa.c_2.j is true are split into their k and y parts and each
         * approximated; types whose constructor is an fa.b_2 are replaced by their projection on
         * one side; types whose argument count matches the constructor's parameter count are
         * rebuilt argument by argument. Any other type, including one without arguments, is its
         * own lower and upper bound.
         */
        @JvmStatic
        fun approximateBounds(type: w_2): ya.a_2 {
            if (sa.c_2.j(type)) {
                val lowerBounds = approximateBounds(sa.c_2.k(type))
                val upperBounds = approximateBounds(sa.c_2.y(type))
                // The lower result joins the k part of the lower bound's a with the y part of the
                // upper bound's a through sa.d_2.h, the upper result does the same with the b
                // halves, and sa.c_2.g receives each together with the original type.
                val lower = sa.c_2.g(sa.d_2.h(sa.c_2.k(lowerBounds.a as w_2), sa.c_2.y(upperBounds.a as w_2)), type)
                val upper = sa.c_2.g(sa.d_2.h(sa.c_2.k(lowerBounds.b as w_2), sa.c_2.y(upperBounds.b as w_2)), type)
                return ya.a_2(lower, upper)
            }
            val typeConstructor = type.E0()
            val isCaptured = type.E0() is fa.b_2
            if (isCaptured) {
                val projection = (typeConstructor as fa.b_2).b()
                val projectedType = Y_2.i(projection.b(), type.H0())
                // An IN projection gives the projected type as lower and N(type).n() as upper; an
                // OUT projection gives N(type).m(), carrying the type's H0(), as lower and the
                // projected type as upper; an INVARIANT one raises AssertionError.
                return when (projection.a()) {
                    b0_2.IN_VARIANCE -> ya.a_2(projectedType, u_2.N(type).n())
                    b0_2.OUT_VARIANCE -> ya.a_2(Y_2.i(u_2.N(type).m(), type.H0()), projectedType)
                    else -> throw AssertionError("Only nontrivial projections should have been captured, not: $projection")
                }
            }
            if (!type.r0().isEmpty() && type.r0().size == typeConstructor.e().size) {
                val lowerArguments = ArrayList<ya.d_2>()
                val upperArguments = ArrayList<ya.d_2>()
                for ((projection, typeParameter) in type.r0().zip(typeConstructor.e())) {
                    val parameterVariance = typeParameter.c0()
                    // c() on a projection forces OUT_VARIANCE, otherwise sa.V_2.b combines the
                    // declared and projected variances. INVARIANT uses the argument for both
                    // bounds, IN pairs it with the parameter's n(), OUT pairs the parameter's m()
                    // with it.
                    val variance = if (projection.c()) b0_2.OUT_VARIANCE else sa.V_2.b(parameterVariance, projection.a())
                    val argument = when (variance) {
                        b0_2.INVARIANT -> ya.d_2(typeParameter, projection.b(), projection.b())
                        b0_2.IN_VARIANCE -> ya.d_2(typeParameter, projection.b(), ia.d_2.e(typeParameter).n())
                        b0_2.OUT_VARIANCE -> ya.d_2(typeParameter, ia.d_2.e(typeParameter).m(), projection.b())
                    }
                    // Projections with c() true go into both lists as they are and are not
                    // approximated further.
                    if (projection.c()) {
                        lowerArguments.add(argument)
                        upperArguments.add(argument)
                        continue
                    }
                    val inBounds = approximateBounds(argument.b)
                    val inLower = inBounds.a as w_2
                    val inUpper = inBounds.b as w_2
                    val outBounds = approximateBounds(argument.c)
                    val outLower = outBounds.a as w_2
                    val outUpper = outBounds.b as w_2
                    val parameter = argument.a
                    // The in side flips: the lower list takes the in bound's upper approximation
                    // with the out bound's lower one, and the upper list takes the reverse.
                    lowerArguments.add(ya.d_2(parameter, inUpper, outLower))
                    upperArguments.add(ya.d_2(parameter, inLower, outUpper))
                }
                // The lower bound collapses to Nothing when some argument has inconsistent bounds
                val hasInconsistentBounds = lowerArguments.any { !ta.d_2.a.b(it.b, it.c) }
                val lower = if (hasInconsistentBounds) {
                    u_2.N(type).m()
                } else {
                    substituteTypeArguments(type, lowerArguments)
                }
                val upper = substituteTypeArguments(type, upperArguments)
                return ya.a_2(lower, upper)
            }
            return ya.a_2(type, type)
        }

        /**
         * For every view in the sequence built from Q_2(this, null), calls c() on the a of each
         * e1_2 in that view's listener holder, from the end of the list to the start. Walking down
         * from lastIndex keeps the remaining indices valid if c() removes the current entry.
         * getListenerHolder attaches a new, empty holder to any visited view that had none.
         */
        @JvmStatic
        fun View.releaseViewTree() {
            val views = Da.m_2.a(Q_2(this, null))
            while (views.hasNext()) {
                val listeners = getListenerHolder(views.next() as View).a
                for (index in listeners.lastIndex downTo 0) {
                    (listeners[index] as e1_2).a.c()
                }
            }
        }

        /**
         * URLEncoder yields form encoding, so + becomes %20 and !, ', (, ) and ~ are restored from
         * their escapes. A literal + in value is already %2B here, so only spaces turn into %20:
         * "a b(c)" becomes "a%20b(c)". Every Java platform must support UTF-8, so the catch exists
         * only because encode declares the exception.
         */
        @JvmStatic
        fun percentEncode(value: String): String {
            try {
                return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("%21", "!").replace("%27", "'")
                    .replace("%28", "(").replace("%29", ")").replace("%7E", "~")
            } catch (exception: UnsupportedEncodingException) {
                throw RuntimeException(exception)
            }
        }

        /**
         * Without fallback text nothing is sent and 3 is returned; otherwise the text goes to
         * onCommand wrapped in Y0.a_2 with 1, and 5 is returned.
         */
        @JvmStatic
        fun applyFallbackText(gesture: HandwritingGesture, onCommand: A.N_2): Int {
            val fallbackText = gesture.fallbackText ?: return 3
            onCommand.invoke(Y0.a_2(fallbackText, 1))
            return 5
        }

        /**
         * Searches the view tree under view breadth first, asking each of
         * options.gestureTargetLocators in order whether the current view matches at x and y for
         * targetType. Any target type other than CLICKABLE returns the first candidate found; null
         * means no locator matched any view.
         */
        @JvmStatic
        fun findGestureTarget(
            options: SentryAndroidOptions,
            view: View,
            x: Float,
            y: Float,
            targetType: io.sentry.internal.gestures.b_2
        ): io.sentry.internal.gestures.c_2? {
            val queue = LinkedList<View>()
            queue.add(view)
            var target: io.sentry.internal.gestures.c_2? = null
            while (queue.size > 0) {
                val current = queue.poll()
                a.a_2.K(current, "view is required")
                // Children are queued before the locators run, so views are visited level by level
                // whatever the locators return.
                if (current is ViewGroup) {
                    for (index in 0 until current.childCount) {
                        queue.add(current.getChildAt(index))
                    }
                }
                // For CLICKABLE, a later locator's candidate replaces an earlier one even on the
                // same view.
                for (locator in options.gestureTargetLocators) {
                    val candidate = locator.a(current, x, y, targetType)
                    if (candidate != null) {
                        // Clickable targets keep searching so the deepest match wins
                        if (targetType == io.sentry.internal.gestures.b_2.CLICKABLE) {
                            target = candidate
                            continue
                        }
                        return candidate
                    }
                }
            }
            return target
        }

        /**
         * Synchronized on the companion, so only one caller at a time works with the cache.
         * Threads without a Looper, and the main thread, call getSystemService directly and cache
         * the result.
         */
        @JvmStatic
        @Synchronized
        fun getAudioManager(context: Context): AudioManager {
            val applicationContext = context.applicationContext
            if (applicationContext != null) {
                audioManager = null
            }
            val cached = audioManager
            if (cached != null) {
                return cached
            }
            // On another thread with a Looper the lookup is handed to the v2.b_2.h() executor with
            // a B0_2 condition, and this thread blocks in condition.d() while still holding the
            // lock; if the field is still null once d() returns, the !! throws.
            val looper = Looper.myLooper()
            if (looper != null && looper != Looper.getMainLooper()) {
                val condition = B0_2(5)
                v2.b_2.h().execute(c7.a_2(18, applicationContext, condition))
                condition.d()
                return audioManager!!
            }
            val systemService = applicationContext.getSystemService("audio") as AudioManager
            audioManager = systemService
            return systemService
        }

        /**
         * Ids up to 0xFFFFFF are returned as decimal text without any lookup, so 42 gives "42", as
         * is any id the resources cannot find. A null context.d throws NullPointerException from
         * the !!, which the catch does not cover.
         */
        @JvmStatic
        fun resourceNameOf(context: B8.a_2, id: Int): String {
            if (id <= 16777215) {
                return id.toString()
            }
            return try {
                val appContext = context.d
                appContext!!.resources.getResourceName(id)!!
            } catch (exception: Resources.NotFoundException) {
                id.toString()
            }
        }

        @JvmStatic
        fun F3.x_2.parentSequence(): Sequence<*> {
            return q_2.e(this, E7.M_2(9))
        }

        /**
         * Runs findOverriddenBuiltin only when A9.i.y is true, then inspects the descriptor from
         * ia.d_2.k. For an O_2, the ia.d_2.g key of the member found with M9.e_2.p is looked up in
         * M9.g_2.a; for a G9.O_2, its Ya.l.j signature is looked up in G_2.i. Any step that finds
         * nothing, or a descriptor of another kind, ends in null.
         */
        @JvmStatic
        fun builtinOverriddenName(callableMemberDescriptor: D9.v_2): String? {
            val overridden = if (A9.i.y(callableMemberDescriptor)) {
                callableMemberDescriptor.findOverriddenBuiltin()
            } else {
                null
            }
            if (overridden != null) {
                val original = ia.d_2.k(overridden)
                if (original != null) {
                    if (original is O_2) {
                        A9.i.y(original)
                        val property = ia.d_2.b(ia.d_2.k(original), M9.e_2.p)
                        if (property != null) {
                            val name = (M9.g_2.a as Map<*, *>)[ia.d_2.g(property)] as ba.f_2?
                            if (name != null) {
                                return name.b()
                            }
                        }
                    } else if (original is G9.O_2) {
                        val signature = Ya.l.j(original)
                        val name = if (signature == null) null else G_2.i[signature] as ba.f_2?
                        if (name != null) {
                            return name.b()
                        }
                    }
                }
            }
            return null
        }

        /**
         * Filters by name first: the member's own name must be in G_2.j, or the name of its
         * ia.d_2.k descriptor in M9.g_2.d. Then O_2 and D9.N_2 receivers search through ia.d_2.b
         * with M9.e_2.r, G9.O_2 receivers with M9.e_2.s, and any other receiver gives null.
         */
        @JvmStatic
        fun D9.d_2.findOverriddenBuiltin(): D9.d_2? {
            if (G_2.j.contains(name) || M9.g_2.d.contains(ia.d_2.k(this).name)) {
                if (this is O_2 || this is D9.N_2) {
                    return ia.d_2.b(this, M9.e_2.r)
                }
                if (this is G9.O_2) {
                    return ia.d_2.b(this, M9.e_2.s)
                }
            }
            return null
        }

        /**
         * Tries findOverriddenBuiltin first and falls back to an ia.d_2.b search with M9.e_2.t
         * only for names M9.f_2.b accepts.
         */
        @JvmStatic
        fun D9.d_2.findOverriddenSpecialBuiltin(): D9.d_2? {
            val builtin = findOverriddenBuiltin()
            if (builtin != null) {
                return builtin
            }
            val name = name
            if (!M9.f_2.b(name)) {
                return null
            }
            return ia.d_2.b(this, M9.e_2.t)
        }

        /**
         * Creates the holder on first use and stores it as a tag under the fixed key 2131362337,
         * so later calls for the same view get the same object; the cast throws if another kind of
         * object sits under that key.
         */
        @JvmStatic
        fun getListenerHolder(view: View): Q1.a_2 {
            var holder = view.getTag(2131362337) as Q1.a_2?
            if (holder == null) {
                holder = Q1.a_2()
                view.setTag(2131362337, holder)
            }
            return holder
        }

        /**
         * Throws Resources.NotFoundException for View.NO_ID (-1) and for ids whose top 8 bits are
         * zero while the low 24 are not, such as 0x00001234, without asking the resources. Other
         * ids, such as 0x7f0a0001, are looked up; with no resources object the result is the empty
         * string.
         */
        @JvmStatic
        fun resourceEntryName(view: View): String {
            val id = view.id
            if (id == -1 || ((0xffffff.inv() and id) == 0 && (0xffffff and id) != 0)) {
                throw Resources.NotFoundException()
            }
            val resources = view.context.resources
            if (resources != null) {
                return resources.getResourceEntryName(id)
            }
            return ""
        }
    }

    override fun C(offset: Int): Int = findNext(offset)

    override fun D(offset: Int): Int = findPrevious(offset)

    /**
     * Returns the previous offset only when yet another one exists before it, otherwise -1: with
     * findPrevious(10) = 7 and findPrevious(7) = -1, the result is -1.
     */
    override fun I0(offset: Int): Int {
        val value = findPrevious(offset)
        if (value == -1) return -1
        return if (findPrevious(value) != -1) value else -1
    }

    /**
     * Mirror of I0 using findNext: an offset is returned only when a further one follows it.
     */
    override fun K0(offset: Int): Int {
        val value = findNext(offset)
        if (value == -1) return -1
        if (findNext(value) == -1) return -1
        return value
    }

    open fun onWindowAttached(window: Window) {}

    /**
     * Kind 16 shows getDisplayName(); every other kind falls back to Any.toString, class name and
     * hash, since V0.d_2 is implemented as an interface.
     */
    override fun toString(): String = when (kind) {
        16 -> getDisplayName()
        else -> super.toString()
    }

    /**
     * Must return -1 when no earlier offset exists; D passes that value through and I0 tests for
     * it.
     */
    abstract fun findPrevious(offset: Int): Int

    /**
     * Must return -1 when no later offset exists; C passes that value through and K0 tests for it.
     */
    abstract fun findNext(offset: Int): Int

    abstract fun applyWindowState(
        offset: e.F_2,
        side: e.F_2,
        receiver: Window,
        activator: View,
        tint: Boolean,
        selected: Boolean
    )

    abstract fun getDisplayName(): String
}
