/*
 * Decodes base64 and hex text into eb.ByteString values, wraps UTF-8 text and copies of byte
 * arrays the same way, and marshals items, with any PNG bitmaps, into parcel bytes. The instance
 * answers several interfaces with fixed values, apart from a capped doubling delay and a toString
 * chosen by d.
 */
package androidx.lifecycle

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcel

import java.io.ByteArrayOutputStream
import java.util.ArrayList

import kotlin.text.Charsets

class c0_2(@JvmField val d: Int) :
    k2.b_2,
        B0.a_2,
        io.sentry.hints.h_2,
        n.w_2,
        q0.M_2,
        L2.h_2 {

    /**
     * Doubles from 500 and caps at 5000. d = 1 gives 500 and d = 3 gives 2000; d = 5 would give
     * 8000 but is capped at 5000. d = 0 gives 0, because 0.5 truncates to 0.
     */
    override fun b(loadErrorInfo: x4.r_2): Long {
        return Math.min(
            Math.pow(2.0, (loadErrorInfo.d - 1).toDouble()).toLong() * 500L,
            5000L,
        )
    }

    override fun c(menu: n.l, closing: Boolean) {
    }

    override fun d(i1: Int): Int {
        return 5
    }

    override fun e(size: Long, layoutDirection: f1.m_2, density: f1.c_2): q0.I_2 {
        return q0.D_2(H4.i.f(0L, size))
    }

    override fun r(menu: n.l): Boolean {
        return false
    }

    companion object {

        /**
         * Accepts both the + / and the - _ alphabets and skips whitespace anywhere in the text;
         * any other character returns null. For example, QQ== trims to two chars and builds word
         * 16 shl 6 or 16 = 1040. The two-char tail then shifts this by 12, and shr 16 emits the
         * single byte 65.
         */
        @JvmStatic
        fun a(s: String): eb.ByteString? {
            eb.a_2.a
            // Ignore trailing '=' padding and whitespace.
            var limit = s.length
            while (limit > 0) {
                val c = s[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }
            // The trimmed length still counts inner whitespace, so this array can be too large;
            // the copy at the end trims the excess.
            val out = ByteArray((limit * 6L / 8L).toInt())

            var outCount = 0
            var buffer = 0
            var word = 0

            for (index in 0 until limit) {
                val char = s[index]
                val bits: Int
                when (char) {
                    in 'A'..'Z' -> {
                        bits = char - 'A'
                    }
                    in 'a'..'z' -> {
                        bits = char - 'a' + 26
                    }
                    in '0'..'9' -> {
                        bits = char - '0' + 52
                    }
                    '+', '-' -> bits = 62
                    '/', '_' -> bits = 63
                    '\n', '\r', ' ', '\t' -> continue
                    else -> return null
                }

                // Append this char's 6 bits to the word.
                word = word shl 6 or bits

                buffer++

                // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
                if (buffer % 4 == 0) {
                    // Only the low 8 bits of each shifted value reach a byte, so stale bits left
                    // in word above bit 23 do not matter.
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }

            val lastWordChars = buffer % 4

            if (lastWordChars == 1) {
                // We read 1 char followed by "===". But 6 bits is a truncated byte!
                // Fail.
                return null
            } else if (lastWordChars == 2) {
                // We read 2 chars followed by "==". Emit 1 byte with 8 of those 12 bits.
                word = word shl 12
                out[outCount++] = (word shr 16).toByte()
            } else if (lastWordChars == 3) {
                // We read 3 chars, followed by "=". Emit 2 bytes for 16 of those 18 bits.
                word = word shl 6
                out[outCount++] = (word shr 16).toByte()
                out[outCount++] = (word shr 8).toByte()
            }

            // If we sized our out array perfectly, we're done.
            if (outCount == out.size) return eb.ByteString(out)

            // Copy the decoded bytes to a new, right-sized array.
            val result = out.copyOf(outCount)
            return eb.ByteString(result)
        }

        @JvmStatic
        fun f(s: String): eb.ByteString {
            // An odd length throws IllegalArgumentException. Otherwise each pair of characters
            // becomes one byte: the first character's value is shifted left 4 and added to the
            // second's.
            require(s.count() % 2 == 0) { "Unexpected hex string: $s" }

            val result = ByteArray(s.count() / 2)
            for (i in result.indices) {
                val d1 = fb.b_2.a(s[i * 2]) shl 4
                val d2 = fb.b_2.a(s[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return eb.ByteString(result)
        }

        /**
         * Each item's bundle gains its bitmap as PNG bytes under u2.b_2.w when a bitmap is
         * present. The list and the timestamp then go into one outer Bundle, whose marshalled
         * parcel bytes are returned. An element that is not a u2.b_2 throws ClassCastException.
         */
        @JvmStatic
        fun g(items: D6.K_2<*>, timestamp: Long): ByteArray {
            val list = ArrayList<Bundle>(items.size)
            for (element in items) {
                val item = element as u2.b_2
                val bundle = item.c()
                val bitmap = item.d
                if (bitmap != null) {
                    val stream = ByteArrayOutputStream()
                    v2.c_2.f(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream))
                    bundle.putByteArray(u2.b_2.w, stream.toByteArray())
                }
                list.add(bundle)
            }
            val bundle = Bundle()
            bundle.putParcelableArrayList("c", list)
            bundle.putLong("d", timestamp)
            val parcel = Parcel.obtain()
            parcel.writeBundle(bundle)
            val bytes = parcel.marshall()
            // The parcel is recycled only after marshall has produced the byte array.
            parcel.recycle()
            return bytes
        }

        @JvmStatic
        fun h(s: String): eb.ByteString {
            val bytes = s.toByteArray(Charsets.UTF_8)
            val byteString = eb.ByteString(bytes)
            // Keeps the source string next to the encoded bytes, so the text does not need to be
            // decoded back from them.
            byteString.utf8 = s
            return byteString
        }

        /**
         * Returns a new byte string containing a clone of the bytes of this array.
         */
        @JvmStatic
        fun i(bs: ByteArray): eb.ByteString {
            eb.ByteString.EMPTY
            val length = bs.size
            eb.b_2.e(bs.size.toLong(), 0L, length.toLong())
            return eb.ByteString(bs.copyOfRange(0, length))
        }
    }

    /**
     * Only d = 12 has its own name; every other value falls back to the default object text.
     */
    override fun toString(): String =
        when (d) {
            12 -> "RectangleShape"
            else -> super.toString()
        }
}
