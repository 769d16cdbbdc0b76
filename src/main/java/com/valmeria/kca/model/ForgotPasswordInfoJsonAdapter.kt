/*
 * Converts ForgotPasswordInfo to and from a JSON object with the keys emailExists and
 * captchaRequired, using one adapter for both flags. fromJson tracks which keys it read in a bit
 * mask and ignores unknown names. When a key is missing, it builds the result through the cached
 * default-argument constructor so that the missing field takes its default. toJson writes both
 * names every time.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForgotPasswordInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ForgotPasswordInfo>() {
  private val options: Options = Options.of("emailExists", "captchaRequired")

  /**
   * The boxed Boolean class is used because both properties are nullable, so the adapter must be
   * able to carry null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "emailExists")

  @Volatile
  private var constructorRef: Constructor<ForgotPasswordInfo>? = null

  override fun fromJson(reader: JsonReader): ForgotPasswordInfo {
    reader.beginObject()
    var emailExists: Boolean? = null
    var captchaRequired: Boolean? = null
    // Reading emailExists clears bit 0 and reading captchaRequired clears bit 1. With only
    // emailExists present, the mask becomes 0xfffffffe and the constructor fills captchaRequired
    // with its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          emailExists = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          captchaRequired = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value must both be skipped, including any nested object or array, so
          // the reader stays lined up on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffc.toInt()) {
      ForgotPasswordInfo(
          emailExists = emailExists,
          captchaRequired = captchaRequired
      )
    } else {
      var localConstructor: Constructor<ForgotPasswordInfo>? = constructorRef
      if (localConstructor == null) {
        // The fields are given as the boxed java.lang.Boolean, not the primitive type. A nullable
        // Boolean parameter has that boxed type, and getDeclaredConstructor would not find a
        // matching constructor with the primitive.
        val constructorSignature = arrayOf<Class<*>?>(
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
        localConstructor = ForgotPasswordInfo::class.java.getDeclaredConstructor(
            *constructorSignature)
        this.constructorRef = localConstructor
      }
      // The mask is passed as the primitive int parameter, and the trailing null fills the marker
      // parameter.
      localConstructor.newInstance(
          emailExists,
          captchaRequired,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ForgotPasswordInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("emailExists")
    booleanAdapter.toJson(writer, value.emailExists)
    writer.name("captchaRequired")
    booleanAdapter.toJson(writer, value.captchaRequired)
    writer.endObject()
  }

  /**
   * 40 is the exact length: 21 for the prefix, 18 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ForgotPasswordInfo").append(')')
    }
}
