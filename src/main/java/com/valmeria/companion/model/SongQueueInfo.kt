/*
 * Song queue as ids and full songs (JSON key songQueue), plus the current index.
 */
package com.valmeria.companion.model

import com.google.gson.annotations.SerializedName

data class SongQueueInfo(
    var songIds: Array<String>? = null,
    @SerializedName("songQueue")
    var songs: Array<Song>? = null,
    var currentIndex: Int
)
