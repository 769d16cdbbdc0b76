/*
 * Holds three properties for Moshi's generated adapter, each nullable with a null default, so any
 * of their JSON keys may be absent.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionStoreInfo(
    @Json(name = "purchaseData")
    val purchaseData: String? = null,
    @Json(name = "paymentInfo")
    val paymentInfo: PaymentInfoParameter? = null,
    @Json(name = "appsflyerParameter")
    val appsflyerParameter: AppsflyerParameter? = null,
)
