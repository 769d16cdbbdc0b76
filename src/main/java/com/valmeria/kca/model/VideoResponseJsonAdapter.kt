/*
 * Maps VideoResponse to and from a JSON object with nine keys, using shared string, Int and
 * Boolean adapters for the values. fromJson walks the object once, stores each recognized value
 * and clears its bit in mask0, and skips any other key along with its value. When all nine keys
 * arrived, it calls the primary constructor. Otherwise it reflectively calls the constructor that
 * fills in defaults, passing the mask; that constructor is looked up once and kept in
 * constructorRef. toJson writes all nine keys in declaration order.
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
 * JsonAdapter for [VideoResponse].
 * ```
 */
public class VideoResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VideoResponse>() {
  /**
   * Key order fixes the selectName index: expirationMilliSec is 1 and resolution is 8, matching
   * the bits cleared below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uri",
      "expirationMilliSec", "durationSec", "format", "hasLeadVocals", "background", "videoCodec",
      "isSample", "resolution")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uri")

  /**
   * Shared by expirationMilliSec and durationSec, just as booleanAdapter is shared by
   * hasLeadVocals and isSample; both use boxed types to match the nullable fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "expirationMilliSec")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasLeadVocals")

  @Volatile
  private var constructorRef: Constructor<VideoResponse>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(VideoResponse)"

  public override fun fromJson(reader: JsonReader): VideoResponse {
    reader.beginObject()
    // Bit n stands for option n; for example, a payload with only uri and durationSec clears bits
    // 0 and 2, which leaves 0xFFFFFFFA.
    var mask0 = -1
    var uri: String? = null
    var expirationMilliSec: Int? = null
    var durationSec: Int? = null
    var format: String? = null
    var hasLeadVocals: Boolean? = null
    var background: String? = null
    var videoCodec: String? = null
    var isSample: Boolean? = null
    var resolution: String? = null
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
          expirationMilliSec = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          durationSec = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          format = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          hasLeadVocals = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        5 -> {
          background = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFDF.toInt()
        }
        6 -> {
          videoCodec = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFBF.toInt()
        }
        7 -> {
          isSample = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFF7F.toInt()
        }
        8 -> {
          resolution = stringAdapter.fromJson(reader)
          // 0xFFFFFEFF clears bit 8, the highest bit used; with nine fields, one Int mask of 32
          // bits is enough.
          mask0 = mask0 and 0xFFFFFEFF.toInt()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFE00 is the mask with bits 0 to 8 all cleared, which is reached only if every key was
    // present, even if some were sent as JSON null.
    return if (mask0 == 0xFFFFFE00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      VideoResponse(
          uri = uri,
          expirationMilliSec = expirationMilliSec,
          durationSec = durationSec,
          format = format,
          hasLeadVocals = hasLeadVocals,
          background = background,
          videoCodec = videoCodec,
          isSample = isSample,
          resolution = resolution
      )
    } else {
      // The parameter types list boxed Int and Boolean to match the nullable fields, then a
      // primitive int for the mask and then the marker class. This order must mirror the
      // constructor's parameters, or the lookup fails with NoSuchMethodException.
      val localConstructor: Constructor<VideoResponse> = this.constructorRef ?:
          VideoResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, String::class.java,
          String::class.java, Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          uri,
          expirationMilliSec,
          durationSec,
          format,
          hasLeadVocals,
          background,
          videoCodec,
          isSample,
          resolution,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: VideoResponse?): Unit {
    // A null value throws here instead of being written as JSON null; wrapping the adapter with
    // nullSafe() handles that case.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("uri")
    stringAdapter.toJson(writer, value_.uri)
    writer.name("expirationMilliSec")
    intAdapter.toJson(writer, value_.expirationMilliSec)
    writer.name("durationSec")
    intAdapter.toJson(writer, value_.durationSec)
    writer.name("format")
    stringAdapter.toJson(writer, value_.format)
    writer.name("hasLeadVocals")
    booleanAdapter.toJson(writer, value_.hasLeadVocals)
    writer.name("background")
    stringAdapter.toJson(writer, value_.background)
    writer.name("videoCodec")
    stringAdapter.toJson(writer, value_.videoCodec)
    writer.name("isSample")
    booleanAdapter.toJson(writer, value_.isSample)
    writer.name("resolution")
    stringAdapter.toJson(writer, value_.resolution)
    writer.endObject()
  }
}
