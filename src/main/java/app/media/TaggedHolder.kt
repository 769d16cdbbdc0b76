/*
 * A general two-slot holder: the integer tag picks one constructor layout, and the untyped primary
 * and secondary fields then hold that layout's state. Each method casts the slots to the types
 * that one constructor stored, so a holder built for one role fails with ClassCastException if a
 * method for another role is called on it. Its roles include building a cast category string,
 * keeping per-holder pre/post animation records, decoding text packets and gathering their binary
 * attachments, wrapping a media controller, creating a codec adapter, writing extension fields in
 * field-number order, and failing pending results.
 */
package app.media

import A.Y_2
import A.c0_2
import A.g0_2
import A.z0_2

import A3.L_2
import A3.O_2
import A3.S_2
import A3.d0_2
import A3.e0_2
import A3.o0_2

import B2.A_2

import D6.K_2

import I0.D0_2
import I0.J_2

import L3.Z_2
import L3.j0_2

import M9.B_2

import W4.N_2

import android.animation.Animator
import android.content.Context
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.RemoteException
import android.os.SystemClock
import android.os.Trace
import android.support.v4.media.MediaDescriptionCompat
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.Surface
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager

import androidx.datastore.preferences.protobuf.a0_2

import ca.M_2

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult

import e5.E_2
import e5.G_2

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.Locale
import java.util.WeakHashMap
import java.util.logging.Level
import java.util.zip.GZIPOutputStream

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

import app.player.w0_2

import u.Q_2

import v2.x_2

import y.i0_2

/**
 * Of the interfaces listed here, only n, A0, F0, H, b and a are overridden in this class.
 */
class TaggedHolder : G2.k_2, K5.n_2, B_2, g0_2, oa.f_2, N_2 {
    /**
     * Set once by each constructor and read only by toString; every other method trusts the caller
     * to pick a holder whose tag matches.
     */
    @JvmField
    val tag: Int

    /**
     * Holds the first piece of state of the current role; some methods replace it, such as
     * decodePacket, addBinaryAttachment and writeUntil.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Holds the second piece of state; enqueue, failAll, decodePacket and writeUntil use it as a
     * cursor or current item and overwrite it.
     */
    @JvmField
    var secondary: Any? = null

    companion object {
        /**
         * Reads primary as an optional hex app id and secondary as an optional namespace list.
         * Empty segments still get their slashes, so parts keep their positions: id "ab" with
         * namespaces ["x"] gives ".../ABx" as "CATEGORY_CAST/AB/x//ALLOW_IPV6", while both null
         * gives "CATEGORY_CAST////ALLOW_IPV6".
         */
        @JvmStatic
        fun buildCastCategoryUrl(holder: TaggedHolder): String {
            val str = "com.google.android.gms.cast.CATEGORY_CAST"
            val appId = holder.primary as String?
            val sb = StringBuilder(str)
            if (appId != null) {
                val upperAppId = appId.uppercase(Locale.ROOT)
                // The check runs after uppercasing, so "ab12" is accepted as "AB12" and "xyz"
                // throws.
                if (!upperAppId.matches(Regex("[A-F0-9]+"))) {
                    throw IllegalArgumentException("Invalid application ID: $appId")
                }
                sb.append('/').append(upperAppId)
            }
            val namespaces = holder.secondary as List<String>?
            var first = true
            if (namespaces != null) {
                // A null list means there is no namespace segment, but an empty list is rejected.
                if (namespaces.isEmpty()) {
                    throw IllegalArgumentException("Must specify at least one namespace")
                }
                // With no app id, this extra slash leaves an empty app segment, so the namespaces
                // still land in the second segment.
                if (appId == null) {
                    sb.append('/')
                }
                sb.append('/')
                for (namespace in namespaces) {
                    K5.a_2.c(namespace)
                    if (!first) sb.append(',')
                    if (!K5.a_2.a.matcher(namespace).matches()) {
                        val escaped = StringBuilder(namespace.length)
                        for (i in 0 until namespace.length) {
                            val c = namespace[i]
                            if (c in 'A'..'Z' || c in 'a'..'z' || c in '0'..'9' || c == '_' || c == '-' || c == '.' || c == ':') {
                                escaped.append(c)
                            } else {
                                // Each other character becomes a percent sign and four lowercase
                                // hex digits of its code, so a space (code 32) becomes "%0020".
                                escaped.append(String.format("%%%04x", c.code))
                            }
                        }
                        sb.append(escaped.toString())
                    } else {
                        sb.append(namespace)
                    }
                    first = false
                }
            }
            // With neither part present, this slash and the one below stand in for both empty
            // segments.
            if (appId == null && namespaces == null) {
                sb.append('/')
            }
            if (namespaces == null) {
                sb.append('/')
            }
            sb.append("//").append("ALLOW_IPV6")
            return sb.toString()
        }

        @JvmStatic
        fun resetTree(node: J_2) {
            node.j()
            node.Z = false
            val children = node.M()
            val content = children.d
            val size = children.i
            for (i in 0 until size) {
                resetTree(content[i] as J_2)
            }
        }

        @JvmStatic
        fun countChunks(chunkLoadDistance: Int, sourceDistance: Int): Int {
            var i1 = 0
            var i2 = 0
            for (length in 0 until chunkLoadDistance) {
                i1 += 1

                if (i1 == sourceDistance) {
                    i1 = 0
                    i2 += 1
                } else if (i1 > sourceDistance) {
                    i1 = 1
                    i2 += 1
                }
            }

            // When sourceDistance is 1 or more, i1 always stays below it, so this only fires for
            // sourceDistance of 0 or less.
            if (i1 + 1 > sourceDistance) i2 += 1

            return i2
        }
    }

    constructor(tag: Int, primary: Any?, secondary: Any?) {
        this.tag = tag
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * The Boolean only picks this overload and is never read; note that the second argument goes
     * to primary and the first object to secondary.
     */
    constructor(tag: Int, secondary: Any?, primary: Any?, reversed: Boolean) {
        this.tag = tag
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Secondary stays null; primary is null when source is null.
     */
    constructor(source: P5.a_2?) {
        tag = 10
        primary = source?.e
    }

    /**
     * This layout is used by appendParam and by the tag-18 branch of toString; secondary must be
     * non-null before toString is called.
     */
    constructor(owner: Any?) {
        tag = 18
        secondary = owner
        primary = ArrayList<Any?>()
    }

    constructor(classFinder: I9.b_2, resolver: U9.d_2) {
        tag = 21
        primary = classFinder
        secondary = resolver
    }

    /**
     * Secondary starts as a list that already holds one Y6.b_2 built from the field with the array
     * {1}.
     */
    constructor(field: Y6.a_2) {
        tag = 24
        primary = field
        val list = ArrayList<Any?>()
        secondary = list
        list.add(Y6.b_2(field, intArrayOf(1)))
    }

    /**
     * Secondary holds the value from a9.j_2.a; getInputMethodManager reads its value property.
     */
    constructor(view: View?) {
        tag = 0
        primary = view
        secondary = a9.j_2.a(a9.k_2.NONE, z0_2(this, 25))
    }

    constructor(states: Map<*, *>) {
        tag = 15
        secondary = states
        primary = ra.l("Java nullability annotation states").d(A.N_2(this, 23))
    }

    /**
     * A handler is only needed when a listener is given. A non-null listener with a null handler
     * throws NullPointerException, and a null listener always stores a null handler, so
     * postSessionEvent then does nothing.
     */
    constructor(handler: Handler?, listener: B2.K_2?) {
        tag = 16
        primary = if (listener != null) handler!! else null
        secondary = listener
    }

    /**
     * Both Animation and Animator use tag 28; which slot is non-null tells them apart.
     */
    constructor(animation: Animation?) {
        tag = 28
        primary = animation
        secondary = null
    }

    constructor(animator: Animator?) {
        tag = 28
        primary = null
        secondary = animator
    }

    /**
     * The token check runs before any field is set. On SDK 29 and up primary is an A3.M_2,
     * otherwise an L_2; the media methods below cast primary to L_2.
     */
    constructor(context: Context?, sessionToken: d0_2?) {
        tag = 2
        if (sessionToken == null) {
            throw IllegalArgumentException("sessionToken must not be null")
        }
        secondary = Collections.synchronizedSet(HashSet<Any?>())
        primary = if (Build.VERSION.SDK_INT >= 29) A3.M_2(context, sessionToken) else L_2(context, sessionToken)
    }

    /**
     * Offsets are read by the colors' size, so offsets must have at least as many entries or get
     * throws IndexOutOfBoundsException; each entry must be an Int or a Float, or the cast fails.
     */
    constructor(colors: ArrayList<*>, offsets: ArrayList<*>) {
        tag = 4
        val size = colors.size
        primary = IntArray(size)
        secondary = FloatArray(size)
        for (i in 0 until size) {
            (primary as IntArray)[i] = colors[i] as Int
            (secondary as FloatArray)[i] = offsets[i] as Float
        }
    }

    constructor(startColor: Int, endColor: Int) {
        tag = 4
        primary = intArrayOf(startColor, endColor)
        secondary = floatArrayOf(0f, 1f)
    }

    /**
     * Offsets are spaced evenly: 0, 0.5 and 1 for three colors, and 0 and 1 for two.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        tag = 4
        primary = intArrayOf(startColor, centerColor, endColor)
        secondary = floatArrayOf(0f, 0.5f, 1f)
    }

    constructor(state: U.v_2) {
        tag = 20
        secondary = state
        primary = T.o0_2(state, 1)
    }

    /**
     * Primary is the iterator over the extension entries and secondary is loaded with the first
     * entry, or left null when there are none; writeUntil relies on this being loaded in advance.
     */
    constructor(message: ca.l) {
        tag = 27
        val extensions = message.d
        val iterator = (extensions.a.entries as a0_2).iterator()
        primary = iterator
        if (iterator.hasNext()) {
            secondary = iterator.next() as Map.Entry<*, *>
        }
    }

    /**
     * Tag 5 gives the session set used by enqueue and failAll; 8 gives the pair used by
     * scheduleRemoval and hasContent; 13 is cleared by clear2; 14 backs the animation record
     * methods; 17 backs failPendingResults. Tag 23 leaves both slots null, and any unlisted tag
     * gets two D0.d_2 values.
     */
    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            5 -> primary = HashSet<Any?>()
            8 -> {
                primary = I0.n_2(0)
                secondary = I0.n_2(0)
            }
            9 -> primary = Y.e_2(arrayOfNulls<J_2>(16))
            11 -> {
                primary = Y.e_2(arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any?>()
            }
            13 -> {
                primary = SparseIntArray()
                secondary = SparseIntArray()
            }
            14 -> {
                primary = Q_2<Any?, Any?>(0)
                secondary = u.q_2<Any?>(null)
            }
            17 -> {
                primary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                secondary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }
            23 -> {}
            25 -> {
                // The data writer wraps the byte buffer in primary, so bytes written through
                // secondary build up in primary.
                val byteArrayOutputStream = ByteArrayOutputStream(512)
                primary = byteArrayOutputStream
                secondary = DataOutputStream(byteArrayOutputStream)
            }
            else -> {
                primary = D0.d_2(0)
                secondary = D0.d_2(0)
            }
        }
    }

    /**
     * For tag 18 this gives the owner's simple class name with the collected entries, such as
     * "Foo{a=1, b=2}"; all other tags use the default.
     */
    override fun toString(): String = when (tag) {
        18 -> (primary as ArrayList<*>).let { list ->
            StringBuilder(100).apply {
                append(secondary!!.javaClass.simpleName)
                append('{')
                val size = list.size
                list.forEachIndexed { index, item ->
                    append(item as String?)
                    if (index < size - 1) append(", ")
                }
                append('}')
            }.toString()
        }
        else -> super.toString()
    }

    /**
     * Clears only the bit with value 1 in the stored record; a holder with no record is ignored.
     */
    fun clearPreFlag(holder: Z_2?) {
        val map = primary as Q_2<Any?, Any?>
        val info = map.get(holder) as j0_2? ?: return
        info.a = info.a and 1.inv()
    }

    /**
     * Flags must be exactly 4 (returns b) or 8 (returns c); the bits are cleared before that check
     * runs. Example: record bits 12 and flags 4 leave 8, return b and keep the record. A later
     * call with 8 leaves 0, returns c, removes the entry, clears the record and hands it to
     * j0_2.d.c.
     */
    fun removeFlagsAndGet(holder: Z_2?, flags: Int): C2.m_2? {
        val map = primary as Q_2<Any?, Any?>
        val index = map.e(holder)
        if (index >= 0) {
            val info = map.j(index) as j0_2?
            if (info != null && (info.a and flags) != 0) {
                info.a = info.a and flags.inv()
                val r = when (flags) {
                    4 -> info.b
                    8 -> info.c
                    else -> throw IllegalArgumentException("Must provide flag PRE or POST")
                }
                // The record is dropped only when neither bit 4 nor bit 8 is left set.
                if ((info.a and 12) == 0) {
                    map.h(index)
                    info.a = 0
                    info.b = null
                    info.c = null
                    j0_2.d.c(info)
                }
                return r
            }
        }
        return null
    }

    fun removeEntry(holder: Z_2?) {
        val arr = secondary as u.q_2<*>
        // Searches from the last index down and marks only the last matching slot: its value
        // becomes u.r_2.a and d is set, unless it already holds that value.
        for (i in arr.g() - 1 downTo 0) {
            if (holder === arr.h(i)) {
                if (arr.i[i] !== u.r_2.a) {
                    arr.i[i] = u.r_2.a
                    arr.d = true
                }
                break
            }
        }
        // The map entry is removed even when no slot in secondary matched.
        val info = (primary as Q_2<Any?, Any?>).remove(holder) as j0_2?
        if (info != null) {
            info.a = 0
            info.b = null
            info.c = null
            j0_2.d.c(info)
        }
    }

    /**
     * Creates a record with j0_2.a() when none exists, then stores the info and sets bit 8, which
     * a later removeFlagsAndGet(holder, 8) reads back.
     */
    fun setPostAnimation(holder: Z_2?, postInfo: C2.m_2?) {
        val map = primary as Q_2<Any?, Any?>
        var info = map.get(holder) as j0_2?
        if (info == null) {
            info = j0_2.a()
            map.put(holder, info)
        }
        info!!.c = postInfo
        info.a = info.a or 8
    }

    /**
     * With addToBoth, the node goes into both sets. Otherwise it goes only into the second set,
     * and only if the first set does not already hold it; hasContent reports whether either set is
     * non-empty.
     */
    fun scheduleRemoval(node: J_2?, addToBoth: Boolean) {
        val secondSet = secondary as I0.n_2
        val firstSet = primary as I0.n_2
        when {
            addToBoth -> {
                firstSet.j(node)
                secondSet.j(node)
            }
            !(firstSet.e as D0_2).contains(node) -> {
                secondSet.j(node)
            }
        }
    }

    /**
     * Only primary is cleared; the SparseIntArray in secondary keeps its entries.
     */
    fun clear2() {
        (primary as SparseIntArray).clear()
    }

    @Throws(IOException::class)
    fun fetchSettings(): c7.k_2 {
        primary as c7.j_2
        val connection = c7.j_2.b("https://cdn-settings.segment.com/v1/projects/" + (secondary as String?) + "/settings")
        val responseCode = connection.responseCode
        if (responseCode == 200) {
            val inputStream: InputStream? = try {
                connection.inputStream
            } catch (e: IOException) {
                connection.errorStream
            }
            return c7.k_2(connection, inputStream, null, 1)
        } else {
            connection.disconnect()
            throw IOException(n1.a_2.k(responseCode, "HTTP ", ": ").append(connection.responseMessage).toString())
        }
    }

    @Throws(IOException::class)
    fun openUploadStream(url: String?): c7.k_2 {
        // The output is gzip-compressed only when the request's Content-Encoding is exactly
        // "gzip"; TextUtils.equals treats a missing header as not equal.
        val connection = (primary as c7.j_2).e(url)
        val stream: OutputStream = if (TextUtils.equals("gzip", connection.getRequestProperty("Content-Encoding"))) {
            GZIPOutputStream(connection.outputStream)
        } else {
            connection.outputStream
        }
        return c7.k_2(connection, null, stream, 0)
    }

    fun getInputMethodManager(): InputMethodManager? {
        val lazyManager = secondary as a9.i<*>
        return lazyManager.value as InputMethodManager?
    }

    fun postSessionEvent(event: w0_2?) {
        val handler = primary as Handler?
        handler?.post(A_2(26, this, event))
    }

    /**
     * Secondary is cleared first, so the next enqueue makes its session the current one. The
     * sessions are taken from K_2.x(set) before the set is cleared, and each one is failed with
     * code 1 or 3.
     */
    fun failAll(error: Exception?, firstCode: Boolean) {
        secondary = null
        val set = primary as HashSet<*>
        val sessions = K_2.x(set)
        set.clear()
        for (item in sessions) {
            val session = item as E2.c_2
            session.j(error, if (firstCode) 1 else 3)
        }
    }

    @Throws(IOException::class)
    override fun n(config: C2.g_2): G2.d_2 {
        val name = (config.e as G2.o_2).a
        var adapter: G2.d_2? = null
        var codec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:$name")
            codec = MediaCodec.createByCodecName(name)
            // The enqueuer and the adapter each get a HandlerThread from their own slot: secondary
            // for the enqueuer, primary for the adapter.
            val enqueuer = G2.f_2(codec, (secondary as G2.c_2).get() as HandlerThread)
            adapter = G2.d_2(codec, (primary as G2.c_2).get() as HandlerThread, enqueuer, config.s as e0_2?)
            Trace.endSection()
            val surface = config.q as Surface?
            val flags = if (surface == null && (config.e as G2.o_2).h && x_2.a_3 >= 35) 8 else 0
            G2.d_2.f(adapter, config.i_2 as MediaFormat?, surface, config.r as MediaCrypto?, flags)
            return adapter
        } catch (e: Exception) {
            // Cleanup depends on how far creation got: if the adapter was never built only the raw
            // codec is released, otherwise adapter.a() is called. The exception is always
            // rethrown.
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.a()
            }
            throw e
        }
    }

    /**
     * Example "2/chat,5[\"x\"]": type 2, namespace "/chat" (the leading slash is kept because the
     * loop adds the current character first), id 5, then data from the JSON array.
     * Character.getNumericValue also gives values for letters, so a leading letter counts as a
     * type above 6 and is rejected.
     */
    fun decodePacket(str: String) {
        val length = str.length
        var i = 0
        val type = Character.getNumericValue(str[i])
        val packet = W8.d_2(type)
        if (type < 0 || type > 6) {
            throw W8.b_2("unknown packet type ${packet.a}")
        }
        // Types 5 and 6 carry an attachment count before the dash: in "51-[...]" the count is 1,
        // and i stops on the dash.
        if (5 == type || 6 == type) {
            if (!str.contains("-") || length <= i + 1) {
                throw W8.b_2("illegal attachments")
            }
            val sb = StringBuilder()
            while (str[++i] != '-') {
                sb.append(str[i])
            }
            packet.e = sb.toString().toInt()
        }
        // When there is no slash right after the current position, the namespace defaults to "/"
        // and i does not move.
        if (length <= i + 1 || '/' != str[i + 1]) {
            packet.c = "/"
        } else {
            val sb = StringBuilder()
            while (',' != str[++i]) {
                sb.append(str[i])
                if (i + 1 == length) break
            }
            packet.c = sb.toString()
        }
        // The id digits are collected until a non-digit or the end; a letter counted as numeric
        // here makes toInt fail, which is reported as "invalid payload".
        if (length > i + 1 && Character.getNumericValue(str[i + 1]) > -1) {
            val sb = StringBuilder()
            try {
                do {
                    sb.append(str[++i])
                } while (i + 1 != length && 0 <= Character.getNumericValue(str[i + 1]))
                packet.b = sb.toString().toInt()
            } catch (e: NumberFormatException) {
                throw W8.b_2("invalid payload")
            }
        }
        if (length > i + 1) {
            try {
                str[i + 1]
                packet.d = JSONTokener(str.substring(i + 1)).nextValue()
            } catch (e: JSONException) {
                W8.c_2.a.log(Level.WARNING, "An error occured while retrieving data from JSONTokener", e)
                throw W8.b_2("invalid payload")
            }
            var isValid = false
            // Checks the payload shape by type: 0 and 4 need an object; 1 needs no value; 2 and 5
            // need a non-empty array whose first element is not null; 3 and 6 need an array.
            when (packet.a) {
                0, 4 -> isValid = packet.d is JSONObject
                1 -> isValid = packet.d == null
                2, 5 -> if (packet.d is JSONArray && (packet.d as JSONArray).length() > 0) {
                    if (!(packet.d as JSONArray).isNull(0)) {
                        isValid = true
                    }
                }
                3, 6 -> isValid = packet.d is JSONArray
            }
            if (!isValid) {
                throw W8.b_2("invalid payload")
            }
        }
        with(W8.c_2.a) {
            if (isLoggable(Level.FINE)) {
                fine("decoded $str as $packet")
            }
        }
        // Binary types start a reconstructor in primary, and addBinaryAttachment fills it. A
        // packet that declares zero attachments is delivered at once, but the reconstructor is
        // still stored.
        if (5 == packet.a || 6 == packet.a) {
            val reconstructor = io.sentry.internal.debugmeta.c_2(22, false)
            reconstructor.e = packet
            reconstructor.i = ArrayList<Any?>()
            primary = reconstructor
            if ((reconstructor.e as W8.d_2).e == 0) {
                val callback = secondary as O8.h_2?
                if (callback != null) {
                    callback.a.M0("packet", packet)
                }
            }
        } else {
            val callback = secondary as O8.h_2?
            if (callback != null) {
                callback.a.M0("packet", packet)
            }
        }
    }

    fun getPlaybackInfo(): A3.N_2? {
        val mediaController = primary as L_2
        val playbackInfo = mediaController.a.playbackInfo
        return playbackInfo?.let {
            A3.N_2(it.playbackType, A3.d_2.a(it.audioAttributes), it.volumeControl, it.maxVolume, it.currentVolume)
        }
    }

    fun getTransportControls(): O_2 {
        val mediaController = primary as L_2
        val transportControls = mediaController.a.transportControls
        return if (Build.VERSION.SDK_INT >= 29) A3.Q_2(transportControls) else O_2(transportControls)
    }

    fun getPlaybackState(): o0_2? {
        val mediaController = primary as L_2
        // The extra binder from e.a() is asked first; if the remote side has died, the error is
        // logged and the framework's playback state is converted instead.
        mediaController.e.a()?.let {
            try {
                return it.f()
            } catch (e: RemoteException) {
                io.sentry.config.a_2.C("MediaControllerCompat", "Dead object in getPlaybackState.", e)
            }
        }
        return mediaController.a.playbackState?.let { o0_2.a(it) }
    }

    fun addQueueItemAt(item: S_2?, index: Int) {
        val mediaController = primary as L_2
        // Bit 4 of the session flags marks support for queue commands; without it, the command is
        // never sent.
        if ((mediaController.a.getFlags() and 4L) == 0L) {
            throw UnsupportedOperationException("This session doesn't support queue management operations")
        }
        val bundle = Bundle()
        bundle.putParcelable("android.support.v4.media.session.command.ARGUMENT_MEDIA_DESCRIPTION", E4.i.v(item, MediaDescriptionCompat.CREATOR))
        bundle.putInt("android.support.v4.media.session.command.ARGUMENT_INDEX", index)
        // The null third argument means no result receiver, so the caller gets no reply.
        mediaController.a.sendCommand("android.support.v4.media.session.command.ADD_QUEUE_ITEM_AT", bundle, null)
    }

    fun removeQueueItem(item: S_2?) {
        val mediaController = primary as L_2
        if ((mediaController.a.getFlags() and 4L) == 0L) {
            throw UnsupportedOperationException("This session doesn't support queue management operations")
        }
        val bundle = Bundle()
        bundle.putParcelable("android.support.v4.media.session.command.ARGUMENT_MEDIA_DESCRIPTION", E4.i.v(item, MediaDescriptionCompat.CREATOR))
        mediaController.a.sendCommand("android.support.v4.media.session.command.REMOVE_QUEUE_ITEM", bundle, null)
    }

    fun enqueue(session: E2.c_2) {
        // The session is always added, but only the first one, while secondary is empty, becomes
        // current. It gets a snapshot from b.k() and message 1, which carries a new id from the
        // shared counter and the elapsed time. A null snapshot or handler throws
        // NullPointerException after secondary was set.
        val queue = primary as HashSet<Any?>
        queue.add(session)
        if ((secondary as E2.c_2?) != null) return
        secondary = session
        val snapshot = session.b.k()
        session.x = snapshot
        val handler = session.r
        val i = x_2.a_3
        snapshot!!
        handler!!
        val msg = handler.obtainMessage(1, E2.a_2(I2.x_2.a.getAndIncrement(), true, SystemClock.elapsedRealtime(), snapshot))
        msg.sendToTarget()
    }

    fun hasContent(): Boolean =
        !(((secondary as I0.n_2).e as D0_2).isEmpty() && ((primary as I0.n_2).e as D0_2).isEmpty())

    fun failPendingResults(includeAll: Boolean, status: Status?) {
        // Each map is copied under its own lock, and the callbacks run on the copies outside the
        // locks. An entry is failed when includeAll is set or its stored value is true.
        val pendingApiResults = synchronized(primary as Map<*, *>) {
            HashMap(primary as MutableMap<BasePendingResult<*>, Boolean>)
        }
        val pendingBatches = synchronized(secondary as Map<*, *>) {
            HashMap(secondary as MutableMap<g6.c_2, Boolean>)
        }
        for ((key, value) in pendingApiResults) {
            if (includeAll || value) {
                key.U0(status)
            }
        }
        for ((key, value) in pendingBatches) {
            if (includeAll || value) {
                key.c(N5.d_2(status))
            }
        }
    }

    fun addBinaryAttachment(data: ByteArray) {
        // This requires a packet that decodePacket is still rebuilding. Example: with e = 2, the
        // first buffer is only stored; the second makes the count match, so W8.a_2.b merges the
        // buffers into d, e becomes -1, primary is cleared and the packet is delivered.
        val reconstructor = primary as io.sentry.internal.debugmeta.c_2?
            ?: throw RuntimeException("got binary data when not reconstructing a packet")
        (reconstructor.i as ArrayList<Any?>).add(data)
        val size = (reconstructor.i as ArrayList<*>).size
        val current = reconstructor.e as W8.d_2
        var packet: W8.d_2? = null
        if (size == current.e) {
            val buffers = (reconstructor.i as ArrayList<ByteArray>).toTypedArray()
            W8.a_2.a
            current.d = W8.a_2.b(current.d, buffers)
            current.e = -1
            reconstructor.e = null
            reconstructor.i = ArrayList<Any?>()
            packet = current
        }
        if (packet != null) {
            primary = null
            val callback = secondary as O8.h_2?
            if (callback != null) {
                callback.a.M0("packet", packet)
            }
        }
    }

    // Writes the pending entries whose field number is below the limit, advancing the iterator.
    fun writeUntil(limit: Int, output: O2.f_2) {
        while (true) {
            val current = secondary as Map.Entry<*, *>?
            if (current == null || (current.key as ca.m_2).d >= limit) {
                return
            }
            val key = (secondary as Map.Entry<*, *>).key as ca.m_2
            val value = (secondary as Map.Entry<*, *>).value
            ca.i.c
            val type = key.e
            val repeated = key.i
            val number = key.d
            // A repeated field writes one tag per element. A group is framed by a start tag with
            // wire type 3 and an end tag with 4; every other type uses its own wire type e.
            if (repeated) {
                for (item in value as List<*>) {
                    if (type == M_2.GROUP) {
                        val message = item as ca.b_2
                        output.R(number, 3)
                        message.f(output)
                        output.R(number, 4)
                        continue
                    }
                    output.R(number, type.e)
                    ca.i.k(output, type, item)
                }
            } else if (type == M_2.GROUP) {
                val message = value as ca.b_2
                output.R(number, 3)
                message.f(output)
                output.R(number, 4)
            } else {
                output.R(number, type.e)
                ca.i.k(output, type, value)
            }
            // Moves the cursor to the next entry; secondary becomes null once the iterator is used
            // up, which ends this and every later call.
            val iterator = primary as Iterator<*>
            if (iterator.hasNext()) {
                secondary = iterator.next() as Map.Entry<*, *>
                continue
            }
            secondary = null
        }
    }

    fun appendParam(value: Any?, name: String?) {
        // Stores the entry as name, "=", and the value's text; a null value is written as "null".
        val entry = android.support.v4.media.c_2.D(name, "=", value.toString())
        (primary as ArrayList<String>).add(entry)
    }

    override fun A0(name: String?, first: Long, second: Long, third: Long) {
        (primary as K5.n_2?)?.A0(name, first, second, third)
    }

    /**
     * The g of the K5.m_2 in secondary is cleared before the call is passed on, even when primary
     * is null and the call is dropped.
     */
    override fun F0(name: String?, first: Long, value: Int, hint: io.sentry.hints.i?, second: Long, third: Long) {
        (secondary as K5.m_2).g = null
        (primary as K5.n_2?)?.F0(name, first, value, hint, second, third)
    }

    override fun H(classId: ba.b_2): oa.e_2? {
        val context = secondary as U9.d_2
        val version = Ca.m_2.j(context.c().c)
        // Returns null when V5.a_2.D finds nothing for the class id at the version taken from the
        // context.
        val mutable = V5.a_2.D(primary as I9.b_2, classId, version) ?: return null
        J9.c_2.a(mutable.a).equals(classId)
        return context.f(mutable)
    }

    /**
     * Runs the block through secondary at UserInput priority. It passes COROUTINE_SUSPENDED
     * through when the call suspends, and otherwise returns Unit whatever the block's result was.
     */
    override fun b(target: c0_2, continuation: Y_2): Any? {
        val userInput = i0_2.UserInput
        val block = E7.i(this, target, null)
        val result = (secondary as U.v_2).b(userInput, block, continuation)
        if (result === e9.a_2.COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    /**
     * Passes the bundle and error to the handler in primary together with the request stored in
     * secondary.
     */
    override fun a(bundle: Bundle?, error: D4.t_2?) {
        val handler: E_2 = primary as G_2
        val request = secondary as e5.r_2
        handler.q(request, bundle, error)
    }
}
