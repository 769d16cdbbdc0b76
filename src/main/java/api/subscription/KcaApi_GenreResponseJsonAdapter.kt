/*
 * Reads a genre object into KcaApi.GenreResponse. The loop matches each key by index, keeps id and
 * genreName, and drops every other key with its value. Writing emits both fields in a fixed order.
 * Reading and writing share the two string adapters built once in the constructor.
 */
package api.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes KcaApi.GenreResponse; Moshi finds it by this name. A missing or null genreName is an
 * error; a missing id stays null.
 */
class KcaApi_GenreResponseJsonAdapter(moshi: Moshi) : JsonAdapter<KcaApi.GenreResponse>() {
  /**
   * The order here fixes the indexes used below: 0 for id, 1 for genreName, and -1 for anything
   * unmatched.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "genreName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "genreName")

  override fun fromJson(reader: JsonReader): KcaApi.GenreResponse {
    var id: String? = null
    var genreName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        // A present but null genreName throws during the loop. For example, {"genreName":null}
        // fails here rather than at construction.
        1 -> genreName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genreName", "genreName", reader)
        -1 -> {
          // Unknown name, skip it and its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing genreName throws here, after endObject. {"id":"9","extra":true} therefore fails
    // even though id was read.
    return KcaApi.GenreResponse(
        id = id,
        genreName = genreName ?: throw Util.missingProperty("genreName", "genreName", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: KcaApi.GenreResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("genreName")
    stringAdapter.toJson(writer, value.genreName)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(KcaApi.GenreResponse)"
}
