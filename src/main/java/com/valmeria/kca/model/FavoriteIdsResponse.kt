/*
 * Holds the artist and song id lists; each is null when the JSON leaves it out.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteIdsResponse(
    @Json(name = "artistIds") val artistIds: List<String>? = null,
    @Json(name = "songIds") val songIds: List<String>? = null,
)
