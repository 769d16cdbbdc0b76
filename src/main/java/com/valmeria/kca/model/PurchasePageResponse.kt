package com.valmeria.kca.model

import moshi.Json
import moshi.JsonClass

/**
 * The single field defaults to null, so a missing key gives a null id.
 */
@JsonClass(generateAdapter = true)
data class PurchasePageResponse (
  @Json(name = "purchasePageId")
  val purchasePageId : String? = null
)
