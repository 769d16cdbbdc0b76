/*
 * Reads and writes VideoBackgroundResource as a JSON object with the keys uri, expirationEpoch,
 * format, videoCodec and resolution. fromJson records each key it meets as a cleared bit in mask0
 * and skips unknown keys, and a later duplicate key overwrites the earlier value. With all five
 * keys seen, it calls the constructor directly. Otherwise it passes the mask to the reflective
 * constructor that fills in defaults, which is cached in constructorRef.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * ```
 * JsonAdapter for [VideoBackgroundResource].
 * ```
 */
public class VideoBackgroundResourceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VideoBackgroundResource>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uri", "expirationEpoch",
      "format", "videoCodec", "resolution")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uri")

  /**
   * Int::class.javaObjectType asks for the boxed Integer adapter, which matches the nullable Int?
   * field rather than a primitive int.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "expirationEpoch")

  /**
   * Volatile so that a constructor found on one thread is seen by other threads; two threads may
   * both look it up, and either result works because it is the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<VideoBackgroundResource>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(VideoBackgroundResource)"

  public override fun fromJson(reader: JsonReader): VideoBackgroundResource {
    reader.beginObject()
    var uri: String? = null
    var expirationEpoch: Int? = null
    var format: String? = null
    var videoCodec: String? = null
    var resolution: String? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          uri = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          expirationEpoch = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          format = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          videoCodec = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          resolution = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFE0 has the five low bits clear, one per field. The 27 higher bits never change,
    // which is why the test is not against zero.
    return if (mask0 == 0xFFFFFFE0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      VideoBackgroundResource(
          uri = uri,
          expirationEpoch = expirationEpoch,
          format = format,
          videoCodec = videoCodec,
          resolution = resolution
      )
    } else {
      val localConstructor: Constructor<VideoBackgroundResource> = this.constructorRef ?:
          VideoBackgroundResource::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing arguments are the mask, whose set bits pick which parameters take their
      // defaults, and null for the marker parameter.
      localConstructor.newInstance(
          uri,
          expirationEpoch,
          format,
          videoCodec,
          resolution,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: VideoBackgroundResource?): Unit {
    // Throws on null because this adapter is not null-safe; callers wrap it with nullSafe() to
    // write null values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("uri")
    stringAdapter.toJson(writer, value_.uri)
    writer.name("expirationEpoch")
    intAdapter.toJson(writer, value_.expirationEpoch)
    writer.name("format")
    stringAdapter.toJson(writer, value_.format)
    writer.name("videoCodec")
    stringAdapter.toJson(writer, value_.videoCodec)
    writer.name("resolution")
    stringAdapter.toJson(writer, value_.resolution)
    writer.endObject()
  }
}
