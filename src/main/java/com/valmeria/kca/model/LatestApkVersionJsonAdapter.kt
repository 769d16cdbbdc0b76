/*
 * Reads and writes LatestApkVersion as a JSON object with keys version, name, forced and url.
 * fromJson collects values into locals and records which keys it saw in a bit mask. It then builds
 * the result with the plain constructor, or with a cached reflected constructor that fills in
 * missing keys with their defaults. toJson names all four keys in a fixed order.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class LatestApkVersionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LatestApkVersion>() {
  /**
   * The order here sets the indexes selectName returns, so the when branches below must stay in
   * the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "name", "forced", "url")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "version")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "forced")

  /**
   * Looked up the first time a key is missing, then reused; two racing threads may both look it up
   * and store equivalent constructors.
   */
  @Volatile
  private var constructorRef: Constructor<LatestApkVersion>? = null

  override fun fromJson(reader: JsonReader): LatestApkVersion {
    var version: String? = null
    var name: String? = null
    var forced: Boolean? = null
    var url: String? = null
    // All bits start set, and each key read clears its bit. A bit still set marks a parameter that
    // should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          version = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }
        2 -> {
          forced = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x0004.inv()
        }
        3 -> {
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with all four keys present, bits 0 to 3 are cleared to give 0xfffffff0, so the
    // plain constructor is used. An explicit JSON null still counts as present.
    if (mask0 == 0xfffffff0.toInt()) {
      return LatestApkVersion(
        version = version,
        name = name,
        forced = forced,
        url = url
      )
    } else {
      // Example: with only version and url present the mask is 0xfffffff6, so set bits 1 and 2
      // give name and forced their defaults.
      val localConstructor: Constructor<LatestApkVersion> = this.constructorRef ?:
          LatestApkVersion::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      return localConstructor.newInstance(
          version,
          name,
          forced,
          url,
          mask0,
          null)
    }
  }

  /**
   * A null value throws instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, `value`: LatestApkVersion?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    stringAdapter.toJson(writer, `value`.version)
    writer.name("name")
    stringAdapter.toJson(writer, `value`.name)
    writer.name("forced")
    booleanAdapter.toJson(writer, `value`.forced)
    writer.name("url")
    stringAdapter.toJson(writer, `value`.url)
    writer.endObject()
  }

  /**
   * Capacity 38 is the exact length: 21 for the prefix, 16 for LatestApkVersion and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LatestApkVersion").append(')') }
}
