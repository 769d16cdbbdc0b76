package com.valmeria.companion.model

import O6.b_2

/**
 * Only id is non-null; other fields may be absent, hasPitchInfo defaults to null.
 */
data class Song(
    var id: String,
    var title: String?,
    @b_2("artist_name")
    var artistName: String?,
    var cover: String?,
    @b_2("has_pitch_info")
    var hasPitchInfo: Boolean? = null
)
