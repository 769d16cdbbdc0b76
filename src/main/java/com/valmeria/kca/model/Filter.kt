/*
 * Holds a filter's id and label; each is null when the JSON leaves it out.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Filter(
    @Json(name = "id") val id: String? = null,
    @Json(name = "label") val label: String? = null,
)
