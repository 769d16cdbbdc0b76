/*
 * Converts PitchInfoResponse to and from a JSON object with a single midi key, passing the nested
 * value to Moshi's SignedFile adapter. fromJson clears a mask bit when midi is read. It falls back
 * to the cached reflective defaults constructor only when midi was missing.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [PitchInfoResponse].
 */
public class PitchInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PitchInfoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("midi")

  private val signedFileAdapter: JsonAdapter<SignedFile?> = moshi.adapter(SignedFile::class.java,
      emptySet(), "midi")

  @Volatile
  private var constructorRef: Constructor<PitchInfoResponse>? = null

  /**
   * 39 is the length of the built text.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter").append('(').append("PitchInfoResponse").append(')') }

  override fun fromJson(reader: JsonReader): PitchInfoResponse {
    var midi: SignedFile? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // midi
          midi = signedFileAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFE means midi was present, even as JSON null. An empty object leaves the mask at -1,
    // so the defaults constructor runs with bit 0x1 set and midi becomes its default, null.
    if (mask0 == 0xFFFFFFFE.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PitchInfoResponse(
          midi = midi
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<PitchInfoResponse> = this.constructorRef ?:
        PitchInfoResponse::class.java.getDeclaredConstructor(SignedFile::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        midi,
        mask0,
        null
    )
  }

  /**
   * Writes one object holding the midi key. A null response passed in throws instead.
   */
  override fun toJson(writer: JsonWriter, value: PitchInfoResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("midi")
    signedFileAdapter.toJson(writer, value.midi)
    writer.endObject()
  }
}
