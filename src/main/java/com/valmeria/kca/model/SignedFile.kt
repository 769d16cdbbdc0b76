/*
 * Holds a signed file's JSON fields: location, expiration epoch and format, all three required,
 * with no defaults.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignedFile(
    @Json(name = "uri") val uri: String,
    @Json(name = "expirationEpoch") val expirationEpoch: Long,
    @Json(name = "format") val format: String
)
