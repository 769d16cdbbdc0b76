/*
 * Converts Images to and from a JSON object with the keys defaultType and imageByType. It
 * delegates defaultType to the ImageType adapter the Moshi instance supplies and imageByType to a
 * Map<String, String> adapter. fromJson records which of the two keys appeared and then picks the
 * constructor. The plain constructor is used when both keys appeared; otherwise the reflected
 * default-argument constructor, cached in constructorRef, is used. toJson writes the two names in
 * a fixed order.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImagesJsonAdapter(moshi: Moshi) : JsonAdapter<Images>() {
  private val options: Options =
      Options.of("defaultType", "imageByType")

  /**
   * defaultType is read by whatever enum adapter the Moshi instance returns for ImageType, so that
   * adapter decides how unmatched strings are handled.
   */
  private val imageTypeAdapter: JsonAdapter<ImageType?> =
      moshi.adapter(ImageType::class.java, emptySet(), "defaultType")

  /**
   * The map's keys stay plain strings. They are not converted to ImageType, so they need not match
   * the enum's names.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "imageByType")

  @Volatile
  private var constructorRef: Constructor<Images>? = null

  override fun fromJson(reader: JsonReader): Images {
    reader.beginObject()
    var defaultType: ImageType? = null
    var imageByType: Map<String, String>? = null
    // Bit 0 stands for defaultType and bit 1 for imageByType. An object holding only imageByType
    // ends with the mask 0xfffffffe.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          defaultType = imageTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          imageByType = mapOfStringStringAdapter.fromJson(reader)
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
    // 0xfffffffc means both bits were cleared, so every field came from the JSON and no defaults
    // are needed.
    return if (mask0 == 0xfffffffc.toInt()) {
      Images(
          defaultType = defaultType,
          imageByType = imageByType
      )
    } else {
      var localConstructor: Constructor<Images>? = constructorRef
      if (localConstructor == null) {
        // The type arguments of the map are erased at runtime, so the raw Map class matches the
        // constructor's parameter.
        val constructorSignature = arrayOf<Class<*>?>(
          ImageType::class.java,
          Map::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
        localConstructor = Images::class.java.getDeclaredConstructor(*constructorSignature)
        this.constructorRef = localConstructor
      }
      localConstructor.newInstance(
          defaultType,
          imageByType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Images?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("defaultType")
    imageTypeAdapter.toJson(writer, value.defaultType)
    writer.name("imageByType")
    mapOfStringStringAdapter.toJson(writer, value.imageByType)
    writer.endObject()
  }

  /**
   * 28 is the exact length: 21 for the prefix, 6 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Images").append(')')
    }
}
