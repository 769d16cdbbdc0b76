/*
 * Reads and writes the three optional string identifiers of AppsflyerParameter as a JSON object.
 * fromJson gathers each recognised key into a local variable and builds a new instance after
 * endObject, so keys that never appear stay null. toJson emits all three keys in the same fixed
 * order.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppsflyerParameterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppsflyerParameter>() {
  /**
   * Index 0, 1 and 2 from selectName map to these keys in this order, and the branches in fromJson
   * depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("advertisingId", "appsflyerId",
      "vendorId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "advertisingId")

  override fun toString(): String = "GeneratedJsonAdapter(AppsflyerParameter)"

  override fun fromJson(reader: JsonReader): AppsflyerParameter {
    var advertisingId: String? = null
    var appsflyerId: String? = null
    var vendorId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> advertisingId = stringAdapter.fromJson(reader)
        1 -> appsflyerId = stringAdapter.fromJson(reader)
        2 -> vendorId = stringAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppsflyerParameter(
        advertisingId = advertisingId,
        appsflyerId = appsflyerId,
        vendorId = vendorId
    )
  }

  override fun toJson(writer: JsonWriter, value: AppsflyerParameter?) {
    // Null input is refused, so the caller must wrap this adapter with nullSafe() to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("advertisingId")
    stringAdapter.toJson(writer, value.advertisingId)
    writer.name("appsflyerId")
    stringAdapter.toJson(writer, value.appsflyerId)
    writer.name("vendorId")
    stringAdapter.toJson(writer, value.vendorId)
    writer.endObject()
  }
}
