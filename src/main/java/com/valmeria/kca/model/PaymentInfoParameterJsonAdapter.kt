/*
 * Maps PaymentInfoParameter to and from JSON with Moshi, giving each field its own adapter:
 * strings, the nested IntroPriceInfoParameter object and a boxed Float. fromJson notes the keys
 * present in a bit mask. It builds the result directly when all three are present, or through the
 * cached defaults constructor when any is missing. toJson writes the three keys in a fixed order.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [PaymentInfoParameter].
 */
public class PaymentInfoParameterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentInfoParameter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "introPriceInfo",
      "price")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  /**
   * Nested introPriceInfo objects are read and written by the adapter Moshi supplies for
   * IntroPriceInfoParameter.
   */
  private val introPriceInfoAdapter: JsonAdapter<IntroPriceInfoParameter?> =
      moshi.adapter(IntroPriceInfoParameter::class.java, emptySet(), "introPriceInfo")

  /**
   * The boxed Float matches the nullable price field.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "price")

  @Volatile
  private var constructorRef: Constructor<PaymentInfoParameter>? = null

  /**
   * 42 equals the length of the resulting text.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter").append('(').append("PaymentInfoParameter").append(')') }

  override fun fromJson(reader: JsonReader): PaymentInfoParameter {
    var currency: String? = null
    var introPriceInfo: IntroPriceInfoParameter? = null
    var price: Float? = null
    // Bit 0x1 tracks currency, 0x2 introPriceInfo and 0x4 price. A bit still set after the loop
    // marks a key that never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // currency
          currency = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // introPriceInfo
          introPriceInfo = introPriceInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // price
          price = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, a body with currency and price but no introPriceInfo leaves the mask at
    // 0xFFFFFFFA, which differs from 0xFFFFFFF8. The reflective path then runs, and introPriceInfo
    // takes its default, null.
    if (mask0 == 0xFFFFFFF8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PaymentInfoParameter(
          currency = currency,
          introPriceInfo = introPriceInfo,
          price = price
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<PaymentInfoParameter> = this.constructorRef ?:
        PaymentInfoParameter::class.java.getDeclaredConstructor(String::class.java,
        IntroPriceInfoParameter::class.java, Float::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The argument order must match the parameter types given to getDeclaredConstructor above: the
    // three values, then the mask, then null for the marker.
    return localConstructor.newInstance(
        currency,
        introPriceInfo,
        price,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentInfoParameter?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("introPriceInfo")
    introPriceInfoAdapter.toJson(writer, value.introPriceInfo)
    writer.name("price")
    nullableFloatAdapter.toJson(writer, value.price)
    writer.endObject()
  }
}
