/*
 * Wraps an optional deleteCount integer read from a JSON response.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteResponse(
    @Json(name = "deleteCount") val deleteCount: Int? = null
)
