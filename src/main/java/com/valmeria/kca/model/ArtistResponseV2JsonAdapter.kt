/*
 * Reads and writes ArtistResponseV2 as JSON for Moshi, where id, name and songCount are all
 * optional. fromJson records which keys appeared in a bit mask. If all three did, it uses the
 * primary constructor; otherwise it uses the reflective defaults constructor, and the mask makes
 * the missing ones take their defaults. No property is required, so fromJson makes no
 * missingProperty or unexpectedNull checks.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArtistResponseV2JsonAdapter(moshi: Moshi) : JsonAdapter<ArtistResponseV2>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "songCount")

    /**
     * This adapter serves both id and name. A JSON null yields null, which is stored as is.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The boxed Integer class is used so that the adapter can return null for a JSON null.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "songCount")

    @Volatile
    private var constructorRef: Constructor<ArtistResponseV2>? = null

    override fun fromJson(reader: JsonReader): ArtistResponseV2 {
        var id: String? = null
        var name: String? = null
        var songCount: Int? = null
        // Each property that was read clears its bit in the mask
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    songCount = integerAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // All properties were present, so no defaults are needed
        if (mask == -8) {
            return ArtistResponseV2(
                id = id,
                name = name,
                songCount = songCount
            )
        } else {
            val constructor = constructorRef ?: run {
                // The parameters are id, name, the boxed songCount, the primitive int mask and the
                // marker.
                ArtistResponseV2::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // For example, a payload with only name gives the mask -1 & ~2 = -3, so id and
            // songCount take their declared defaults.
            return constructor.newInstance(id, name, songCount, Integer.valueOf(mask), null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ArtistResponseV2?) {
        // A null value throws, and nulls inside the object are left to the writer's serializeNulls
        // setting.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value.id)
            writer.name("name")
            stringAdapter.toJson(writer, value.name)
            writer.name("songCount")
            integerAdapter.toJson(writer, value.songCount)
            writer.endObject()
            return
        }
    }

    override fun toString(): String {
        // The capacity of 38 equals the length of the text.
        return buildString(38) { append("GeneratedJsonAdapter(ArtistResponseV2)") }
    }

}
