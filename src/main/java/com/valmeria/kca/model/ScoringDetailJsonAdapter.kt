/*
 * Reads and writes ScoringDetail as a JSON object. It shares one Int adapter between points and
 * streak, and one Float adapter between accuracy and scorePercentage. fromJson clears bit i of
 * mask0 when it reads the member at index i of options, so after the loop the set bits mark the
 * absent members. If no member is absent it calls the primary constructor; otherwise it uses a
 * reflective constructor, cached in constructorRef, that receives the mask and fills defaults.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScoringDetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ScoringDetail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("points", "accuracy", "streak", "scorePercentage")

  /**
   * The boxed Integer and Float classes are requested because the fields are nullable; the same
   * boxed classes appear in the constructor lookup below.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "points")

  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
      emptySet(), "accuracy")

  @Volatile
  private var constructorRef: Constructor<ScoringDetail>? = null

  override fun fromJson(reader: JsonReader): ScoringDetail {
    var points: Int? = null
    var accuracy: Float? = null
    var streak: Int? = null
    var scorePercentage: Float? = null
    // Starts as -1 with every bit set, so each parameter counts as missing until it is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          points = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          accuracy = floatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          streak = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          scorePercentage = floatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With only points and streak present, the mask is 0xfffffffa. Bits 1 and 3 remain set, so
    // accuracy and scorePercentage get their null defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters were read, so the primary constructor can be used directly
      return ScoringDetail(
          points = points,
          accuracy = accuracy,
          streak = streak,
          scorePercentage = scorePercentage
      )
    }
    // The nullable Int and Float parameters are declared with boxed types, while the mask is a
    // primitive int. The list must match exactly or the lookup throws.
    val localConstructor: Constructor<ScoringDetail> = constructorRef ?:
        ScoringDetail::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Float::class.javaObjectType, Int::class.javaObjectType, Float::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    return localConstructor.newInstance(
        points,
        accuracy,
        streak,
        scorePercentage,
        mask0,
        null
        )
  }

  /**
   * Whether a null field appears in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ScoringDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("points")
    integerAdapter.toJson(writer, value_.points)
    writer.name("accuracy")
    floatAdapter.toJson(writer, value_.accuracy)
    writer.name("streak")
    integerAdapter.toJson(writer, value_.streak)
    writer.name("scorePercentage")
    floatAdapter.toJson(writer, value_.scorePercentage)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ScoringDetail").append(')') }
}
