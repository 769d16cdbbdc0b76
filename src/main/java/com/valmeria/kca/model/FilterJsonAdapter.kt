/*
 * Converts Filter to and from a JSON object with the keys id and label, using one string adapter
 * for both fields. fromJson clears one mask bit for each known key it reads and skips unknown
 * keys. If both keys were present it calls the plain constructor. Otherwise it calls the
 * default-argument constructor, caching the reflection lookup in constructorRef.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterJsonAdapter(moshi: Moshi) : JsonAdapter<Filter>() {
  private val options: Options =
      Options.of("id", "label")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  @Volatile
  private var constructorRef: Constructor<Filter>? = null

  override fun fromJson(reader: JsonReader): Filter {
    reader.beginObject()
    var id: String? = null
    var label: String? = null
    // Bit 0 stands for id and bit 1 for label. Both present gives 0xfffffffc. JSON with only label
    // leaves bit 0 set, and then id takes its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          label = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffc.toInt()) {
      Filter(
          id = id,
          label = label
      )
    } else {
      // The lookup's parameter types must match the default-argument constructor: the two fields,
      // the int mask, then the marker class.
      var localConstructor: Constructor<Filter>? = constructorRef
      if (localConstructor == null) {
        val constructorSignature = arrayOf<Class<*>?>(
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
        localConstructor = Filter::class.java.getDeclaredConstructor(*constructorSignature)
        this.constructorRef = localConstructor
      }
      // The trailing null fills the marker parameter. Only the mask affects which defaults are
      // used.
      localConstructor.newInstance(
          id,
          label,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Filter?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.endObject()
  }

  /**
   * 28 equals 21 prefix characters plus 6 for the class name plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Filter").append(')')
    }
}
