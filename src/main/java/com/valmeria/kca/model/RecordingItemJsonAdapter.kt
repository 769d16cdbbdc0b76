/*
 * Reads and writes RecordingItem as a JSON object through one shared String adapter. fromJson
 * clears one bit of mask0 for each recognized member, chosen by its index in options. If all three
 * members were seen, it calls the primary constructor; otherwise it calls a cached reflective
 * constructor that takes the mask and fills defaults for the missing ones. toJson writes the three
 * members in a fixed order.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecordingItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecordingItem>() {
  /**
   * A name's position in this list is both the selectName result and the bit cleared in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fileName", "uploadingLink", "sharingLink")

  /**
   * One adapter serves all three fields because they share a type and have no qualifiers.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "fileName")

  @Volatile
  private var constructorRef: Constructor<RecordingItem>? = null

  override fun fromJson(reader: JsonReader): RecordingItem {
    var fileName: String? = null
    var uploadingLink: String? = null
    var sharingLink: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          fileName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          uploadingLink = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          sharingLink = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only all three bits cleared gives 0xfffffff8. With just fileName and sharingLink present,
    // the mask is 0xfffffffa, bit 1 stays set, and uploadingLink takes its default of null.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters were read, so the primary constructor can be used directly
      return RecordingItem(
          fileName = fileName,
          uploadingLink = uploadingLink,
          sharingLink = sharingLink
      )
    }
    // The parameter types must match the declared ones exactly, ending with the int mask and the
    // marker; otherwise getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<RecordingItem> = constructorRef ?:
        RecordingItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    return localConstructor.newInstance(
        fileName,
        uploadingLink,
        sharingLink,
        mask0,
        null
        )
  }

  override fun toJson(writer: JsonWriter, value_: RecordingItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fileName")
    stringAdapter.toJson(writer, value_.fileName)
    writer.name("uploadingLink")
    stringAdapter.toJson(writer, value_.uploadingLink)
    writer.name("sharingLink")
    stringAdapter.toJson(writer, value_.sharingLink)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RecordingItem").append(')') }
}
