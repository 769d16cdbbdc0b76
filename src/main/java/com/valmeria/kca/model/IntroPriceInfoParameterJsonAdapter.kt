/*
 * Reads and writes IntroPriceInfoParameter as a JSON object with the keys introPrice and
 * introPriceCycles, and hands each value to a Moshi adapter for the boxed type. fromJson records
 * in a bit mask which keys appeared. When both appeared it calls the constructor directly.
 * Otherwise it passes the mask to the defaults constructor, so absent fields keep their declared
 * defaults. That constructor is looked up by reflection and kept in constructorRef for later
 * calls.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

public class IntroPriceInfoParameterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IntroPriceInfoParameter>() {
  /**
   * selectName returns the index in this list, so 0 means introPrice and 1 means introPriceCycles.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("introPrice", "introPriceCycles")

  private val introPriceAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "introPrice")

  private val introPriceCyclesAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "introPriceCycles")

  @Volatile
  private var constructorRef: Constructor<IntroPriceInfoParameter>? = null

  override fun fromJson(reader: JsonReader): IntroPriceInfoParameter {
    // Starts with every bit set: bit 0 is cleared once introPrice is read and bit 1 once
    // introPriceCycles is read. An explicit JSON null still clears its bit, so it overrides the
    // default, and a repeated key keeps its last value.
    var mask0 = -1
    reader.beginObject()
    var introPrice: Float? = null
    var introPriceCycles: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          introPrice = introPriceAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          introPriceCycles = introPriceCyclesAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
      }
    }
    reader.endObject()
    // Example: if only introPrice is present the mask is -2 (0xFFFFFFFE), so bit 1 is still set
    // and the defaults path fills in introPriceCycles.
    return if (mask0 == 0xFFFFFFFC.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      IntroPriceInfoParameter(
          introPrice = introPrice,
          introPriceCycles = introPriceCycles
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<IntroPriceInfoParameter> = constructorRef ?:
          IntroPriceInfoParameter::class.java.getDeclaredConstructor(Float::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it }
      localConstructor.newInstance(
          introPrice,
          introPriceCycles,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: IntroPriceInfoParameter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("introPrice")
    introPriceAdapter.toJson(writer, value_.introPrice)
    writer.name("introPriceCycles")
    introPriceCyclesAdapter.toJson(writer, value_.introPriceCycles)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("IntroPriceInfoParameter").append(')') }
}
