/*
 * Renders one entry of a lazy list of karaoke sections, picked by index, and draws nothing when
 * that entry has no children. A hero banner entry becomes a banner of its children. Any other type
 * becomes a section tile limited to six children, with a "more" action once there are more than
 * six. Both keep only the start and end insets of paddingSpec.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.account.settings.ItemClickHandler
import app.account.settings.KaraokeSwimlaneAction
import app.queuelog.SourceLog
import com.valmeria.kca.model.KaraokeItem
import com.valmeria.kca.model.KaraokeItemType
import components.banner
import components.sectionTile
import paddings.ArrangementDefaults

@Composable
fun LazyItemScope.Content(
    items: List<KaraokeItem>,
    onItemClick: Function2<KaraokeItem, SourceLog?, Unit>,
    paddingSpec: PaddingValues,
    onMoreClick: Function2<*, *, *>,
    index: Int
) {
    val item = items[index]
    val childItems = item.childItems
    if (childItems != null && childItems.isNotEmpty()) {
        if (item.type == KaraokeItemType.HEROBANNER) {
            // The click wrapper is remembered on the callback and the item, so a new handler is
            // built only when either changes. Hero banners pass 1 as the last argument and other
            // sections pass 2.
            val onTileClicked = remember(onItemClick, item) { ItemClickHandler(onItemClick, item, 1) }
            banner(
                Modifier.fillMaxWidth(),
                heroBannerTiles(childItems, onTileClicked),
                PaddingValues(
                    start = ArrangementDefaults.horizontal(paddingSpec),
                    end = ArrangementDefaults.vertical(paddingSpec)
                )
            )
        } else {
            val visibleItems = childItems.take(6)
            val onTileClicked = remember(onItemClick, item) { ItemClickHandler(onItemClick, item, 2) }
            val bannerItems = buildTileList(
                visibleItems,
                item.childType,
                true,
                onTileClicked,
                0
            )
            val onMore = remember(onMoreClick, item) { KaraokeSwimlaneAction(onMoreClick, item, 1) }
            // A null section name shows as an empty title.
            sectionTile(
                Modifier.fillMaxWidth(),
                item.name ?: "",
                null,
                0f,
                bannerItems,
                childItems.size > 6,
                onMore,
                PaddingValues(
                    start = ArrangementDefaults.horizontal(paddingSpec),
                    end = ArrangementDefaults.vertical(paddingSpec)
                )
            )
        }
    }
}
