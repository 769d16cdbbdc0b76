/*
 * Describes a video background with an id, its resource files and two color strings, all nullable
 * and null by default for Moshi's generated adapter.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoBackground(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "videoBackgroundFiles")
    val videoBackgroundFiles: List<VideoBackgroundResource>? = null,
    @Json(name = "textColor")
    val textColor: String? = null,
    @Json(name = "wipeColor")
    val wipeColor: String? = null,
)
