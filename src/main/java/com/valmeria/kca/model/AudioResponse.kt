/*
 * Groups a KmlResourceV2, a list of AudioResource entries and a VideoBackground, each null when
 * absent.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioResponse(
    @Json(name = "kml") val kml: KmlResourceV2? = null,
    @Json(name = "audioFiles") val audioFiles: List<AudioResource>? = null,
    @Json(name = "videoBackground") val videoBackground: VideoBackground? = null
)
