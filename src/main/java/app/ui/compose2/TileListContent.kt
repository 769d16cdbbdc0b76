/*
 * Lays out bar tiles, wrapping each one in its own weighted container and choosing the tile
 * composable by the ordinal of its type. Tile order depends on reversed and expanded, and weight
 * depends on whether the type is wide. Each container goes through the same Z, k-or-j0 and setter
 * steps as the header column in SongHeaderContent, then ends with p(true). A type ordinal above 5
 * throws.
 */
package app.ui.compose2

import app.ui.UiUtils

class TileListContent(
    val reversed: Boolean,
    val expanded: Boolean,
    val tiles: List<BarTile>,
    val spacing: Float
) : (W.o_2, Int) -> Unit {

    override fun invoke(block: W.o_2, params: Int) {
        // When params & 3 equals 2 and x() is true, only Q() runs. For example, params 2 or 6
        // qualify, while 0 or 3 do not.
        if ((params and 3) == 2 && block.x()) {
            block.Q()
        } else {
            // The given order is kept when either flag is true. The list is walked back to front
            // only when both are false; asReversed gives a reversed view rather than a new list.
            for (tile in if (reversed || expanded) tiles else tiles.asReversed()) {
                val modifier = j0.o_2.a
                // Wide tiles take twice the weight of the others
                val tileModifier = androidx.compose.foundation.layout.a_2.c(
                    androidx.compose.foundation.layout.c_2.g(modifier, 0f, spacing, 1),
                    if (tile.type.isWide) 2f else 1f,
                    false
                )
                val measurePolicy = E.r_2.d(j0.c_2.d, false)
                val keyHash = block.P
                val localMap = block.l()
                val materialized = j0.a_2.c(block, tileModifier)
                val factory = I0.i.b
                block.Z()
                if (block.O) {
                    block.k(factory)
                } else {
                    block.j0()
                }
                W.b_2.x(block, measurePolicy, I0.i.e)
                W.b_2.x(block, localMap, I0.i.d)
                val setCompositeHash = I0.i.f
                // The hash is rewritten only when O is true or when I() differs from keyHash.
                if (block.O || block.I() != keyHash) {
                    w.a_2.h(keyHash, block, keyHash, setCompositeHash)
                }
                W.b_2.x(block, materialized, I0.i.c)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val ordinal = tile.type.ordinal
                val onClick = tile.onClick
                // Ordinals 0 to 5 map to the Menu, Logo, Search, Profile, Queue and Cast tiles.
                // Profile and Cast pass 0.8f to c_2.c, while Menu, Search and Queue pass 1f.
                when (ordinal) {
                    0 -> {
                        block.V(-186412107)
                        UiUtils.MenuTile(androidx.compose.foundation.layout.c_2.c(modifier, 1f), onClick, block, 6)
                        block.p(false)
                    }
                    1 -> {
                        block.V(-186148173)
                        // Only the logo is placed through boxScope, using j0.c_2.p when expanded
                        // and j0.c_2.r otherwise.
                        UiUtils.LogoTile(boxScope.a(modifier, if (expanded) j0.c_2.p else j0.c_2.r), onClick, block, 0)
                        block.p(false)
                    }
                    2 -> {
                        block.V(-185849395)
                        UiUtils.SearchTile(androidx.compose.foundation.layout.c_2.c(modifier, 1f), onClick, block, 6)
                        block.p(false)
                    }
                    3 -> {
                        block.V(-185573402)
                        UiUtils.ProfileTile(androidx.compose.foundation.layout.c_2.c(modifier, 0.8f), onClick, block, 6)
                        block.p(false)
                    }
                    4 -> {
                        block.V(-185265293)
                        UiUtils.QueueTile(androidx.compose.foundation.layout.c_2.c(modifier, 1f), onClick, block, 6)
                        block.p(false)
                    }
                    5 -> {
                        block.V(-184991904)
                        val castingState = tile.castingState
                        // A cast tile without castingState still gets its container with
                        // tileModifier, but nothing is drawn inside it.
                        if (castingState != null) {
                            UiUtils.CastTile(androidx.compose.foundation.layout.c_2.c(modifier, 0.8f), onClick, castingState, block, 6)
                        }
                        block.p(false)
                    }
                    else -> throw n1.a_2.d(-1252939611, block, false)
                }
                // This call runs once per tile, after its content and after the matching Z call
                // for that tile.
                block.p(true)
            }
        }
    }
}
