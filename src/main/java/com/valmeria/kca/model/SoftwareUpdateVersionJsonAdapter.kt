/*
 * Reads and writes SoftwareUpdateVersion JSON through Moshi, where all four properties are
 * optional. fromJson records in a bitmask which names appeared. When all four appeared it calls
 * the primary constructor directly. Otherwise it calls Kotlin's default-argument constructor
 * through reflection, so absent properties take their declared defaults. That constructor is
 * looked up once and cached in a volatile field shared across calls.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SoftwareUpdateVersionJsonAdapter(moshi: Moshi) : JsonAdapter<SoftwareUpdateVersion>() {
    /**
     * Filled after the first reflective lookup. If two threads race, each looks it up and the last
     * write wins, leaving an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SoftwareUpdateVersion>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("version", "name", "forced", "url")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "version")
    /**
     * Uses the boxed Boolean type so that an explicit JSON null is read as null rather than
     * failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "forced")

    override fun fromJson(reader: JsonReader): SoftwareUpdateVersion {
        var version: String? = null
        var name: String? = null
        var forced: Boolean? = null
        var url: String? = null
        // Each cleared bit marks a property present in the JSON; the rest take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null still clears the bit, so the property is set to that null
                // rather than to its default.
                0 -> { version = stringAdapter.fromJson(reader); mask0 = mask0 and 1.inv() }
                1 -> { name = stringAdapter.fromJson(reader); mask0 = mask0 and 2.inv() }
                2 -> { forced = booleanAdapter.fromJson(reader); mask0 = mask0 and 4.inv() }
                3 -> { url = stringAdapter.fromJson(reader); mask0 = mask0 and 8.inv() }
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 through 3 cleared, meaning every property was present. For
        // example, if only version and url appear, mask0 is -1 and ~1 and ~8 = -10, which takes
        // the reflective path.
        if (mask0 == -16) {
            return SoftwareUpdateVersion(version, name, forced, url)
        }
        // The trailing int parameter receives mask0, where a set bit tells the constructor to use
        // that parameter's default. The marker parameter is passed null.
        val localConstructor = constructorRef ?: SoftwareUpdateVersion::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(version, name, forced, url, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: SoftwareUpdateVersion?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Writes the four names in options order, handing each value, null or not, to its adapter.
        writer.beginObject()
        writer.name("version"); stringAdapter.toJson(writer, value.version)
        writer.name("name"); stringAdapter.toJson(writer, value.name)
        writer.name("forced"); booleanAdapter.toJson(writer, value.forced)
        writer.name("url"); stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SoftwareUpdateVersion)"
}
