/*
 * Adapts a karaoke item to a card slot. renderCard picks the promo image URLs and composes
 * KaraokeItemCard with a remembered click that combines the slot's onClick and onItemClick.
 */
package app.ui.compose2

import com.valmeria.kca.model.ImageType
import com.valmeria.kca.model.KaraokeItem
import functions.ComposableFunction5
import runtime.Composer
import runtime.Composers
import ui.Modifier

class SongCardItem(
    val karaokeItem: KaraokeItem,
    val onItemClick: (KaraokeItem) -> Unit,
) : ComposableFunction5<Modifier, Int, Boolean, () -> Unit, Composer, Int, Unit> {
    override fun renderCard(
        modifier: Modifier,
        position: Int,
        selected: Boolean,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed

        // Only the modifier slot (4 changed, 2 same) and the onClick slot (2048 changed, 1024
        // same) feed the skip test. The body is skipped when those slots read 2 and 1024, bit 8192
        // is set, and the composer allows skipping.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(modifier)) 4 else 2) or changed
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or if (composer.changedInstance(onClick)) 2048 else 1024
        }
        if ((dirty and 0x2403) == 9218 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The large promo URL falls back to imageUrl when it is missing, while the small one
            // stays null.
            val imageUrlMedium = karaokeItem.images?.urlsByType
                ?.get(ImageType.PROMOLARGE.value) as String?
                ?: karaokeItem.imageUrl
            val imageUrlSmall = karaokeItem.images?.urlsByType
                ?.get(ImageType.PROMOSMALL.value) as String?
            composer.startReplaceGroup(-1511387434)
            // The click is rebuilt when onClick was reported as changed, or when onItemClick or
            // the item instance differs from last time.
            val shouldToggle = ((dirty and 0x1c00) == 2048) or composer.changed(onItemClick) or composer.changedInstance(karaokeItem)
            var shouldToggle2 = composer.rememberedValue()
            if (shouldToggle || shouldToggle2 === Composers.EMPTY) {
                shouldToggle2 = KaraokeItemClick(onClick, onItemClick, karaokeItem)
                composer.updateRememberedValue(shouldToggle2)
            }
            @Suppress("UNCHECKED_CAST")
            val cardClick = shouldToggle2 as () -> Unit
            composer.end(false)
            KaraokeItemCards.KaraokeItemCard(
                modifier,
                imageUrlMedium,
                imageUrlSmall,
                cardClick,
                composer,
                dirty and 14,
            )
        }
    }
}
