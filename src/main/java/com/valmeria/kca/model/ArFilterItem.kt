/*
 * Declares the filter item model read by Moshi. id and link are required, while displayTitle,
 * image and additionalProperties default to null when absent.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArFilterItem(
    @Json(name = "id") val id: String,
    @Json(name = "link") val link: String,
    @Json(name = "displayTitle") val displayTitle: String? = null,
    @Json(name = "image") val image: String? = null,
    @Json(name = "additionalProperties") val additionalProperties: Map<String, Any>? = null
)
