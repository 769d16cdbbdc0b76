/*
 * Two tile kinds: a default tile and a group tile.
 */
package com.valmeria.karaoke.mobile.ui.composables

enum class TileType {
    DEFAULT,
    GROUP,
}
