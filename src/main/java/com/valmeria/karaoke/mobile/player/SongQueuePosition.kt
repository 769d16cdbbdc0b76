/*
 * Three queue positions: sing now, sing next and sing last.
 */
package com.valmeria.karaoke.mobile.player

enum class SongQueuePosition {
    SING_NOW,
    SING_NEXT,
    SING_LAST,
}
