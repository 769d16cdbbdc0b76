/*
 * Chooses which tile to draw for a karaoke item from its type, its child type and the selection
 * state, and gives each tile a remembered click action. LIST items and ARTIST children switch to a
 * different tile only when selected and not hidden. Other element children show either a numbered
 * thumbnail or a plain tile. Every branch widens the modifier with the same call before using it.
 * Each click action carries a distinct code from 1 to 6, along with onSelect, the item and
 * onClick.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.valmeria.kca.model.KaraokeItem
import com.valmeria.kca.model.KaraokeItemChildType
import com.valmeria.kca.model.KaraokeItemType
import style.SharedTransitionKeys

internal class KaraokeItemContent(
    private val item: KaraokeItem,
    private val hidden: Boolean,
    private val onSelect: (KaraokeItem) -> Unit,
    private val childType: KaraokeItemChildType?,
    private val showNumber: Boolean,
    private val rowIndex: Int,
) {
    @Composable
    fun content(modifier: j0.r_2, index: Int, selected: Boolean, onClick: () -> Unit) {
        // Item types other than LIST and ELEMENT draw nothing.
        when (item.type) {
            KaraokeItemType.LIST -> {
                // hidden overrides selection, so a selected but hidden item still gets the
                // detailed tile.
                if (selected && !hidden) {
                    TileComposables.titledTile(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1f),
                        item,
                        remember(onSelect, item, onClick) { ItemClickAction(onSelect, item, onClick, 1) }
                    )
                } else {
                    TileComposables.detailedTile(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1f),
                        item,
                        remember(onSelect, item, onClick) { ItemClickAction(onSelect, item, onClick, 2) }
                    )
                }
            }
            KaraokeItemType.ELEMENT -> {
                // A null childType falls through to the else branch, like any child type other
                // than ARTIST.
                when (childType) {
                    KaraokeItemChildType.ARTIST -> {
                        if (selected && !hidden) {
                            TileComposables.songTile(
                                androidx.compose.foundation.layout.c_2.d(modifier, 1f),
                                item,
                                remember(onSelect, item, onClick) { ItemClickAction(onSelect, item, onClick, 3) }
                            )
                        } else {
                            // Only this tile receives the position index.
                            TileComposables.typedTile(
                                androidx.compose.foundation.layout.c_2.d(modifier, 1f),
                                item,
                                index,
                                remember(onSelect, item, onClick) { ItemClickAction(onSelect, item, onClick, 4) }
                            )
                        }
                    }
                    else -> {
                        if (showNumber) {
                            // Value in 0..9 derived from the seed, the row and the position
                            val title = ((SharedTransitionKeys.seed() + 1) * rowIndex + index) % 10
                            // Numbered and plain tiles get a further layout call with 1f and false
                            // on top of the widened modifier.
                            TileComposables.thumbnailTile(
                                androidx.compose.foundation.layout.a_2.c(
                                    androidx.compose.foundation.layout.c_2.d(modifier, 1f), 1f, false),
                                item,
                                title,
                                remember(onSelect, item, onClick) { ItemClickAction(onSelect, item, onClick, 5) }
                            )
                        } else {
                            TileComposables.plainTile(
                                androidx.compose.foundation.layout.a_2.c(
                                    androidx.compose.foundation.layout.c_2.d(modifier, 1f), 1f, false),
                                item,
                                remember(onSelect, item, onClick) { ItemClickAction(onSelect, item, onClick, 6) }
                            )
                        }
                    }
                }
            }
            else -> Unit
        }
    }
}
