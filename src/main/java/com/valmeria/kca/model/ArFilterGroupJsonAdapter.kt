/*
 * Converts between JSON objects and ArFilterGroup for Moshi, using the keys id, items,
 * defaultItemId, displayTitle and image. fromJson collects each key into a local variable and
 * fails on a null or absent id or items. It builds the object through the primary constructor when
 * every optional key appeared, and otherwise through Kotlin's synthetic defaults constructor with
 * a bit mask. toJson writes all five keys in a fixed order through the same delegate adapters.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArFilterGroupJsonAdapter(moshi: Moshi) : JsonAdapter<ArFilterGroup>() {

    /**
     * The key order fixes the indexes that selectName returns below, from 0 for id through 4 for
     * image.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "items", "defaultItemId", "displayTitle", "image")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Each element goes to the adapter that Moshi resolves for ArFilterItem.
     */
    private val itemsAdapter: JsonAdapter<List<ArFilterItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ArFilterItem::class.java), emptySet(), "items")
    /**
     * This has the same String type as stringAdapter. Nullability exists only in the Kotlin
     * declaration, and fields read through it skip the null check that the required fields get.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "defaultItemId")

    @Volatile
    private var constructorRef: Constructor<ArFilterGroup>? = null

    override fun fromJson(reader: JsonReader): ArFilterGroup {
        var id: String? = null
        var items: List<ArFilterItem>? = null
        var defaultItemId: String? = null
        var displayTitle: String? = null
        var image: String? = null
        // Each optional property that was read clears its bit in the mask
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys that are not in options are skipped along with their values, so extra
                    // fields in the payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A JSON null for a required key fails here with unexpectedNull. An absent key
                    // is caught after the loop with missingProperty instead.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    items = itemsAdapter.fromJson(reader)
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items", reader)
                    }
                }
                2 -> {
                    defaultItemId = nullableStringAdapter.fromJson(reader)
                    // Bits 4, 8 and 16 match the parameter positions 2, 3 and 4 of the optional
                    // properties. A present key clears its bit even when its value is null, so an
                    // explicit null replaces the default.
                    mask = mask and 4.inv()
                }
                3 -> {
                    displayTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    image = nullableStringAdapter.fromJson(reader)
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
            if (items == null) {
                throw Util.missingProperty("items", "items", reader)
            }
            return ArFilterGroup(
                id = id,
                items = items,
                defaultItemId = defaultItemId,
                displayTitle = displayTitle,
                image = image
            )
        } else {
            // Kotlin's defaults constructor takes the five properties, then an Int mask in which a
            // set bit makes that parameter take its default, then a marker argument passed as
            // null.
            val constructor = constructorRef ?: run {
                ArFilterGroup::class.java.getDeclaredConstructor(
                    String::class.java, List::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (items == null) {
                throw Util.missingProperty("items", "items", reader)
            }
            // For example, if only defaultItemId was read, the mask is -1 & ~4 = -5. The passed
            // defaultItemId is used, while displayTitle and image take their declared defaults.
            val os = arrayOf<Any?>(
                id, items, defaultItemId, displayTitle,
                image, Integer.valueOf(mask), null
            )
            return constructor.newInstance(*os)
        }
    }

    /**
     * A null group throws instead of being written as JSON null. Null optional values are handed
     * to the writer, and the writer's serializeNulls setting decides whether those keys appear.
     */
    override fun toJson(writer: JsonWriter, value: ArFilterGroup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value.id)
            writer.name("items")
            itemsAdapter.toJson(writer, value.items)
            writer.name("defaultItemId")
            nullableStringAdapter.toJson(writer, value.defaultItemId)
            writer.name("displayTitle")
            nullableStringAdapter.toJson(writer, value.displayTitle)
            writer.name("image")
            nullableStringAdapter.toJson(writer, value.image)
            writer.endObject()
            return
        }
    }

    override fun toString(): String {
        // The capacity of 35 equals the length of the appended text.
        return buildString(35) { append("GeneratedJsonAdapter(ArFilterGroup)") }
    }

}
