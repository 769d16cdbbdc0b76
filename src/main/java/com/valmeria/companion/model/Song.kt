/*
 * Gson-mapped song record; the JSON keys artist_name and has_pitch_info fill artistName and
 * hasPitchInfo.
 */
package com.valmeria.companion.model

import com.google.gson.annotations.SerializedName

data class Song(
    var id: String,
    var title: String?,
    @SerializedName("artist_name")
    var artistName: String?,
    var cover: String?,
    @SerializedName("has_pitch_info")
    var hasPitchInfo: Boolean? = null
)
