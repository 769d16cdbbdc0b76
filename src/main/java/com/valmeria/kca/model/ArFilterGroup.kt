/*
 * Groups ArFilterItem entries under an id. id and items are non-null, while defaultItemId,
 * displayTitle and image default to null.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArFilterGroup(
    @Json(name = "id") val id: String,
    @Json(name = "items") val items: List<ArFilterItem>,
    @Json(name = "defaultItemId") val defaultItemId: String? = null,
    @Json(name = "displayTitle") val displayTitle: String? = null,
    @Json(name = "image") val image: String? = null,
)
