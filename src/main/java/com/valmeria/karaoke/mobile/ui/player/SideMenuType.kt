/*
 * Two side menu kinds: the song queue and the companion.
 */
package com.valmeria.karaoke.mobile.ui.player

enum class SideMenuType {
    SONG_QUEUE,
    COMPANION
}
