/*
 * Three optional string identifiers mapped to JSON keys of the same names, each defaulting to
 * null.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppsflyerParameter(
    @Json(name = "advertisingId") val advertisingId: String? = null,
    @Json(name = "appsflyerId") val appsflyerId: String? = null,
    @Json(name = "vendorId") val vendorId: String? = null,
)
