/*
 * Holds one karaoke song as read from JSON: text identifiers, genre and era as Filter values, a
 * Filter list of languages, counts and timing, availability and content flags, a musical key and a
 * tempo.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and defaults to null, so any subset of keys may be absent; the
 * adapter below reads and writes each one under the same JSON name.
 */
@JsonClass(generateAdapter = true)
data class KaraokeSongResponseV2(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "artistName")
    val artistName: String? = null,
    @Json(name = "artistId")
    val artistId: String? = null,
    @Json(name = "genre")
    val genre: Filter? = null,
    @Json(name = "era")
    val era: Filter? = null,
    @Json(name = "singerCount")
    val singerCount: Int? = null,
    @Json(name = "durationSec")
    val durationSec: Int? = null,
    @Json(name = "releaseYear")
    val releaseYear: Int? = null,
    @Json(name = "explicit")
    val explicit: Boolean? = null,
    @Json(name = "languages")
    val languages: List<Filter>? = null,
    @Json(name = "cover")
    val cover: String? = null,
    @Json(name = "available")
    val available: Boolean? = null,
    @Json(name = "hasPitchInfo")
    val hasPitchInfo: Boolean? = null,
    @Json(name = "musicalKey")
    val musicalKey: MusicalKey? = null,
    @Json(name = "tempo")
    val tempo: Float? = null
)
