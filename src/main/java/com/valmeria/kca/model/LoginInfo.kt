/*
 * Holds a login result: token, refreshToken, durationMs, IP address and location fields, and
 * nested accountInfo. Each field is nullable with a null default, so any JSON key may be absent.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class LoginInfo (
    @Json(name = "token")
    val token: String? = null,
    @Json(name = "durationMs")
    val durationMs: Int? = null,
    @Json(name = "ipAddress")
    val ipAddress: String? = null,
    @Json(name = "ipCountry")
    val ipCountry: String? = null,
    @Json(name = "ipRegion")
    val ipRegion: String? = null,
    @Json(name = "ipCity")
    val ipCity: String? = null,
    @Json(name = "refreshToken")
    val refreshToken: String? = null,
    @Json(name = "accountInfo")
    val accountInfo: AccountInfo? = null,
)
