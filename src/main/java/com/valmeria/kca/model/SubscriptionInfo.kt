/*
 * Holds subscription status JSON fields: a minute count and two descriptive strings, each optional
 * and null when missing.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionInfo(
    @Json(name = "remainingMinutes") val remainingMinutes: Int? = null,
    @Json(name = "subscriptionType") val subscriptionType: String? = null,
    @Json(name = "subscriptionPlan") val subscriptionPlan: String? = null
)
