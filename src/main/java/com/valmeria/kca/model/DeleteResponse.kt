package com.valmeria.kca.model

import moshi.Json
import moshi.JsonClass

/**
 * A missing deleteCount reads as null, not zero.
 */
@JsonClass(generateAdapter = true)
data class DeleteResponse(
    @Json(name = "deleteCount") val deleteCount: Int? = null
)
