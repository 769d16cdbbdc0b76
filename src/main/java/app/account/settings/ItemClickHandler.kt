/*
 * Turns a click on a karaoke item into a call to onSelect with the clicked item and a SourceLog
 * saying where the click came from. The log's source is the id of krkItem, which is fixed at
 * construction, not the id of the clicked item. The log's type is picked from kind. When that id
 * is null, no log is built and onSelect receives null as its second argument.
 */
package app.account.settings

import com.valmeria.kca.model.KaraokeItem
import com.valmeria.shared.logs.segment.songQueue.SourceType
import app.queuelog.SourceLog

/**
 * Implements (KaraokeItem) -> Unit, so an instance can be passed directly wherever a one-item
 * click callback is expected.
 */
class ItemClickHandler(
    val onSelect: Function2<KaraokeItem, SourceLog?, Unit>,
    val krkItem: KaraokeItem,
    val kind: Int,
) : (KaraokeItem) -> Unit {
    override fun invoke(arg1: KaraokeItem) {
        val itm = arg1

        // Only kind 1 maps to PROMO_BANNER; kinds 0 and 2 and any other value all log SWIMLANE.
        // For example, kind 1 with a krkItem id of "x" calls onSelect(clicked,
        // SourceLog(PROMO_BANNER, "x")).
        when (kind) {
            0 -> {
                val sorceId = krkItem.id
                val sorct = if (sorceId != null) {
                    SourceLog(
                    type = SourceType.SWIMLANE,
                    source = sorceId
                        )

            } else null

                onSelect(itm, sorct )
            }

            1 -> {
                val sorceId = krkItem.id
                val sorct = if (sorceId != null) {
                    SourceLog(
                        type = SourceType.PROMO_BANNER,
                        source = sorceId
                    )

                } else null

                onSelect(itm, sorct )
            }

            2 -> {
                val sorceId = krkItem.id
                val sorct = if (sorceId != null) {
                    SourceLog(
                        type = SourceType.SWIMLANE,
                        source = sorceId
                    )

                } else null

                onSelect(itm, sorct )
            }

            else -> {
                val sorceId = krkItem.id
                val sorct = if (sorceId != null) {
                    SourceLog(
                        type = SourceType.SWIMLANE,
                        source = sorceId
                    )

                } else null

                onSelect(itm, sorct )
            }
        }
    }
}
