/*
 * Reads and writes KmlResourceV2 JSON with Moshi, using a three-name table, a string and an int
 * child adapter, and a bitmask of the keys seen. A complete object uses the primary constructor,
 * and a partial one uses the cached reflective defaults constructor.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class KmlResourceV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<KmlResourceV2>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uri", "expirationEpoch", "format")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uri"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "expirationEpoch"
    )

    @Volatile
    private var constructorRef: Constructor<KmlResourceV2>? = null

    /**
     * Unknown keys are skipped and repeated keys keep their last value; uri clears bit 0,
     * expirationEpoch bit 1 and format bit 2.
     */
    override fun fromJson(reader: JsonReader): KmlResourceV2 {
        var uri: String? = null
        var expirationEpoch: Int? = null
        var format: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    uri = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    expirationEpoch = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    format = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three low bits were cleared. Example: a body with only uri leaves
        // 0xfffffffe, so construction goes through reflection with bits 1 and 2 still set.
        if (mask0 == 0xfffffff8.toInt()) {
            return KmlResourceV2(uri, expirationEpoch, format)
        } else {
            // Looked up once by the three property types plus the int mask and
            // DefaultConstructorMarker, then cached in constructorRef.
            val localConstructor = constructorRef ?: KmlResourceV2::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it }
            // Still-set bits make the constructor use declared defaults for those properties; the
            // null fills the marker slot.
            return localConstructor.newInstance(uri, expirationEpoch, format, mask0, null)
        }
    }

    /**
     * Throws on a null instance; otherwise writes all three names in declaration order.
     */
    override fun toJson(writer: JsonWriter, value: KmlResourceV2?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uri")
        nullableStringAdapter.toJson(writer, value.uri)
        writer.name("expirationEpoch")
        nullableIntAdapter.toJson(writer, value.expirationEpoch)
        writer.name("format")
        nullableStringAdapter.toJson(writer, value.format)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KmlResourceV2)"
}
