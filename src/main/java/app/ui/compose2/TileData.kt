/*
 * Holds a tile's id, its tile-space count (default 1), an optional type (default DEFAULT) and its
 * item.
 */
package app.ui.compose2

import com.valmeria.karaoke.mobile.ui.composables.TileType

data class TileData(
    val id: String,
    val nbOfTileSpace: Int = 1,
    val type: TileType? = TileType.DEFAULT,
    val item: e0.c_2
)
