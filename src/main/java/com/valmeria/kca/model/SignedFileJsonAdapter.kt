/*
 * Converts SignedFile to and from JSON using Moshi's streaming reader and writer. fromJson
 * collects each known field into a nullable local. It rejects an explicit JSON null as soon as it
 * is read, and rejects a field that never appeared once the object closes, so every result has all
 * three values. toJson writes the three fields in a fixed order and refuses a null value.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignedFileJsonAdapter(moshi: Moshi) : JsonAdapter<SignedFile>() {
    /**
     * The order of these names fixes the indexes selectName returns: 0 for uri, 1 for
     * expirationEpoch and 2 for format. Reordering them means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uri", "expirationEpoch", "format")
    private val uriAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uri")
    private val expirationEpochAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "expirationEpoch")

    override fun fromJson(reader: JsonReader): SignedFile {
        var uri: String? = null
        var expirationEpoch: Long? = null
        var format: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name yields -1 and falls to else, which skips both the name and its
            // value, so extra fields are ignored.
            when (reader.selectName(options)) {
                // An explicit null is rejected here, inside the loop, with a message naming the
                // property.
                0 -> uri = uriAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uri", "uri", reader)
                1 -> expirationEpoch = expirationEpochAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expirationEpoch", "expirationEpoch", reader)
                2 -> format = uriAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format", "format", reader)
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // These checks catch fields that never appeared. For example, {"uri":"a","format":"b"}
        // reads cleanly but then fails at the expirationEpoch check.
        if (uri == null) throw Util.missingProperty("uri", "uri", reader)
        if (expirationEpoch == null) throw Util.missingProperty("expirationEpoch", "expirationEpoch", reader)
        if (format == null) throw Util.missingProperty("format", "format", reader)
        return SignedFile(uri = uri, expirationEpoch = expirationEpoch, format = format)
    }

    override fun toJson(writer: JsonWriter, value: SignedFile?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Writes the fields in the same order as the options list.
        writer.beginObject()
        writer.name("uri"); uriAdapter.toJson(writer, value.uri)
        writer.name("expirationEpoch"); expirationEpochAdapter.toJson(writer, value.expirationEpoch)
        writer.name("format"); uriAdapter.toJson(writer, value.format)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SignedFile)"
}
