/*
 * Two player backgrounds: video, or lyrics on black.
 */
package com.valmeria.karaoke.mobile.player

enum class PlayerBackgroundType {
    VideoBackground, LyricsOnBlack
}
