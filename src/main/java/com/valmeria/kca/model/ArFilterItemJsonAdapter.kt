/*
 * Maps JSON objects to and from ArFilterItem for Moshi, using the keys id, link, displayTitle,
 * image and additionalProperties. fromJson stores each recognised key in a local variable and
 * tracks the optional keys in a bit mask. It rejects a null or absent id or link, then calls the
 * primary constructor when all optional keys appeared, or the reflective defaults constructor
 * otherwise. toJson emits the five keys in declaration order.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArFilterItemJsonAdapter(moshi: Moshi) : JsonAdapter<ArFilterItem>() {

    /**
     * selectName returns indexes 0 to 4 in this key order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "link", "displayTitle", "image", "additionalProperties")

    /**
     * This adapter serves both id and link, even though it was requested under the name id. It
     * yields null for a JSON null, which is why each read is checked.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "displayTitle")
    /**
     * Values are decoded by Moshi's adapter for Any. Nested objects, arrays, strings, numbers and
     * booleans come back as maps, lists, strings, doubles and booleans.
     */
    private val mapAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java),
            emptySet(), "additionalProperties"
        )

    @Volatile
    private var constructorRef: Constructor<ArFilterItem>? = null

    override fun fromJson(reader: JsonReader): ArFilterItem {
        var id: String? = null
        var link: String? = null
        var displayTitle: String? = null
        var image: String? = null
        var additionalProperties: Map<String, Any>? = null
        // Each optional property that was read clears its bit in the mask
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key is dropped along with its whole value, including nested
                    // objects.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    link = stringAdapter.fromJson(reader)
                    // A non-null link is enforced here for a JSON null. If the key is absent,
                    // missingProperty is thrown after the loop instead.
                    if (link == null) {
                        throw Util.unexpectedNull("link", "link", reader)
                    }
                }
                2 -> {
                    displayTitle = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared whether or not the value is null, so "displayTitle": null
                    // counts as present and bypasses the default.
                    mask = mask and 4.inv()
                }
                3 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    additionalProperties = mapAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // All optional properties were present, so no defaults are needed
        if (mask == -29) {
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (link == null) {
                throw Util.missingProperty("link", "link", reader)
            }
            return ArFilterItem(
                id = id,
                link = link,
                displayTitle = displayTitle,
                image = image,
                additionalProperties = additionalProperties
            )
        } else {
            // The signature lists the five properties, the primitive int mask and the marker type.
            // The order must match the declaration order of ArFilterItem's properties.
            val constructor = constructorRef ?: run {
                ArFilterItem::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // Absent keys leave these locals null. After these throws, smart casts let id and link
            // pass as non-null.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (link == null) {
                throw Util.missingProperty("link", "link", reader)
            }
            // For example, if only image is present, the mask is -1 & ~8 = -9, so displayTitle and
            // additionalProperties take their defaults. The trailing null fills the marker
            // parameter.
            val os = arrayOf<Any?>(
                id, link, displayTitle, image, additionalProperties,
                Integer.valueOf(mask), null
            )
            return constructor.newInstance(*os)
        }
    }

    /**
     * A null item throws rather than writing JSON null. additionalProperties is written through
     * mapAdapter, and null optional values are left to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ArFilterItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value.id)
            writer.name("link")
            stringAdapter.toJson(writer, value.link)
            writer.name("displayTitle")
            nullableStringAdapter.toJson(writer, value.displayTitle)
            writer.name("image")
            nullableStringAdapter.toJson(writer, value.image)
            writer.name("additionalProperties")
            mapAdapter.toJson(writer, value.additionalProperties)
            writer.endObject()
            return
        }
    }

    override fun toString(): String {
        // The capacity of 34 matches the length of the appended text.
        return buildString(34) { append("GeneratedJsonAdapter(ArFilterItem)") }
    }
}
