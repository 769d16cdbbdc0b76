/*
 * Holds subscription offer JSON fields: product id, name, description and promo text, each
 * optional and defaulting to null.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionOffer(
    @Json(name = "productId") val productId: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "promo") val promo: String? = null
)
