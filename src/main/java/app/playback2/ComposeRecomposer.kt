/*
 * Stateless helpers gathered in one object: null checks that report a caller-supplied parameter or
 * expression name, string concatenation through StringBuilder, a linear float remap, JSON parsing
 * and serialization through adapters, and wrappers that open SlotComposer groups around a call on
 * io.sentry.hints.i. No method reads or writes shared state, so the methods can be called in any
 * order. Most composer wrappers start and end one group, but checkPairFlag starts two groups and
 * ends none, which leaves closing them to the caller. Two lookup tables at the end turn small
 * integer codes into names.
 */
package app.playback2

import app.api.ApiClientFactory
import app.composer.SlotComposer
import app.errors.IllegalBranchException
import app.flags.FlagStore
import app.http.ContentType
import app.http.FileRequestBody
import app.http.RequestUrl
import app.io.TextBuffer
import app.media.util.LogSink
import app.reflect.ClassRefs
import app.requests.RequestBuilder
import json.JsonConfig
import json.JsonValueSink
import json.PathFormatter
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlin.jvm.internal.Intrinsics

/**
 * Small shared helpers: null checks with caller-supplied messages, string building
 * and composer group calls.
 */
object ComposeRecomposer
{
    // Subtracts y, scales by z, then adds w. For example, x=5, y=1, z=2, w=3 gives (5-1)*2+3 = 11.
    // With z=0 the result is always w.
    fun mapFloat(x: Float, y: Float, z: Float, w: Float): Float = (x - y) * z + w

    // The builder is created before the check runs, so a null url throws with paramName in the
    // message and the builder is dropped.
    fun createNonNullTarget(url: RequestUrl?, paramName: String): RequestBuilder
    {
        val builder = RequestBuilder()
        Intrinsics.checkNotNullParameter(url, paramName)
        return builder
    }

    fun createFileWriter(file: File?, paramName: String, type: ContentType?, outputFile: File?): FileRequestBody
    {
        // Only file is checked here; type and outputFile go to FileRequestBody unchecked and may
        // be null.
        Intrinsics.checkNotNullParameter(file, paramName)
        return FileRequestBody(type, outputFile)
    }

    // Opens a group under key and closes it with flag. The exception object is returned, not
    // thrown, so the caller decides what to do with it.
    fun applyIntAndFlag(key: Int, composer: SlotComposer, flag: Boolean): IllegalBranchException
    {
        composer.startGroup(key)
        composer.endGroup(flag)
        return IllegalBranchException(0)
    }

    fun parseWithAdapter(type: Class<*>, config: JsonConfig?, text: String?): Any?
    {
        // Finds a formatter for the class reference and config, then parses text with it. A null
        // config or null text is passed on unchanged.
        return PathFormatter.forType(config, ClassRefs.of(type)).parse(text)
    }

    fun serializeToString(type: Class<*>, value: Any?, message: String): String
    {
        // The adapter comes from the shared ApiClientFactory instance, so type must be one that
        // instance can serialize.
        val adapter = ApiClientFactory.getInstance().adapter(type)
        val buffer = TextBuffer()
        try
        {
            adapter.write(JsonValueSink(buffer), value)
        } catch (e: IOException)
        {
            // The output goes to an in-memory TextBuffer. Any IOException is rethrown as an
            // AssertionError that carries the cause, so callers never receive a checked
            // IOException.
            throw AssertionError(e)
        }
        val text = buffer.readText()
        // message is the expression name reported if readText gave null.
        Intrinsics.checkNotNullExpressionValue(text, message)
        return text
    }

    fun concatWithSource(prefix: String, type: ContentType?): String
    {
        val sb = StringBuilder(prefix)
        // A null type is appended as the text "null", as StringBuilder.append(Object) does.
        sb.append(type)
        return sb.toString()
    }

    fun concatStrings(a: String, b: String): String = StringBuilder(a).append(b).toString()

    fun toLowerLocale(localeMessage: String, text: String, resultMessage: String): String
    {
        val defaultLocale = Locale.getDefault()
        Intrinsics.checkNotNullExpressionValue(defaultLocale, localeMessage)
        // Lowercasing follows the default locale, so results can differ between devices; in a
        // Turkish locale, for example, "I" becomes a dotless ı.
        val lower = text.lowercase(defaultLocale)
        Intrinsics.checkNotNullExpressionValue(lower, resultMessage)
        return lower
    }

    // For example, first=2, second=5, prefix "[", middle "..", suffix "]" gives "[2..5]". The
    // builder is returned rather than a String, so callers can keep appending.
    fun buildIndexedString(first: Int, second: Int, prefix: String, middle: String, suffix: String): StringBuilder = StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)

    // Appends in the order format, fromIndex, errorMessage. For example, "at " + 3 + " failed"
    // gives "at 3 failed".
    fun buildIndexedPair(fromIndex: Int, format: String, errorMessage: String): StringBuilder = StringBuilder(format).append(fromIndex).append(errorMessage)

    fun buildFiveString(a: String, b: String, c: String, d: String, e: String): StringBuilder = StringBuilder(a).append(b).append(c).append(d).append(e)

    fun newListOf(value: Any?, message: String): ArrayList<Any?>
    {
        val list = ArrayList<Any?>()
        Intrinsics.d(value, message)
        return list
    }

    fun newOrderedMap(first: String?, firstName: String, second: String?, secondName: String): LinkedHashMap<String, Any>
    {
        Intrinsics.checkNotNullParameter(first, firstName)
        Intrinsics.checkNotNullParameter(second, secondName)
        return LinkedHashMap<String, Any>()
    }

    fun putTwoEntries(key: Int, m: HashMap<String, Int>, id: String, value: Int, statusCode: String)
    {
        // Stores key under id and value under statusCode. If id equals statusCode, the second put
        // replaces the first, so only value remains.
        m.put(id, key)
        m.put(statusCode, value)
    }

    // The joined text a+b is written to LogSink under tag.
    fun sendConcatenated(a: String, b: String, tag: String) = LogSink.write(tag, StringBuilder(a).append(b).toString())

    fun appendFour(x: StringBuilder, statusCode: String, c: String, d: String, replacedCode: String)
    {
        x.append(statusCode)
        x.append(c)
        x.append(d)
        x.append(replacedCode)
    }

    // Starts two nested groups, first and then second, and returns the result of
    // io.sentry.hints.i.h. Neither group is ended here.
    fun checkPairFlag(composer: SlotComposer, first: Int, second: Int, hint: io.sentry.hints.i, other: SlotComposer): Boolean
    {
        composer.startGroup(first)
        composer.startGroup(second)
        return io.sentry.hints.i.h(hint, other)
    }

    fun checkGFlag(composer: SlotComposer, key: Int, hint: io.sentry.hints.i, other: SlotComposer, flag: Boolean): Boolean
    {
        composer.startGroup(key)
        // The call runs inside the group opened under key. The group is closed with flag before
        // the result is returned.
        val e = io.sentry.hints.i.g(hint, other)
        composer.endGroup(flag)
        return e
    }

    fun readBoolean(store: FlagStore, index: Int, message: String): Boolean
    {
        val flag = store.getFlag(index)
        // message is the expression name reported if getFlag gave null.
        Intrinsics.checkNotNullExpressionValue(flag, message)
        return flag
    }

    fun checkKFlag(composer: SlotComposer, key: Int, hint: io.sentry.hints.i, other: SlotComposer, flag: Boolean): Boolean
    {
        composer.startGroup(key)
        // Same shape as checkGFlag, with k called in place of g.
        val e = io.sentry.hints.i.k(hint, other)
        composer.endGroup(flag)
        return e
    }

    fun checkNFlag(composer: SlotComposer, key: Int, hint: io.sentry.hints.i, other: SlotComposer, flag: Boolean): Boolean
    {
        composer.startGroup(key)
        // Same shape as checkGFlag, with n called in place of g.
        val e = io.sentry.hints.i.n(hint, other)
        composer.endGroup(flag)
        return e
    }

    // Codes 1 to 9 map to names. Any other code, including 0, throws NullPointerException instead
    // of returning a name.
    fun sideName(side: Int): String = when (side)
    {
        1 -> "NONE"
        2 -> "LEFT"
        3 -> "TOP"
        4 -> "RIGHT"
        5 -> "BOTTOM"
        6 -> "BASELINE"
        7 -> "CENTER"
        8 -> "CENTER_X"
        9 -> "CENTER_Y"
        else -> throw NullPointerException()
    }

    // Codes 1 to 10 map to JSON token names. Any other code returns the four-letter string "null",
    // not a Kotlin null.
    fun tokenName(token: Int): String = when (token)
    {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> "null"
    }
}
