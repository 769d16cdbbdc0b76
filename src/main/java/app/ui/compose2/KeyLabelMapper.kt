/*
 * Builds a hyphen-joined key from the tile id, data.d and isLast.
 */
package app.ui.compose2

class KeyLabelMapper(val data: n9.B_2, val isLast: Boolean) : (TileData) -> String {
    override fun invoke(it: TileData): String {
        val key = "${it.id}-${data.d}-${isLast}"
        return key
    }

}
