/*
 * Maps DeleteResponse to and from a JSON object with one deleteCount key. fromJson uses a one-bit
 * mask to record whether the key appeared. It then picks either the direct constructor or a cached
 * reflective one that applies the default. toJson always writes the key.
 */
package com.valmeria.kca.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deleteCount")

    /**
     * The boxed Integer type lets an explicit null pass through as null instead of raising an
     * error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "deleteCount")

    @Volatile
    private var constructorRef: Constructor<DeleteResponse>? = null

    override fun fromJson(reader: JsonReader): DeleteResponse {
        reader.beginObject()
        var deleteCount: Int? = null
        // Each bit left set marks a parameter that falls back to its default.
        var mask = -1
        // Unknown keys are skipped, so extra fields in the response do not break decoding.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deleteCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so deleteCount was present, even if null. An empty object {}
        // leaves the mask at -1 and falls back to the default.
        if (mask == -2) {
            return DeleteResponse(
                deleteCount = deleteCount
            )
        }
        // The value is missing, so go through the synthetic constructor that applies the default.
        val localConstructor: Constructor<DeleteResponse> = this.constructorRef
                ?: DeleteResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Receives the value, the mask, and null for the marker parameter.
        return localConstructor.newInstance(deleteCount, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: DeleteResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deleteCount")
        nullableIntAdapter.toJson(writer, value_.deleteCount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeleteResponse)"
}
