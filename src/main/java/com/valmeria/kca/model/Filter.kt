package com.valmeria.kca.model

import f7.Json
import f7.JsonClass

/**
 * Both fields default to null when absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class Filter(
    @Json(name = "id") val id: String? = null,
    @Json(name = "label") val label: String? = null,
)
