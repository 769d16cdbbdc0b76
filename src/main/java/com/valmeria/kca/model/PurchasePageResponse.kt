/*
 * Holds the optional purchase page id from the JSON key purchasePageId, which is null when absent.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchasePageResponse (
  @Json(name = "purchasePageId")
  val purchasePageId : String? = null
)
