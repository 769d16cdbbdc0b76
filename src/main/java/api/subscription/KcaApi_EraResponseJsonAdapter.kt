/*
 * Decodes an era object key by key, matching names against a prebuilt options table and skipping
 * any key it does not know. It builds the response only after the object closes. Encoding always
 * writes id first, then name.
 */
package api.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes KcaApi.EraResponse; Moshi finds it by this name. A missing or null name is an
 * error; a missing id stays null.
 */
class KcaApi_EraResponseJsonAdapter(moshi: Moshi) : JsonAdapter<KcaApi.EraResponse>() {
  /**
   * Index 0 is id and index 1 is name. selectName returns these indexes, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  override fun fromJson(reader: JsonReader): KcaApi.EraResponse {
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for name fails here at once. A name that is simply absent fails
        // only after the whole object is read.
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it and its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached only after endObject, so key order in the input does not matter. For
    // example, {"name":"80s","id":"3"} decodes the same as the reverse order.
    return KcaApi.EraResponse(
        id = id,
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: KcaApi.EraResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(KcaApi.EraResponse)"
}
