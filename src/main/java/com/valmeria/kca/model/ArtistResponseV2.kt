/*
 * Declares the artist model, whose three properties all default to null, so an empty JSON object
 * decodes successfully.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArtistResponseV2(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "songCount") val songCount: Int? = null
)
