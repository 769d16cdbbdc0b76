package com.valmeria.kca.model

import f7.Json
import f7.JsonClass

/**
 * Both fields default to null; imageByType is keyed by plain strings, not ImageType.
 */
@JsonClass(generateAdapter = true)
data class Images(
    @Json(name = "defaultType") val defaultType: ImageType? = null,
    @Json(name = "imageByType") val imageByType: Map<String, String>? = null,
)
