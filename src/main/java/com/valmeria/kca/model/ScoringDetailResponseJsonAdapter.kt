/*
 * Reads and writes ScoringDetailResponse as a JSON object, using the same member names, bit layout
 * and steps as the ScoringDetail adapter. It shares an Int adapter between points and streak, and
 * a Float adapter between accuracy and scorePercentage. fromJson records the present members in
 * mask0, then uses the primary constructor when all four were read and the cached defaults
 * constructor otherwise. toJson writes all four members in a fixed order.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScoringDetailResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ScoringDetailResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("points", "accuracy", "streak", "scorePercentage")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "points")

  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
      emptySet(), "accuracy")

  @Volatile
  private var constructorRef: Constructor<ScoringDetailResponse>? = null

  override fun fromJson(reader: JsonReader): ScoringDetailResponse {
    var points: Int? = null
    var accuracy: Float? = null
    var streak: Int? = null
    var scorePercentage: Float? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the member's index in options, or -1 for any other name; index i clears
      // bit i of mask0.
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
    // An empty object leaves mask0 at -1, and its set low four bits tell the defaults constructor
    // to use null for every field.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters were read, so the primary constructor can be used directly
      return ScoringDetailResponse(
          points = points,
          accuracy = accuracy,
          streak = streak,
          scorePercentage = scorePercentage
      )
    }
    // The volatile write makes the cached Constructor visible to other threads. Two racing first
    // calls may both do the lookup and store equal results.
    val localConstructor: Constructor<ScoringDetailResponse> = constructorRef ?:
        ScoringDetailResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Float::class.javaObjectType, Int::class.javaObjectType, Float::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    // The trailing null is passed for the DefaultConstructorMarker parameter.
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
   * A null value_ throws instead of producing JSON null, so nullable use needs the nullSafe()
   * wrapper that the message names.
   */
  override fun toJson(writer: JsonWriter, value_: ScoringDetailResponse?) {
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

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ScoringDetailResponse").append(')') }
}
