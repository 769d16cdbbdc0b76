/*
 * Both public rows end in Tiles, which lays out every tile lambda in one horizontally scrolling
 * Row with 12 dp between tiles. banner only applies the padding, while sectionTile adds a header
 * above the tiles. All tiles are composed at once, with no lazy loading, so a long list costs its
 * full size.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valmeria.karaoke.mobile.R

// The home feed's rows (app/ui/compose2/KaraokeSectionItem.kt), their tiles side by side in a row
// that scrolls sideways.

/** A hero banner row: its tiles alone. */
@Composable
fun banner(modifier: Modifier, tiles: List<@Composable () -> Unit>, padding: PaddingValues) {
    Tiles(modifier.padding(padding), tiles)
}

/**
 * A row of the feed: its title (and subtitle, when it has one), "See all" when it has more than it
 * shows, then its tiles. [offset] is what the feed passes as 0; its use stands nowhere.
 */
@Composable
fun sectionTile(
    modifier: Modifier,
    title: String,
    subtitle: String?,
    offset: Float,
    tiles: List<@Composable () -> Unit>,
    hasMore: Boolean,
    onMore: () -> Any?,
    padding: PaddingValues,
) {
    // The caller's padding is applied first and 16 dp more is added on top, so a row's top gap is
    // its padding plus 16 dp.
    Column(modifier.padding(padding).padding(top = 16.dp)) {
        // SpaceBetween keeps the title at the start and See all at the end.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            if (hasMore) Text(stringResource(R.string.home_see_all), Modifier.clickable { onMore() })
        }
        if (subtitle != null) Text(subtitle)
        Tiles(Modifier, tiles)
    }
}

@Composable
private fun Tiles(modifier: Modifier, tiles: List<@Composable () -> Unit>) {
    // rememberScrollState keeps each row's scroll position across recompositions for as long as
    // the row stays composed.
    Row(modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        tiles.forEach { it() }
    }
}
