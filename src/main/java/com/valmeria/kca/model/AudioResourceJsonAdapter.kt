/*
 * Reads and writes AudioResource as a JSON object with seven keys. fromJson walks the keys once,
 * storing each value and clearing that key's bit in a mask. If every key was seen it calls the
 * constructor directly; otherwise it calls Kotlin's default-arguments constructor through
 * reflection and caches that constructor in constructorRef. toJson writes all seven keys in a
 * fixed order. Three value adapters are shared among properties of the same type, and the names in
 * options must keep the order the when branches expect.
 */
package com.valmeria.kca.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioResourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioResource>() {
    /**
     * selectName returns a key's position in this list, or -1 for any other key. Reordering the
     * list therefore changes which branch fills which property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uri", "expirationEpoch",
            "durationSec", "format", "hasLeadVocals", "audioCodec", "sample")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "uri")

    /**
     * The boxed Integer type lets an explicit JSON null come back as null instead of failing.
     * durationSec reuses this adapter.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "expirationEpoch")

    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasLeadVocals")

    /**
     * Set on the first call that takes the defaults path. Two threads may both look it up, but
     * each stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AudioResource>? = null

    override fun fromJson(reader: JsonReader): AudioResource {
        reader.beginObject()
        var uri: String? = null
        var expirationEpoch: Int? = null
        var durationSec: Int? = null
        var format: String? = null
        var hasLeadVocals: Boolean? = null
        var audioCodec: String? = null
        var sample: Boolean? = null
        // Each bit left set marks a parameter that falls back to its default.
        var mask = -1
        // A key that appears twice overwrites the earlier value, and its bit is just cleared
        // again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uri = stringAdapter.fromJson(reader)
                    // Bit 0 is uri, bit 1 expirationEpoch, and so on up to bit 6 for sample. An
                    // explicit null still clears the bit, so that property is passed as null
                    // rather than replaced by its default.
                    mask = mask and 1.inv()
                }
                1 -> {
                    expirationEpoch = intAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    durationSec = intAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    format = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    hasLeadVocals = booleanAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    audioCodec = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    sample = booleanAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all seven low bits of -1 gives -128, meaning every key was present. An object
        // missing only sample keeps bit 0x40 set, ends at -64 and takes the reflective path.
        if (mask == -128) {
            return AudioResource(
                uri = uri,
                expirationEpoch = expirationEpoch,
                durationSec = durationSec,
                format = format,
                hasLeadVocals = hasLeadVocals,
                audioCodec = audioCodec,
                sample = sample
            )
        }
        // Some values are missing, so go through the synthetic constructor that applies defaults.
        val localConstructor: Constructor<AudioResource> = this.constructorRef
                ?: AudioResource::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                        Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The constructor treats each set bit in mask as "use the declared default" and ignores
        // the value passed at that position. The trailing null fills the marker parameter.
        return localConstructor.newInstance(uri, expirationEpoch, durationSec, format, hasLeadVocals,
                audioCodec, sample, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: AudioResource?) {
        // Null input is rejected; callers that may hold null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, even when its value is null. The writer's serializeNulls setting
        // decides whether those null keys appear in the output.
        writer.beginObject()
        writer.name("uri")
        stringAdapter.toJson(writer, value_.uri)
        writer.name("expirationEpoch")
        intAdapter.toJson(writer, value_.expirationEpoch)
        writer.name("durationSec")
        intAdapter.toJson(writer, value_.durationSec)
        writer.name("format")
        stringAdapter.toJson(writer, value_.format)
        writer.name("hasLeadVocals")
        booleanAdapter.toJson(writer, value_.hasLeadVocals)
        writer.name("audioCodec")
        stringAdapter.toJson(writer, value_.audioCodec)
        writer.name("sample")
        booleanAdapter.toJson(writer, value_.sample)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AudioResource)"
}
