/*
 * Reads and writes PurchasePageResponse as a JSON object with one purchasePageId member, using a
 * String adapter from the given Moshi. fromJson records in a bit mask whether the member was seen
 * and uses that mask to choose a constructor; toJson writes the member back under the same name.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchasePageResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PurchasePageResponse>() {
  private val options: JsonReader.Options = JsonReader.Options
      .of("purchasePageId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "purchasePageId")

  @Volatile
  private var constructorRef: Constructor<PurchasePageResponse>? = null

  override fun fromJson(reader: JsonReader): PurchasePageResponse {
    var purchasePageId: String? = null
    // All bits start set; clearing bit 0 marks purchasePageId as present, whatever value was read
    // for it.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          purchasePageId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader on the next member.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {} the mask stays -1, so this test fails and the defaults constructor below is used
    // instead.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters were read, so the primary constructor can be used directly
      return PurchasePageResponse(
          purchasePageId = purchasePageId
      )
    }
    // The constructor is cached in the volatile field after the first lookup. A set bit in the
    // mask makes Kotlin's defaults constructor use that parameter's declared default.
    val localConstructor: Constructor<PurchasePageResponse> = constructorRef ?:
        PurchasePageResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
        purchasePageId,
        mask0,
        null
        )
  }

  override fun toJson(writer: JsonWriter, value_: PurchasePageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("purchasePageId")
    stringAdapter.toJson(writer, value_.purchasePageId)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PurchasePageResponse").append(')') }
}
