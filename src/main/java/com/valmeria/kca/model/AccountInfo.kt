/*
 * Holds account fields read from JSON. Every property is nullable and defaults to null, so a key
 * that is absent simply stays null.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountInfo(
    @Json(name = "suid") val suid: String? = null,
    @Json(name = "loginId") val loginId: String? = null,
    @Json(name = "emailAddress") val emailAddress: String? = null,
    @Json(name = "userToken") val userToken: String? = null,
    @Json(name = "subscriptionInfo") val subscriptionInfo: SubscriptionInfo? = null,
)
