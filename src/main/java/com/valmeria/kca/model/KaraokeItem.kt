/*
 * Describes one karaoke catalog entry for Moshi, with optional metadata and child entries that are
 * KaraokeItem again, so items nest as a tree. Every property is nullable with a null default, so
 * any key missing from the JSON becomes null.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * childItems is the only var, so it can be replaced after parsing, while the other properties stay
 * fixed once built. generateAdapter tells Moshi to use a dedicated adapter rather than reflection.
 */
@JsonClass(generateAdapter = true)
data class KaraokeItem(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "image") val image: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "type") val type: KaraokeItemType? = null,
    @Json(name = "childType") val childType: KaraokeItemChildType? = null,
    @Json(name = "childItems") var childItems: List<KaraokeItem>? = null,
    @Json(name = "showChildren") val showChildren: Boolean? = null,
    @Json(name = "showPlayAll") val showPlayAll: Boolean? = null,
    @Json(name = "sortingTypes") val sortingTypes: List<KaraokeItemSortTypeInfo>? = null,
    @Json(name = "visibleChildItemsCount") val visibleChildItemsCount: Int? = null,
    @Json(name = "alwaysLoadChildren") val alwaysLoadChildren: Boolean? = null,
    @Json(name = "isExplicit") val isExplicit: Boolean? = null,
    @Json(name = "isAvailable") val isAvailable: Boolean? = null,
    @Json(name = "hasPitchInfo") val hasPitchInfo: Boolean? = null,
    @Json(name = "alwaysHasMore") val alwaysHasMore: Boolean? = null,
    @Json(name = "fillWithEmpty") val fillWithEmpty: Boolean? = null,
    @Json(name = "logDatabag") val logDatabag: Map<String, String>? = null,
    @Json(name = "images") val images: Images? = null,
    @Json(name = "scoringDetail") val scoringDetail: ScoringDetail? = null,
)
