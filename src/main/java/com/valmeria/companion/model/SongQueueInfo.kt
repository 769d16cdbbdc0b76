package com.valmeria.companion.model

import O6.b_2

/**
 * songIds and songs are both optional; currentIndex is always required.
 */
data class SongQueueInfo(
    var songIds: Array<String>? = null,
    @b_2("songQueue")
    var songs: Array<Song>? = null,
    var currentIndex: Int
)
