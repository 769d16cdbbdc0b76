/*
 * Reads and writes MusicalKey JSON through Moshi, using one shared String adapter for scale,
 * accidental and pitch. fromJson records in a bit mask which keys appeared. It calls the normal
 * constructor when all three did, and otherwise the reflective defaults constructor, which is
 * cached in constructorRef after its first lookup.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [MusicalKey].
 */
public class MusicalKeyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MusicalKey>() {
  /**
   * The indexes 0 to 2 that selectName returns follow this order and the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("scale", "accidental", "pitch")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "scale")

  @Volatile
  private var constructorRef: Constructor<MusicalKey>? = null

  /**
   * 32 is the length of the built text.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter").append('(').append("MusicalKey").append(')') }

  override fun fromJson(reader: JsonReader): MusicalKey {
    var scale: String? = null
    var accidental: String? = null
    var pitch: String? = null
    // Starts with every bit set. Bits 0x1, 0x2 and 0x4 are cleared as scale, accidental and pitch
    // are read, even when the value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // scale
          scale = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // accidental
          accidental = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // pitch
          pitch = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF8 means all three keys were seen. For example, JSON with only pitch gives
    // 0xFFFFFFFB, so scale and accidental keep their bits set and the defaults constructor sets
    // them to their declared null.
    if (mask0 == 0xFFFFFFF8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MusicalKey(
          scale = scale,
          accidental = accidental,
          pitch = pitch
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<MusicalKey> = this.constructorRef ?:
        MusicalKey::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        scale,
        accidental,
        pitch,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: MusicalKey?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scale")
    stringAdapter.toJson(writer, value.scale)
    writer.name("accidental")
    stringAdapter.toJson(writer, value.accidental)
    writer.name("pitch")
    stringAdapter.toJson(writer, value.pitch)
    writer.endObject()
  }
}
