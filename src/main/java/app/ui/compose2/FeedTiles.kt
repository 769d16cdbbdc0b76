/*
 * Maps each feed item to a composable lambda that shows the item's name and opens the item on a
 * tap. Both builders produce the same list and ignore their extra parameters. The lambdas are
 * built outside composition and only compose where a caller invokes them.
 */
package app.ui.compose2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valmeria.kca.model.KaraokeItem
import com.valmeria.kca.model.KaraokeItemChildType

// The tiles of the home feed's rows (KaraokeSectionItem): each item's name, which opens it. The
// feed's tile composables (images, shapes by child type) stand nowhere.

fun heroBannerTiles(items: List<KaraokeItem>, onClick: (KaraokeItem) -> Unit) = items.map { nameTile(it, onClick) }

/** [childType], [flag] and [index] are what the feed passes (its child type, true, 0); the name tile reads none. */
fun buildTileList(items: List<KaraokeItem>, childType: KaraokeItemChildType?, flag: Boolean, onClick: (KaraokeItem) -> Unit, index: Int) =
    items.map { nameTile(it, onClick) }

/**
 * A null name shows as empty text. The whole padded text area is tappable and passes this item to
 * onClick.
 */
private fun nameTile(item: KaraokeItem, onClick: (KaraokeItem) -> Unit): @Composable () -> Unit = {
    Text(item.name.orEmpty(), Modifier.clickable { onClick(item) }.padding(vertical = 8.dp))
}
