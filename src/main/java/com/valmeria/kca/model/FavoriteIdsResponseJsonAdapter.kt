/*
 * Converts FavoriteIdsResponse to and from a JSON object with the keys artistIds and songIds,
 * using one shared list-of-strings adapter for both. fromJson reads the object's names in any
 * order and records in a bit mask which keys it saw. It then builds the result with the plain
 * constructor, or, if a key was missing, with Kotlin's default-argument constructor, which it
 * finds by reflection once and caches in constructorRef. toJson always writes both keys in the
 * same order.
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

class FavoriteIdsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteIdsResponse>() {
  /**
   * The order of the names matters: selectName returns 0 for artistIds and 1 for songIds, which
   * are the branch numbers used in fromJson.
   */
  private val options: Options = Options.of("artistIds", "songIds")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "artistIds")

  @Volatile
  private var constructorRef: Constructor<FavoriteIdsResponse>? = null

  override fun fromJson(reader: JsonReader): FavoriteIdsResponse {
    reader.beginObject()
    var artistIds: List<String>? = null
    var songIds: List<String>? = null
    // Starts with every bit set. Reading artistIds clears bit 0 and reading songIds clears bit 1,
    // so when both are present the mask ends as 0xfffffffc. If a key appears twice, the later
    // value replaces the earlier one and the same bit is cleared again.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          artistIds = listOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          songIds = listOfStringAdapter.fromJson(reader)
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
      FavoriteIdsResponse(
          artistIds = artistIds,
          songIds = songIds
      )
    } else {
      // This branch runs only when a key was absent. The bits still set tell the default-argument
      // constructor which parameters should take their defaults. For example, JSON with only
      // songIds leaves bit 0 set, so artistIds gets its default. Two threads may both do the
      // lookup; because the field is volatile, later calls see the stored constructor.
      var localConstructor: Constructor<FavoriteIdsResponse>? = constructorRef
      if (localConstructor == null) {
        val constructorSignature = arrayOf<Class<*>?>(
          List::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
        localConstructor = FavoriteIdsResponse::class.java.getDeclaredConstructor(
            *constructorSignature)
        this.constructorRef = localConstructor
      }
      localConstructor.newInstance(
          artistIds,
          songIds,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: FavoriteIdsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("artistIds")
    listOfStringAdapter.toJson(writer, value.artistIds)
    writer.name("songIds")
    listOfStringAdapter.toJson(writer, value.songIds)
    writer.endObject()
  }

  /**
   * The capacity of 41 is the exact length of the result: 21 characters for the prefix, 19 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FavoriteIdsResponse").append(')')
    }
}
