/*
 * Four icon kinds for a song, declared in order; None comes first, with ordinal zero.
 */
package com.valmeria.karaoke.mobile.enum_

enum class SongIconType {
    None,
    Free,
    Sample,
    Purchased,
}
