/*
 * Assigns entry and exit timings to items arranged as consecutive rows of columnCount items,
 * writing start, offset, position and span on each item's values. The first row enters in a
 * cascade spaced 100 apart ahead of the first deadline. The last row exits at the end of the
 * layout. Each row in between hands every column over to the same column of the next row along a
 * clamped line of column index against time. toString lists bounds.items one per line.
 */
package app.timeline

import app.config.TimingConfig
import app.lyrics.Lyric
import app.timing.TimingBounds
import app.timing.TimingItem

class TimingLayout {
    lateinit var timingConfig: TimingConfig
    var rowCount: Int = 0
    var isSorted: Boolean = false
    var lyric: Lyric? = null
    lateinit var entries: List<TimingItem>
    var offsetIndex = 0
    lateinit var bounds: TimingBounds
    var minStart = 0
    var maxEnd = 0

    /**
     * Rows are visited in order because each pass sets the next row's start and offset before that
     * row gets its own span and position.
     */
    fun layout(columnCount: Int, itemList: ArrayList<TimingItem>) {
        // Zero passes this check but fails the require below, which runs only after itemList[0] is
        // read; an empty list therefore throws IndexOutOfBoundsException first.
        if (columnCount < 0) return
        val firstDeadline = itemList[0].values.deadline
        // Reading the lateinit property fails early while no timing configuration is set.
        timingConfig
        // The window opens 1400 before the first deadline and closes 700 after the last item's
        // end(); layoutStart may be negative.
        val layoutStart = firstDeadline - 1400
        val layoutEnd = itemList[itemList.size - 1].values.end() + 700
        // Size of the current row: columnCount, or the whole list when it is shorter.
        var totalCount = if (itemList.size < columnCount) itemList.size.coerceAtLeast(0) else columnCount
        val maxIndex = itemList.size - 1
        require(columnCount > 0) { "Step must be positive, was: $columnCount." }
        // With 7 items and columnCount 3, maxIndex 6 gives 6 - 0 = 6, so rows start at 0, 3 and 6.
        val lastRowStart = when {
            maxIndex <= 0 -> maxIndex
            else -> maxIndex - (maxIndex % columnCount)
        }
        var rowStart = 0
        while (rowStart <= lastRowStart) {
            val rowIndex = rowStart / columnCount
            val nextRowStart = rowStart + columnCount
            val remaining = itemList.size - nextRowStart
            // With 7 items in rows of 3, the row starting at 3 sees a next row of 1, and the row
            // at 6 sees 0.
            val nextTotalCount = if (remaining < columnCount) remaining.coerceAtLeast(0) else columnCount
            if (rowIndex == 0) {
                // First row: position entry items in a staggered cascade.
                for (currentRowOffsetI in 0 until totalCount) {
                    itemList[currentRowOffsetI].values.apply {
                        val staggered = 100 * currentRowOffsetI + layoutStart
                        start = staggered
                        var clipEnd: Int
                        // A negative time is clamped to 0 and the 400 entry shrinks by the
                        // overflow (1 at least once the overflow passes 400): a first deadline of
                        // 1200 gives layoutStart -200, so items 0, 1 and 2 all start at 0 with
                        // offsets 200, 300 and 400.
                        if (staggered < 0) {
                            clipEnd = 400 + staggered
                            start = 0
                            if (clipEnd < 0) {
                                clipEnd = 1
                            }
                        } else {
                            clipEnd = 400
                        }
                        offset = clipEnd
                    }
                }
            }
            // A list no longer than columnCount is first and last row at once, so it gets both the
            // cascade and the exit before the break.
            if (rowIndex == (itemList.size - 1) / columnCount) {
                // Last overall row: position exit items at the end of the layout
                var lastIdx = 0
                while (lastIdx < totalCount) {
                    itemList[rowStart + lastIdx].values.apply {
                        position = layoutEnd
                        span = 700
                        val currentEnd = end()
                        val entryStart = start
                        val exitStart = entryStart + 400
                        // If end() falls before start + 1100, the exit moves to start + 400, or to
                        // end() as read after that change when that is later.
                        if (currentEnd < entryStart + 1100) {
                            position = exitStart
                            if (exitStart < end()) {
                                position = end()
                            }
                        }
                    }
                    ++lastIdx
                }
                break
            }
            // Following rows: hand each item over to the item in the same column of the next row.
            val totalAnimationEnd = itemList[rowStart + totalCount - 1].values.end() + 700
            var anchorTime = itemList[nextRowStart].values.deadline - 1400
            var initialCapped = totalCount - 1
            var measuredSlope: Double
            var slope: Double
            // Overlap fits totalCount - 1 columns into it, clamped to 0.001–0.004: 3 columns, end
            // 5000 and anchor 4500 give 2/500 = 0.004, the anchor moves to 5000, and intercept = 2
            // - 5000 * 0.004 = -18. A slope below 0.001, or no overlap (0.003), instead puts
            // column 0 at the unchanged anchor.
            if (anchorTime < totalAnimationEnd) {
                measuredSlope = initialCapped.toDouble() / (totalAnimationEnd - anchorTime)
                if (measuredSlope < 0.001) {
                    slope = 0.001
                    initialCapped = 0
                } else {
                    slope = if (measuredSlope > 0.004) 0.004 else measuredSlope
                    anchorTime = totalAnimationEnd
                }
            } else {
                slope = 0.003
                measuredSlope = slope
                initialCapped = 0
            }
            var intercept = initialCapped - anchorTime * slope
            val minDisplayCount = if (totalCount < nextTotalCount) totalCount else nextTotalCount
            for (idx in 0 until minDisplayCount) {
                val current = itemList[rowStart + idx].values
                current.span = 700
                var exitTime = current.end() + 700
                val next = itemList[nextRowStart + idx].values
                next.offset = 400
                val nextDeadline = next.deadline
                var entryLimit = nextDeadline - 1400
                // The 700 exit would run past the next item's 1400 lead-in, so a quarter of the
                // gap becomes both span and offset: end 3000 and deadline 4000 give width 500,
                // span and offset 250, and a next start of 4000 - 500 - 250 = 3250.
                if (exitTime > entryLimit) {
                    // Overlapping items share the gap between them.
                    val consonantWidth = (nextDeadline - current.end()) / 2
                    val halfWidth = consonantWidth / 2
                    current.span = halfWidth
                    next.offset = halfWidth
                    val currentEnd = current.end()
                    val currentSpan = current.span
                    val nextStart = next.deadline - consonantWidth - next.offset
                    // The span terms cancel, so position becomes the end() value read after span
                    // was changed.
                    current.position = currentEnd + currentSpan - currentSpan
                    next.start = nextStart
                } else {
                    val dIdx = idx.toDouble()
                    // Line time for this column: intercept -18 and slope 0.004 give 4500 for
                    // column 0.
                    var placement = ((dIdx - intercept) / slope).toInt()
                    // A time past the lead-in limit re-anchors the line at entryLimit with
                    // measuredSlope for later columns. Otherwise exitTime becomes the later of the
                    // line time and end() + 700; end 3000 and time 4500 give 4500.
                    if (placement > entryLimit) {
                        intercept = dIdx - entryLimit * measuredSlope
                        placement = ((dIdx - intercept) / measuredSlope).toInt()
                        exitTime = entryLimit
                        slope = measuredSlope
                    } else if (placement >= exitTime) {
                        exitTime = placement
                    } else {
                        placement = exitTime
                    }
                    // The 700 exit ends at exitTime, so 4500 gives position 3800.
                    current.position = exitTime - 700
                    // The next item starts at exitTime once that reaches its limit, otherwise at
                    // the earlier of placement and the limit; limit 5100 and placement 4500 give
                    // 4500.
                    if (exitTime >= entryLimit) {
                        entryLimit = exitTime
                    } else if (placement < entryLimit) {
                        entryLimit = placement
                    }
                    next.start = entryLimit
                }
            }
            val maxDisplayCount = if (totalCount > nextTotalCount) totalCount else nextTotalCount
            // Columns that exist in only one of the two rows use the line time alone: a
            // current-only item exits no earlier than end() + 700, and a next-only item enters no
            // later than deadline - 1400.
            for (r in minDisplayCount until maxDisplayCount) {
                var rowPosition = ((r - intercept) / slope).toInt()
                if (r < totalCount) {
                    itemList[rowStart + r].values.apply {
                        span = 700
                        val currentEnd = end()
                        val currentSpan = span
                        var exitTime = currentEnd + currentSpan
                        if (rowPosition >= exitTime) {
                            exitTime = rowPosition
                        }
                        position = exitTime - currentSpan
                    }
                }
                if (r < nextTotalCount) {
                    itemList[nextRowStart + r].values.apply {
                        offset = 400
                        val entryLimit = deadline - 1400
                        if (rowPosition >= entryLimit) {
                            rowPosition = entryLimit
                        }
                        start = rowPosition
                    }
                }
            }
            // The next row becomes current, keeping the start and offset set in this pass.
            totalCount = nextTotalCount
            rowStart = nextRowStart
        }
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        // bounds is lateinit, so calling this before it is assigned throws
        // UninitializedPropertyAccessException.
        for (timingItem in bounds.items) {
            stringBuilder.append(timingItem.toString())
            stringBuilder.append('\n')
        }
        return stringBuilder.toString()
    }
}
