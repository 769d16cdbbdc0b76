/*
 * Parses SSDP search responses and NOTIFY messages, keeps each device's expiry time and reports
 * found, lost and error events to listeners; the companion sends the multicast M-SEARCH and reads
 * headers. The same object also draws a tinted overlay, tracks interaction events to start
 * animations, dispatches pointer events, and reads and writes a versioned, hash-checked index of
 * z2.k_2 entries. All five fields are typed Any?, and each method casts them to the type its own
 * role needs. The dirty flag is shared: it marks cancellation, unsaved index changes, a clipping
 * choice or a dispatch in progress, depending on the path.
 */
package upnp.ssdp

import android.util.SparseArray
import androidx.compose.ui.platform.AndroidComposeView
import discovery.SsdpDeviceListener
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import network.SocketHolder
import updates.StateUpdate
import x.C0_2

/**
 * SSDP (Simple Service Discovery Protocol) Client for UPnP device discovery.
 * Discovers UPnP MediaRenderer devices on the local network.
 */
class SsdpClient() : z2.m_2 {
    /**
     * Used as the USN-to-expiry map for discovery, the last animated interaction in onInteraction,
     * the output wrapper in d, the hit result in performDispatch and the lock in cancel.
     */
    @JvmField var devices: Any? = null
    @JvmField var dirty: Boolean = false
    @JvmField var socketHolder: Any? = null
    @JvmField var listeners: Any? = null
    @JvmField var store: Any? = null

    /**
     * Sets socketHolder to the given function, listeners to the result of x.e_2.a(0f) and store to
     * an empty list; devices stays null.
     */
    constructor(function: Function0<*>, dirty: Boolean) : this() {
        this.dirty = dirty
        socketHolder = function
        listeners = x.e_2.a(0.0f)
        store = ArrayList<Any?>()
    }

    /**
     * Routes by start line: search responses go to handleAlive, NOTIFY messages to handleByeBye,
     * and anything else is dropped; exceptions from parsing become listener errors instead of
     * escaping.
     */
    fun handleResponse(message: String, address: InetAddress) {
        try {
            when {
                message.startsWith("HTTP/1.1 200 OK") -> handleAlive(message, address)
                message.startsWith("NOTIFY * HTTP/1.1") -> handleByeBye(message, address)
            }
        } catch (e: Exception) {
            notifyError("Error parsing SSDP message: ${e.message}")
        }
    }

    fun handleAlive(message: String, address: InetAddress) {
        val location = getHeaderValue(message, "LOCATION")
        val st = getHeaderValue(message, "ST")
        // Keeps the text between "uuid:" and "::", so "uuid:abc::upnp:rootdevice" yields "abc";
        // without "uuid:" the whole value is kept, and an empty result becomes null.
        val usn = getHeaderValue(message, "USN")
            ?.substringAfter("uuid:")
            ?.substringBefore("::")
            ?.takeIf { it.isNotEmpty() }

        val cacheControl = getHeaderValue(message, "CACHE-CONTROL")

        // Messages without LOCATION or a usable USN are ignored and no listener hears of them.
        if (location != null && usn != null) {
            // The max-age match ignores case and spacing around "="; a missing or unparsable value
            // gives 1800 seconds, and max-age=120 gives an expiry 120000 ms after now.
            val maxAge = cacheControl?.let {
                Regex("max-age\\s*=\\s*(\\d+)", RegexOption.IGNORE_CASE)
                    .find(it)?.groupValues?.get(1)?.toLongOrNull()
            } ?: 1800L
            val expireTime = maxAge * 1000 + System.currentTimeMillis()

            (devices as LinkedHashMap<Any?, Any?>)[usn] = expireTime

            // A response without an ST header is reported as upnp:rootdevice.
            val serviceType = st ?: "upnp:rootdevice"
            (listeners as CopyOnWriteArrayList<SsdpDeviceListener>).forEach { listener ->
                try {
                    // Each listener call has its own try, so one failing callback doesn't stop the
                    // rest; its exception is passed on through notifyError.
                    listener.onDeviceFound(location, serviceType, usn, address)
                } catch (e: Exception) {
                    notifyError("Error in listener callback: ${e.message}")
                }
            }
        }
    }

    fun handleByeBye(message: String, address: InetAddress) {
        val nts = getHeaderValue(message, "NTS")
        val usn = getHeaderValue(message, "USN")
            ?.substringAfter("uuid:")
            ?.substringBefore("::")
            ?.takeIf { it.isNotEmpty() }

        // An alive NOTIFY reuses the response path, since it carries the same LOCATION, USN and
        // CACHE-CONTROL headers; a byebye removes the device and tells listeners, and their
        // exceptions are dropped.
        if (nts == "ssdp:alive") {
            handleAlive(message, address)
        } else if (nts == "ssdp:byebye" && usn != null) {
            (devices as LinkedHashMap<Any?, Any?>).remove(usn)
            (listeners as CopyOnWriteArrayList<SsdpDeviceListener>).forEach { listener ->
                try {
                    listener.onDeviceLost(usn)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Each listener gets the error as a StateUpdate with code 1 on its stateHolder; exceptions
     * from a listener are dropped here, so reporting an error never calls notifyError again.
     */
    fun notifyError(errorMessage: String) {
        (listeners as CopyOnWriteArrayList<SsdpDeviceListener>).forEach { listener ->
            try {
                listener.stateHolder.update(StateUpdate(errorMessage, 1))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Only the first call goes on: the flag is read and set under the lock, so two concurrent
     * calls can't both run the release steps; an IOException while closing is dropped.
     */
    fun cancel() {
        synchronized(devices as Pa.g_2) {
            if (dirty) return
            dirty = true
        }
        Qa.b_2.d(listeners as eb.G_2)
        try {
            (socketHolder as B2.b_2).a()
        } catch (e: IOException) {
        }
    }

    fun drawOverlay(scope: I0.L_2, radius: Float, color: Long) {
        // Nothing is drawn when this value is zero or negative.
        val saturation = ((listeners as x.d_2).d() as Number).toFloat()
        if (saturation > 0f) {
            val saturationColor = q0.r_2.b(saturation, color)
            // With dirty set, drawing is clipped to the current draw size, and the saved state is
            // restored in finally so the clip doesn't carry over to later drawing even if drawing
            // throws.
            if (dirty) {
                val drawScope = scope.d
                val width = p0.e_2.e(drawScope.b())
                val height = p0.e_2.c(drawScope.b())

                // Store current canvas state
                val drawContext = drawScope.e
                val previousSize = drawContext.l()
                drawContext.g().n()

                try {
                    // Clip to the drawing bounds, then draw the overlay
                    ((drawContext.e as n1.c_2).e as n1.h_2).g().i(0f, 0f, width, height, 1)
                    s0.d_2.y0(scope, saturationColor, radius, 0L, 124)
                } finally {
                    w.a_2.l(drawContext, previousSize)
                }
                return
            }

            // Without dirty, the same overlay is drawn with no clip.
            s0.d_2.y0(scope, saturationColor, radius, 0L, 124)
        }
    }

    /**
     * store works as a stack of active interactions: start events push themselves and end events
     * remove the start event they reference, so the newest active one is last; unknown types
     * return before any animation.
     */
    fun onInteraction(interaction: C.j_2, scope: Fa.A_2) {
        val wasHover = interaction is C.h_2
        val interactions = store as ArrayList<Any?>
        if (wasHover) {
            interactions.add(interaction)
        } else if (interaction is C.i) {
            interactions.remove(interaction.a)
        } else if (interaction is C.d_2) {
            interactions.add(interaction)
        } else if (interaction is C.e_2) {
            interactions.remove(interaction.a)
        } else if (interaction is C.b_2) {
            interactions.add(interaction)
        } else if (interaction is C.c_2) {
            interactions.remove(interaction.a)
        } else if (interaction is C.a_2) {
            interactions.remove(interaction.a)
        } else {
            return
        }

        // devices holds the interaction last animated to; an animation starts only when the top of
        // the stack changes, and the new top is stored afterwards.
        val current = interactions.lastOrNull() as C.j_2?

        if (devices as C.j_2? != current) {
            if (current != null) {
                val rippleAlpha = (socketHolder as Function0<*>).invoke() as S.f_2
                // The alpha comes from the event that just arrived, so it is 0 when an end event
                // uncovered an older, still-active interaction.
                val alpha = if (wasHover) {
                    rippleAlpha.c
                } else if (interaction is C.d_2) {
                    rippleAlpha.b
                } else if (interaction is C.b_2) {
                    rippleAlpha.a
                } else {
                    0f
                }
                // A hover on top keeps the default spec; a C.d_2 or C.b_2 on top gets a C0_2 built
                // with 45.
                var spec = S.k_2.a
                if (current !is C.h_2) {
                    if (current is C.d_2) {
                        spec = C0_2(45, x.A_2.c, 2)
                    } else if (current is C.b_2) {
                        spec = C0_2(45, x.A_2.c, 2)
                    }
                }
                Fa.D_2.s(scope, null, S.p_2(this, alpha, spec, null), 3)
            } else {
                // When the stack empties, only a previous C.b_2 gets the spec built with 150; all
                // others use the default.
                val previous = devices as C.j_2?
                val spec = if (previous !is C.h_2 && previous !is C.d_2 && previous is C.b_2) {
                    C0_2(150, x.A_2.c, 2)
                } else {
                    S.k_2.a
                }
                Fa.D_2.s(scope, null, S.q_2(this, spec, null), 3)
            }
            devices = current
        }
    }

    /**
     * Writes version 2, flags 0, the entry count, then each entry's id, UTF key and metadata, then
     * a hash sum. The z2.q_2 wrapper is made once, kept in devices and pointed at each new stream.
     * On success the backup file is deleted and dirty cleared; on failure the stream is closed
     * quietly and the error rethrown with dirty unchanged.
     */
    @Throws(IOException::class)
    override fun d(map: HashMap<*, *>) {
        val file = store as gb.j_2
        var output: DataOutputStream? = null
        try {
            val outputStream = file.k()
            val bufferedOutput = devices as z2.q_2?
            if (bufferedOutput == null) {
                devices = z2.q_2(outputStream)
            } else {
                bufferedOutput.b(outputStream)
            }
            output = DataOutputStream(devices as z2.q_2)

            output.writeInt(2) // VERSION
            output.writeInt(0) // FLAGS
            output.writeInt(map.size)

            var entryHash = 0
            for (value in map.values) {
                val entry = value as z2.k_2
                output.writeInt(entry.a)
                output.writeUTF(entry.b)
                C2.g_2.e(entry.e, output)
                // The trailer is a plain sum of entry hashes, so entry order doesn't matter and
                // overflow just wraps; g rebuilds the same sum to check the file.
                entryHash += hashEntry(entry, 2)
            }

            output.writeInt(entryHash)
            output.close()

            val backupFile = file.i as File
            backupFile.delete()
        } catch (e: Throwable) {
            v2.x_2.f(output)
            throw e
        }
        dirty = false
    }

    /**
     * Fills map by key and array by id from the index; if neither the main nor the backup file
     * exists, it returns with both untouched.
     */
    override fun g(map: HashMap<Any?, Any?>, array: SparseArray<Any?>) {
        v2.c_2.f(!dirty)
        val file = store as gb.j_2
        val exists = (file.e as File).exists()
        val backupFile = file.i as File
        if (!exists && !backupFile.exists()) return
        var input: DataInputStream? = null

        try {
            val fileInputStream = BufferedInputStream(file.h())
            input = DataInputStream(fileInputStream)
            val version = input.readInt()
            // A version outside 0..2 skips reading and leads to the wipe at the end.
            var valid = version in 0..2
            if (valid) {
                val flags = input.readInt()
                // Bit 0 of flags marks encryption; the IV comes from the unencrypted stream, and
                // the rest is decrypted with the Cipher in socketHolder and the key in listeners.
                val useEncryption = (flags and 1) != 0
                if (useEncryption) {
                    // An encrypted index stores a 16-byte IV right after the flags
                    val cipher = socketHolder as Cipher?
                    if (cipher == null) {
                        valid = false
                    } else {
                        val initializationVector = ByteArray(16)
                        input.readFully(initializationVector)
                        val ivSpec = IvParameterSpec(initializationVector)
                        try {
                            cipher.init(Cipher.DECRYPT_MODE, listeners as SecretKeySpec?, ivSpec)
                        } catch (e: InvalidKeyException) {
                            // Key or IV errors become IllegalStateException, which the Throwable
                            // branch rethrows, so they don't wipe the index.
                            throw IllegalStateException(e)
                        } catch (e: InvalidAlgorithmParameterException) {
                            throw IllegalStateException(e)
                        }

                        input = DataInputStream(CipherInputStream(fileInputStream, cipher))
                    }
                }
            }
            if (valid) {
                val count = input.readInt()
                var entryHash = 0
                for (i in 0 until count) {
                    // The metadata format and the hash both depend on version, so the sum matches
                    // what the writer of that version produced.
                    val entry = readEntry(version, input)
                    // A repeated key replaces the earlier map entry, while both ids stay in array.
                    map[entry.b] = entry
                    array.put(entry.a, entry.b)
                    entryHash += hashEntry(entry, version)
                }
                val newHash = input.readInt()
                // The stream must end right after the hash; a single extra byte counts as
                // corruption.
                val endOfInput = input.read() == -1
                // Only this path keeps the loaded data; a bad version, a missing cipher, a hash
                // mismatch or an IOException falls through to clearing both collections and
                // deleting both files.
                if (newHash == entryHash && endOfInput) {
                    v2.x_2.f(input)
                    return
                }
            }
            v2.x_2.f(input)
        } catch (e: IOException) {
            if (input != null) {
                v2.x_2.f(input)
            }
        } catch (e: Throwable) {
            if (input != null) {
                v2.x_2.f(input)
            }
            throw e
        }
        map.clear()
        array.clear()
        (file.e as File).delete()
        backupFile.delete()
    }

    /**
     * Checks the same two files as g's early return.
     */
    override fun a(): Boolean {
        val file = store as gb.j_2
        return (file.e as File).exists() || (file.i as File).exists()
    }

    /**
     * Entry changes only mark the index dirty; b writes it later.
     */
    override fun c(entry: z2.k_2, flag: Boolean) {
        dirty = true
    }

    /**
     * Writes only if something changed since the last successful d.
     */
    @Throws(IOException::class)
    override fun b(map: HashMap<*, *>) {
        if (!dirty) {
            return
        }
        d(map)
    }

    /**
     * Deletes both files and leaves dirty unchanged.
     */
    override fun h() {
        val file = store as gb.j_2
        (file.e as File).delete()
        (file.i as File).delete()
    }

    override fun f(entry: z2.k_2) {
        dirty = true
    }

    override fun e(value: Long) {
        // no-op
    }

    /**
     * A reentrant call returns 0 at once; dirty marks a dispatch in progress and is cleared in
     * finally, even when dispatch throws.
     */
    fun performDispatch(pointerEvent: P.p_2, view: AndroidComposeView, isInBounds: Boolean): Int {
        val hitResult = devices as I0.t_2
        if (dirty) {
            return 0
        }
        try {
            dirty = true
            val internalEvent = (store as A.a_2).m(pointerEvent, view)
            val changes = internalEvent.i as u.q_2

            // If no change has d or h set, every change is hit-tested; otherwise only changes for
            // which C0.u_2.a returns true.
            var allHover = true
            for (index in 0 until changes.g()) {
                val change = changes.h(index) as C0.v_2
                if (change.d || change.h) {
                    allHover = false
                    break
                }
            }

            val dispatcher = listeners as C0.e_2
            for (index in 0 until changes.g()) {
                val change = changes.h(index) as C0.v_2
                if (allHover || C0.u_2.a(change)) {
                    (socketHolder as I0.J_2).N(change.c, hitResult, change.i, true)
                    // A non-empty hit result is handed to the dispatcher and then cleared, so the
                    // next change starts from an empty result.
                    if (!hitResult.d.g()) {
                        dispatcher.a(change.a, hitResult, C0.u_2.a(change))
                        hitResult.clear()
                    }
                }
            }

            // Low bit: dispatch result; second bit: a moved pointer change was consumed
            var result = if (dispatcher.d(internalEvent, isInBounds)) 1 else 0
            // Bit 2 is checked only when internalEvent.e is false; a true dispatch plus one
            // qualifying change returns 3.
            if (!internalEvent.e) {
                for (index in 0 until changes.g()) {
                    val change = changes.h(index) as C0.v_2
                    if (!p0.b_2.b(C0.u_2.g(change, true), 0L) && change.b()) {
                        result = result or 2
                        break
                    }
                }
            }
            return result
        } finally {
            dirty = false
        }
    }

    companion object {
        private const val SSDP_ADDRESS = "239.255.255.250"
        private const val SSDP_PORT = 1900

        @JvmStatic
        fun sendSearchRequest(client: SsdpClient) {
            // The holder's socket is reused if present; otherwise a new socket is made for this
            // one send.
            val holder = client.socketHolder as SocketHolder
            // MX: 3 lets devices wait up to 3 seconds before replying, and ST asks only
            // MediaRenderer:1 devices to answer.
            val searchMessage = "M-SEARCH * HTTP/1.1\r\n" +
                    "HOST: 239.255.255.250:1900\r\n" +
                    "MAN: \"ssdp:discover\"\r\n" +
                    "ST: urn:schemas-upnp-org:device:MediaRenderer:1\r\n" +
                    "MX: 3\r\n\r\n"

            try {
                // A failure to create the socket or to send is reported to listeners and not
                // thrown.
                val socket = holder.socket ?: DatagramSocket()
                val multicastAddress = InetAddress.getByName(SSDP_ADDRESS)
                val messageBytes = searchMessage.toByteArray(StandardCharsets.UTF_8)
                val packet = DatagramPacket(
                    messageBytes,
                    messageBytes.size,
                    multicastAddress,
                    SSDP_PORT
                )
                socket.send(packet)

                // Only close if we created the socket ourselves
                if (holder.socket == null) {
                    socket.close()
                }
            } catch (e: Exception) {
                client.notifyError("Failed to send M-SEARCH request")
            }
        }

        @JvmStatic
        fun getHeaderValue(message: String, headerName: String): String? {
            // Accepts CRLF or bare LF line ends and returns the trimmed text after the first colon
            // of the first line that starts with headerName, ignoring case; "LOCATION: a:b" gives
            // "a:b".
            for (line in message.split("\r\n", "\n")) {
                if (line.startsWith(headerName, ignoreCase = true) && line.contains(":")) {
                    return line.substringAfter(":").trim()
                }
            }
            return null
        }

        @JvmStatic
        fun hashEntry(entry: z2.k_2, version: Int): Int {
            // Versions before 2 hash the length from z2.n_2.a, folded to 32 bits by XOR of its
            // halves; version 2 hashes the whole metadata object.
            val result = entry.a * 31 + entry.b.hashCode()
            if (version < 2) {
                val length = z2.n_2.a(entry.e)
                return result * 31 + (length xor (length ushr 32)).toInt()
            }
            return entry.e.hashCode() + result * 31
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readEntry(version: Int, input: DataInputStream): z2.k_2 {
            val id = input.readInt()
            val key = input.readUTF()
            // Versions before 2 store only a length, which becomes metadata under the key exo_len;
            // version 2 reads full metadata with C2.g_2.c.
            val metadata = if (version < 2) {
                val length = input.readLong()
                val mutations = z2.g_2()
                mutations.a(length, "exo_len")
                z2.o_2.c.b(mutations)
            } else {
                C2.g_2.c(input)
            }
            return z2.k_2(id, key, metadata)
        }
    }
}
