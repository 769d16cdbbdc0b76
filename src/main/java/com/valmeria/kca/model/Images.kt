/*
 * Holds an image's default type and a string-to-string map of images by type; both are nullable.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Images(
    @Json(name = "defaultType") val defaultType: ImageType? = null,
    @Json(name = "imageByType") val imageByType: Map<String, String>? = null,
)
