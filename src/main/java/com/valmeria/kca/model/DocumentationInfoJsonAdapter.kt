/*
 * Reads and writes DocumentationInfo, whose single key markdown must be present and non-null. This
 * adapter has no mask or reflective constructor, because the property has no default and is always
 * passed directly.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DocumentationInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocumentationInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("markdown")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "markdown")

    override fun fromJson(reader: JsonReader): DocumentationInfo {
        reader.beginObject()
        var markdown: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws at once through unexpectedNull, which names the property
                // and the JSON path. A repeated key keeps the last value.
                0 -> markdown = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("markdown", "markdown", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key leaves markdown null, which missingProperty turns into an exception
        // instead of an object.
        return DocumentationInfo(
            markdown = markdown ?: throw Util.missingProperty("markdown", "markdown", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DocumentationInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("markdown")
        stringAdapter.toJson(writer, value_.markdown)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DocumentationInfo)"
}
