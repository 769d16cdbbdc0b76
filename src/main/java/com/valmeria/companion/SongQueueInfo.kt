/*
 * Song queue as ordered song ids plus a current index; the generated equals compares the array by
 * reference, not contents.
 */
package com.valmeria.companion

data class SongQueueInfo(
    var songIds: Array<String>,
    var currentIndex: Int
)
