/*
 * Wraps one untyped payload in value with an integer tag in type, and each method casts value to
 * the kind it needs, so a method works only on an instance holding the matching payload.
 * Constructors pick the payload: a weak reference, an E4.l, Resources, a media item from MediaInfo
 * or JSON, any object through the (value, type) constructor, or, for the int constructor, an
 * object chosen by tag. The methods then serve unrelated jobs: mapping elements, reporting request
 * outcomes to listeners, checking a media item, building language and role labels, writing to a
 * Parcel, sending Messenger messages, converting pointer events and returning MediaBrowserService
 * results.
 */
package app.functions

import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import android.media.AudioAttributes
import android.media.browse.MediaBrowser
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.os.Parcel
import android.os.RemoteException
import android.service.media.MediaBrowserService
import android.support.v4.media.session.MediaSessionCompat.Token
import android.text.TextUtils
import androidx.compose.ui.platform.AndroidComposeView
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.common.api.Status
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONException
import org.json.JSONObject

// Holds one of several payloads; [type] tells which one [value] is.
open class TypedHolder : B3.m_2, Ca.a_2, F2.c_2, O5.k_2, K5.n_2 {
    /**
     * Read only by toString, where 18 means a ComponentName. No other method checks it before
     * casting value, so a mismatched payload surfaces as a cast failure.
     */
    @JvmField var type: Int = 0
    /**
     * Only animateScrollBy assigns this outside the constructors. Every other method just reads or
     * mutates the held object.
     */
    @JvmField var value: Any? = null

    /**
     * flags is not used, and value stays null until something assigns it.
     */
    constructor(typeId: Int, flags: Boolean) {
        this.type = typeId
    }

    constructor(value: Any?, type: Int) {
        this.type = type
        this.value = value
    }

    /**
     * Holds the argument only through a WeakReference, so this wrapper does not keep it reachable.
     */
    constructor(holder: g0.c_2) {
        type = 26
        value = WeakReference(holder)
    }

    /**
     * Builds an E4.l from the context and a null second argument, then delegates to the E4.l
     * constructor.
     */
    constructor(context: Context?) : this(E4.l(context, null))

    constructor(loggerImpl: E4.l) {
        type = 19
        value = loggerImpl
    }

    constructor(resources: Resources) {
      type = 8
      value = resources
    }

    /**
     * The item is built before the null check, so F5.o_2 is still constructed for a null media.
     * The exception is then thrown before value is assigned.
     */
    constructor(media: MediaInfo?) {
        type = 21
        val item = F5.o_2(media, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0, null, null)
        if (media == null) {
            throw IllegalArgumentException("media cannot be null.")
        }
        value = item
    }

    /**
     * A JSONException from F5.o_2 propagates to the caller.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) {
        type = 21
        value = F5.o_2(json)
    }

    /**
     * The argument is both tag and selector: 9, 20 and 29 each get their own default object. Any
     * other number gets an empty AudioAttributes.Builder, which setAudioUsage and
     * buildAudioAttributes require.
     */
    constructor(flags: Int) {
        this.type = flags
        when (flags) {
            9 -> value = u.q_2(null)
            20 -> value = C2.f_2(27)
            29 -> value = x.n_2(x.E0_2.a, 0.0f, x.o_2(0.0f), Long.MIN_VALUE, Long.MIN_VALUE, false)
            else -> value = AudioAttributes.Builder()
        }
    }

    /**
     * Keeps the elements of descriptor.A().d() whose E0().c().a() is a D9.f_2 and maps each
     * through the owner's f. A null at any step, or a null from f, skips that element. Results
     * come back in iteration order, and empty input gives an empty list.
     */
    override fun a(o10: Any?): Iterable<*> {
        val descriptor = o10 as D9.f_2
        val owner = value as C9.p_2
        val list = ArrayList<Q9.j_2>()
        for (element in descriptor.A().d() as Iterable<sa.w_2>) {
            val cVar = element.E0().c()
            val aVar = cVar?.a()
            val iVar = if (aVar is D9.f_2) aVar else null
            val iVar2 = iVar?.let { owner.f(it) }
            if (iVar2 != null) {
                list.add(iVar2)
            }
        }
        return list
    }

    /**
     * An IllegalStateException from W0 is logged, not rethrown, so listeners are told about code
     * 2103 either way. Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added
     * during the loop are not called in this pass.
     */
    override fun A0(str: String?, j: Long, j2: Long, j3: Long) {
        val client = value as H5.m_2
        try {
            client.W0(H5.k_2(Status(2103, null, null, null), 1))
        } catch (e1: IllegalStateException) {
            val logger = H5.g_2.k
            io.sentry.config.a_2.C(logger.a, logger.d("Result already set when calling onRequestReplaced"), e1)
        }
        for (listener in client.w.i as CopyOnWriteArrayList<G5.D_2>) {
            listener.e(str, j, 2103, j2, j3)
        }
    }

    /**
     * Each call obtains its parcel from s0: the first carries session.j and goes out with code 18,
     * the second is sent unchanged with code 17. source is completed with null only after both
     * sends return.
     */
    override fun accept(y: Any?, c_2: Any?) {
        val client = y as K5.y_2
        val source = c_2 as g6.c_2
        val service = client.e() as K5.g_2
        val session = value as F5.C_2
        val parcel = service.s0()
        com.google.android.gms.internal.cast.A_2.d(parcel, session.j)
        service.T1(parcel, 18)
        val service2 = client.e() as K5.g_2
        service2.T1(service2.s0(), 17)
        source.b(null)
    }

    /**
     * Builds whatever usage setAudioUsage has set so far on the held builder.
     */
    fun buildAudioAttributes(): A3.a_2 {
        return A3.a_2((value as AudioAttributes.Builder).build())
    }

    /**
     * Returns the item itself, or throws IllegalArgumentException at the first failing rule. d
     * must be non-null, p may be NaN but not below 0, q may be anything but NaN, and r must be a
     * number of at least 0. For example, p = -1.0 fails, while p = NaN with q = infinity and r =
     * 0.0 passes.
     */
    fun checkMediaInfo(): F5.o_2 {
        return (value as F5.o_2).apply {
            if (d == null) {
                throw IllegalArgumentException("media cannot be null.")
            } else if (!p.isNaN() && p < 0.0) {
                throw IllegalArgumentException("startTime cannot be negative or NaN.")
            } else if (q.isNaN()) {
                throw IllegalArgumentException("playbackDuration cannot be NaN.")
            } else if (r.isNaN() || r < 0.0) {
                throw IllegalArgumentException("preloadTime cannot be negative or Nan.")
            }
        }
    }

    /**
     * Empty or "und" codes skip the display name. Otherwise the name comes from the display locale
     * with its first code point uppercased; for example, "fr" shown in a French locale turns
     * "français" into "Français". The name is joined with the role label. If both are empty,
     * pVar.b is used, or "" when that is also empty.
     */
    fun getLanguageLabel(pVar: s2.p_2): String {
        var displayName: String = ""
        val languageCode = pVar.d
        if (!TextUtils.isEmpty(languageCode) && "und" != languageCode) {
            val locale = Locale.forLanguageTag(languageCode)
            val locale2 = if (v2.x_2.a_3 >= 24) Locale.getDefault(Locale.Category.DISPLAY) else Locale.getDefault()
            displayName = locale.getDisplayName(locale2)
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Counting by code point rather than by char means a first letter outside the
                    // BMP is uppercased whole instead of being split.
                    val offsetByCodePoints = displayName.offsetByCodePoints(0, 1)
                    val substring = displayName.substring(0, offsetByCodePoints)
                    displayName = substring.uppercase(locale2) + displayName.substring(offsetByCodePoints)
                } catch (e: IndexOutOfBoundsException) {
                    // keep the name unchanged
                }
            } else {
                displayName = ""
            }
        }
        val joinNonEmpty = joinNonEmpty(displayName, getRoleLabel(pVar))
        return if (TextUtils.isEmpty(joinNonEmpty)) {
            val label = pVar.b
            if (!TextUtils.isEmpty(label)) label else ""
        } else joinNonEmpty
    }

    /**
     * Each set bit of pVar.f adds one string, in the fixed order 2, 4, 8, then 0x40 or 0x400,
     * where either of the last two adds the same single string. For example, f = 6 joins the bit-2
     * and bit-4 strings, and f = 0 gives "".
     */
    fun getRoleLabel(pVar: s2.p_2): String {
        val role = pVar.f
        val res = value as Resources
        var result = if ((role and 2) != 0) res.getString(2131821135) else ""
        if ((role and 4) != 0) {
            result = joinNonEmpty(result, res.getString(2131821138))
        }
        if ((role and 8) != 0) {
            result = joinNonEmpty(result, res.getString(2131821137))
        }
        if ((role and 0x440) != 0) {
            return joinNonEmpty(result, res.getString(2131821136))
        }
        return result
    }

    fun writeByte2(value: Byte) {
        (this.value as Parcel).writeByte(value)
    }

    fun writeFloat2(value: Float) {
        (this.value as Parcel).writeFloat(value)
    }

    /**
     * The tag byte is 0 for unit 0, 1 and 2 for the two listed units, and 0 for any other unit.
     * The float follows whenever the unit is not 0, including an unlisted unit tagged 0.
     */
    fun writeDurationFlags(value: Long) {
        val unitType = f1.o_2.b(value)
        var flag = 0
        if (!f1.p_2.a(unitType, 0L)) {
            if (f1.p_2.a(unitType, 4294967296L)) {
                flag = 1
            } else if (f1.p_2.a(unitType, 8589934592L)) {
                flag = 2
            }
        }
        writeByte2(flag.toByte())
        if (!f1.p_2.a(f1.o_2.b(value), 0L)) {
            writeFloat2(f1.o_2.c(value))
        }
    }

    /**
     * Empty strings are skipped. The first non-empty string is taken as is, and each later one is
     * merged with the result through a two-argument format string from Resources. For example,
     * ("", "A", "B") gives format(A, B), while a single "A" returns "A" without touching
     * Resources.
     */
    fun joinNonEmpty(vararg strings: String): String {
        var result = ""
        for (str in strings) {
            if (str.length > 0) {
                result = if (TextUtils.isEmpty(result)) str else {
                    (value as Resources).getString(2131821131, result, str)
                }
            }
        }
        return result
    }

    /**
     * When D4.S_2.c() is false, the event is dropped silently.
     */
    fun sendAnalyticsEvent(name: String?, value: Bundle?) {
        if (D4.S_2.c()) {
            (this.value as E4.l).g(name, value)
        }
    }

    /**
     * With no handler the error is only logged; otherwise D2.i(dispatcher, e, 5) is posted to run
     * on that handler's thread.
     */
    fun onAudioSinkError(e: Exception) {
        v2.b_2.g("MediaCodecAudioRenderer", "Audio sink error", e)
        val eventDispatcher = (value as D2.E_2).P0
        val handler = eventDispatcher.e as Handler?
        if (handler != null) {
            handler.post(D2.i(eventDispatcher, e, 5))
        }
    }

    /**
     * The version is written into the caller's own bundle when one is given, and a new bundle is
     * used only for null. The data is sent as message 1 through sendMessage.
     */
    @Throws(RemoteException::class)
    fun sendServiceRoot(token: A3.d0_2, hints: Bundle?) {
        val rootHints = (hints ?: Bundle()).apply { putInt("extra_service_version", 2) }
        Bundle().apply {
            putString("data_media_item_id", "androidx.media3.session.MediaLibraryService")
            putParcelable("data_media_session_token", E4.i.v(token, Token.CREATOR))
            putBundle("data_root_hints", rootHints)
        }.let { data -> sendMessage(1, data) }
    }

    /**
     * arg1 is always 2. Messenger.send throws RemoteException when the receiving side is gone.
     */
    @Throws(RemoteException::class)
    fun sendMessage(what: Int, data: Bundle?) {
        val msg = Message.obtain()
        msg.what = what
        msg.arg1 = 2
        if (data != null) {
            msg.data = data
        }
        (value as Messenger).send(msg)
    }

    /**
     * Only tag 18 has a custom form, and it requires value to be a ComponentName.
     */
    override fun toString(): String {
        return when (type) {
            18 -> "ProviderMetadata{ componentName=${(value as ComponentName).flattenToShortString()} }"
            else -> super.toString()
        }
    }

    /**
     * Needs the map from the tag-9 constructor in value. For each pointer, state saved under its
     * id by an earlier call is used: its a, its b converted by p1.H, and its c. With no saved
     * state, the pointer's own b and d are used and z is false. Results are keyed by id in a new
     * map. Saved state is then replaced with the pointer's b, c and e when e is true and removed
     * otherwise, so that id starts fresh next time.
     */
    fun convertPointerEvents(p0: P.p_2, p1: AndroidComposeView): C0.i {
        val list = p0.e as ArrayList<*>
        val q = u.q_2(list.size)
        for (i in 0 until list.size) {
            val xVar = list.get(i) as C0.x_2
            val id = xVar.a
            val mVar = value as u.q_2
            val cVar = mVar.b(id) as C0.w_2?
            val j: Long
            val offset: Long
            val z: Boolean
            if (cVar == null) {
                j = xVar.b
                offset = xVar.d
                z = false
            } else {
                offset = p1.H(cVar.b)
                j = cVar.a
                z = cVar.c
            }
            val v = C0.v_2(
                xVar.a,
                xVar.b,
                xVar.d,
                xVar.e,
                xVar.f,
                j,
                offset,
                z,
                xVar.g,
                xVar.i,
                xVar.j,
                xVar.k
            )
            q.e(xVar.a, v)
            val id2 = xVar.a
            if (xVar.e) {
                mVar.e(id2, C0.w_2(xVar.b, xVar.c, xVar.e))
            } else {
                mVar.f(id2)
            }
        }
        return C0.i(0, q, p0)
    }

    /**
     * Maps usage 16 to 12 and passes every other value through unchanged.
     */
    fun setAudioUsage(usage: Int): TypedHolder {
        (value as AudioAttributes.Builder).setUsage(if (usage == 16) 12 else usage)
        return this
    }

    fun setUsage(usage: Int): TypedHolder {
        return setAudioUsage(usage)
    }

    /**
     * AVIF at v2.x_2.a_3 of at least 34, HEIC or HEIF at 26 or above, and JPEG, WebP, BMP or PNG
     * always give code 4. Any other type accepted by app.player.M_2.j gives 1, and null or
     * rejected types give 0. For example, image/heic at 25 gives 1.
     */
    fun getImageSupport(p0: s2.p_2): Int {
        val mimeType1 = p0.n
        if (mimeType1 != null && app.player.M_2.j(mimeType1)) {
            if (v2.x_2.a_3 >= 34 && mimeType1 == "image/avif") {
                return B2.f_2.a(4, 0, 0, 0)
            }
            if (v2.x_2.a_3 >= 26 && (mimeType1 == "image/heic" || mimeType1 == "image/heif")) {
                return B2.f_2.a(4, 0, 0, 0)
            }
            if (mimeType1 == "image/jpeg" || mimeType1 == "image/webp" || mimeType1 == "image/bmp" || mimeType1 == "image/png") {
                return B2.f_2.a(4, 0, 0, 0)
            }
            return B2.f_2.a(1, 0, 0, 0)
        }
        return B2.f_2.a(0, 0, 0, 0)
    }

    /**
     * Returns early when f is at most visBounds.x(I.Z_2.a). value is replaced before either launch
     * because the coroutine receives this holder and reads the new object from it. The finally
     * block undoes the h0.s_2 setup even if a cast throws.
     */
    fun animateScrollBy(f: Float, visBounds: f1.c_2, coroutineScope: Fa.A_2) {
        if (f <= visBounds.x(I.Z_2.a)) {
            return
        }
        val globalSnapshot = h0.s_2.c()
        val previousGlobalSnapshot = globalSnapshot?.e()
        val observer = h0.s_2.d(globalSnapshot)
        try {
            val floatValue = ((value as x.n_2).e.getValue() as Number).toFloat()
            val state = value as x.n_2
            if (state.r) {
                value = x.e_2.l(state, floatValue - f, 0.0f, 30)
                Fa.D_2.s(coroutineScope, null, I.X_2(this, null), 3)
            } else {
                value = x.n_2(x.E0_2.a, -f, null, 60)
                Fa.D_2.s(coroutineScope, null, I.Y_2(this, null), 3)
            }
        } finally {
            h0.s_2.f(globalSnapshot, observer, previousGlobalSnapshot)
        }
    }

    /**
     * Each parcel is rewound to position 0 before reading and recycled afterwards, so callers must
     * not use it again. A non-list, non-Parcel argument, including null, sends null.
     */
    fun sendResultItems(p0: Any?) {
        val result = value as MediaBrowserService.Result<Any?>
        if (p0 is List<*>) run {
            val items = p0 as List<Parcel>
            var destination = ArrayList<MediaBrowser.MediaItem>(items.size)
            for (item in items) {
                item.setDataPosition(0)
                destination.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(item))
                item.recycle()
            }
            result.sendResult(destination)
        } else {
            if (p0 is Parcel) run {
                p0.setDataPosition(0)
                result.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(p0))
                p0.recycle()
            } else {
                result.sendResult(null)
            }
        }
    }

    /**
     * Throws whatever A0.a_2.f builds as soon as client.h holds any element. Otherwise it calls
     * c() on the b of each listener whose a is 2.
     */
    fun dispatchCallbacks() {
        val client = value as H5.g_2
        val iterator = client.h.iterator()
        if (iterator.hasNext()) {
            throw A0.a_2.f(iterator)
        }
        for (cVar in client.i as CopyOnWriteArrayList<G5.D_2>) {
            when (cVar.a) {
                2 -> (cVar.b as I5.k_2).c()
                else -> Unit
            }
        }
    }

    /**
     * Works like A0, but the status code is the caller's i with marker 2, and listeners receive i
     * instead of a fixed code.
     */
    override fun F0(str: String?, j: Long, i: Int, hVar: io.sentry.hints.i?, j2: Long, j3: Long) {
        val client = value as H5.m_2
        try {
            client.W0(H5.k_2(
                Status(
                    i,
                    null,
                    null,
                    null
                ), 2
            ))
        } catch (e1: IllegalStateException) {
            val logger = H5.g_2.k
            io.sentry.config.a_2.C(logger.a, logger.d("Result already set when calling onRequestCompleted"), e1)
        }
        for (listener in client.w.i as CopyOnWriteArrayList<G5.D_2>) {
            listener.e(str, j, i, j2, j3)
        }
    }
}
