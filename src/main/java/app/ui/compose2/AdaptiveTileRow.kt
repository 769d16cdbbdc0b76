/*
 * Lays out a titled, horizontally scrolling row of tiles sized to the width that the enclosing
 * BoxWithConstraints offers. The tile count from visibleTileCount sets the tile size, how many
 * items go to the row and whether the "more" link shows, so these values are all computed before
 * any layout. A header row holds the optional icon, the title and the link. Below it,
 * HorizontalChipRow shows the items wrapped in TileRowItems.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.max
import com.valmeria.karaoke.mobile.utils.FontSize
import com.valmeria.karaoke.mobile.utils.LayoutMode
import components.labelSize
import components.more
import components.visibleTileCount
import dimens.AppDimens
import app.core.LayoutModeDefaults
import modifiers.clickableItem
import paddings.ArrangementDefaults
import app.ui.compose2.HorizontalChipRow
import theme.AppColors
import typography.LocalAppTypography

@Composable
fun BoxWithConstraintsScope.AdaptiveTileRow(
    paddingSpec: PaddingValues,
    tileWidth: Dp,
    items: ArrayList<*>,
    iconRes: Int?,
    onMoreClick: () -> Unit,
    title: String,
    showMore: Boolean
) {
    // The start and end insets of paddingSpec are taken off maxWidth. occupiedSpace then counts
    // one tileWidth gap between each pair of tiles, which matches the spacedBy(tileWidth) given to
    // the row below.
    var availableWidth = maxWidth - ArrangementDefaults.horizontal(paddingSpec) - ArrangementDefaults.vertical(paddingSpec)
    var visibleCount = visibleTileCount(availableWidth, tileWidth)
    var occupiedSpace = (visibleCount - 1) * tileWidth
    // Two or fewer tiles send layout into the branch below and make every item count towards
    // artworkCount.
    val wholeWidth = visibleCount <= 2f
    val dimens = AppDimens

    // Example: maxWidth 360dp, insets of 16dp each, tileWidth 8dp and a count of 2 give
    // availableWidth 344dp, occupiedSpace 16dp and a count of about 2.1667, so each tile is about
    // 151dp wide.
    if (visibleCount < 6f && wholeWidth) {
        val start = ArrangementDefaults.horizontal(paddingSpec)
        availableWidth = maxWidth - (start + ArrangementDefaults.vertical(paddingSpec)) / 2
        occupiedSpace = tileWidth * visibleCount
        // Only the square compact, narrow normal and square normal modes run the extra check;
        // every other mode does nothing here.
        when (LayoutModeDefaults.current) {
            LayoutMode.NARROW_COMPACT, LayoutMode.WIDE_COMPACT, LayoutMode.WIDE_NORMAL,
            LayoutMode.WIDE_ULTRA, LayoutMode.NARROW_ULTRA, LayoutMode.SQUARE_ULTRA -> {}

            LayoutMode.SQUARE_COMPACT, LayoutMode.NARROW_NORMAL, LayoutMode.SQUARE_NORMAL -> {
                if (!n1.a_2.v(currentComposer, -567668516, dimens, currentComposer, false)) {
                    dimens.k()
                }
            }
        }
        // An extra sixth of a tile narrows the tiles so the next one shows partly
        visibleCount += 0.16666667f
    }

    // Tile size is the width left after the gaps, divided by the count, and never below
    // dimens.w0(). Outside the branch, a count of 3 with 328dp and 8dp gaps gives (328 - 16) / 3 =
    // 104dp.
    val rowHeight = max((availableWidth - occupiedSpace) / visibleCount, dimens.w0())
    // Otherwise the whole-tile count caps the list, so 10 items with a count of 3.4 pass 3.
    val artworkCount = if (wholeWidth) items.size else if (items.size > visibleCount.toInt()) visibleCount.toInt() else items.size

    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dimens.I()),
        horizontalAlignment = Alignment.Start
    ) {
        val start = ArrangementDefaults.horizontal(paddingSpec)
        val end = ArrangementDefaults.vertical(paddingSpec)
        Row(
            Modifier.fillMaxWidth().padding(start = start, top = ArrangementDefaults.top(paddingSpec), end = end),
            horizontalArrangement = Arrangement.spacedBy(dimens.G()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            iconRes?.let {
                Icon(painterResource(it), null, Modifier.size(dimens.y()), AppColors.current.primary)
            }
            Text(
                title,
                Modifier.clickableItem { onMoreClick() },
                AppColors.current.primary,
                labelSize(FontSize.H8),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = LocalAppTypography.current.textStyle
            )
            Spacer(Modifier.weight(1f))
            // The link appears when requested or whenever items were cut off. In the two-tile case
            // nothing is cut, so only showMore decides.
            if (showMore || artworkCount < items.size) {
                val moreSize = labelSize(FontSize.Subtitle1)
                more(null, AppColors.current.primary, moreSize, onMoreClick)
            }
        }

        val listState = rememberLazyListState()
        HorizontalChipRow(
            Modifier.fillMaxWidth(),
            listState,
            PaddingValues(
                start = ArrangementDefaults.horizontal(paddingSpec),
                end = ArrangementDefaults.vertical(paddingSpec),
                bottom = ArrangementDefaults.bottom(paddingSpec)
            ),
            Arrangement.spacedBy(tileWidth),
            null,
            null,
            wholeWidth,
            null,
            remember(items, artworkCount, rowHeight) { TileRowItems(items, artworkCount, rowHeight) }
        )
    }
}
