/*
 * Converts between JSON objects and VideoBackground through Moshi, using the keys id,
 * videoBackgroundFiles, textColor and wipeColor. fromJson fills one local per key and clears that
 * key's bit in a mask. If every key was seen, it calls the primary constructor. Otherwise it uses
 * reflection to call the Kotlin constructor that takes the mask, so that parameters not seen get
 * their defaults. That reflective constructor is looked up once and kept in constructorRef. toJson
 * writes the four keys in a fixed order and passes each value to the string or list adapter.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * ```
 * JsonAdapter for [VideoBackground].
 * ```
 */
public class VideoBackgroundJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VideoBackground>() {
  /**
   * Each name's position is the case number that selectName returns in fromJson, and that case
   * clears the mask bit with the same number, so reordering this list means reordering those cases
   * and bits too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "videoBackgroundFiles", "textColor", "wipeColor")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val videoBackgroundFilesAdapter: JsonAdapter<List<VideoBackgroundResource>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      VideoBackgroundResource::class.java), emptySet(), "videoBackgroundFiles")

  @Volatile
  private var constructorRef: Constructor<VideoBackground>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(VideoBackground)"

  public override fun fromJson(reader: JsonReader): VideoBackground {
    var localId0: String? = null
    var localVideoBackgroundFiles: List<VideoBackgroundResource>? = null
    var localTextColor: String? = null
    var localWipeColor: String? = null
    // Starts with all 32 bits set and case n clears bit n, so reading only id and textColor leaves
    // 0xFFFFFFFA, whose set bits 1 and 3 mark the parameters left to their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          localId0 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          localVideoBackgroundFiles = videoBackgroundFilesAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          localTextColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          localWipeColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF0 means all four low bits were cleared. A key sent as explicit JSON null still
    // clears its bit, so that field ends up null rather than taking its default.
    return if (mask0 == 0xFFFFFFF0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      VideoBackground(
          id = localId0,
          videoBackgroundFiles = localVideoBackgroundFiles,
          textColor = localTextColor,
          wipeColor = localWipeColor
      )
    } else {
      val localConstructor: Constructor<VideoBackground> = this.constructorRef ?:
          VideoBackground::class.java.getDeclaredConstructor(String::class.java, List::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      localConstructor.newInstance(
          localId0,
          localVideoBackgroundFiles,
          localTextColor,
          localWipeColor,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: VideoBackground?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("videoBackgroundFiles")
    videoBackgroundFilesAdapter.toJson(writer, value_.videoBackgroundFiles)
    writer.name("textColor")
    stringAdapter.toJson(writer, value_.textColor)
    writer.name("wipeColor")
    stringAdapter.toJson(writer, value_.wipeColor)
    writer.endObject()
  }
}
