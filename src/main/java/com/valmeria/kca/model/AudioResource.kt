/*
 * Holds one audio file entry read from JSON: a location, an expiry, a duration, format and codec
 * strings, and two flags. Each one is null when its key is absent.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioResource(
    @Json(name = "uri") val uri: String? = null,
    @Json(name = "expirationEpoch") val expirationEpoch: Int? = null,
    @Json(name = "durationSec") val durationSec: Int? = null,
    @Json(name = "format") val format: String? = null,
    @Json(name = "hasLeadVocals") val hasLeadVocals: Boolean? = null,
    @Json(name = "audioCodec") val audioCodec: String? = null,
    @Json(name = "sample") val sample: Boolean? = null
)
