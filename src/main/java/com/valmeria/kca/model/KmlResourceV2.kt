/*
 * Holds a resource URI, an integer expiration epoch and a format string, each optional and null by
 * default.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KmlResourceV2(
    @Json(name = "uri")
    val uri: String? = null,
    @Json(name = "expirationEpoch")
    val expirationEpoch: Int? = null,
    @Json(name = "format")
    val format: String? = null
)
