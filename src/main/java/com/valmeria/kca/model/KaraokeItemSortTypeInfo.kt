/*
 * Holds one sort option; all three fields default to null when the JSON omits them.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KaraokeItemSortTypeInfo(
    @Json(name = "type") val type: KaraokeItemSortType? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "pageItemId") val pageItemId: String? = null,
)
