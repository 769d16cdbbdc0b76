/*
 * Carries a price, its currency and optional intro-price details, all nullable and null when
 * missing from JSON.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentInfoParameter (
  @Json(name = "currency")
  val currency : String? = null,
  @Json(name = "introPriceInfo")
  val introPriceInfo : IntroPriceInfoParameter? = null,
  @Json(name = "price")
  val price : Float? = null
)
