/*
 * Pairs a SourceType with its source string, and equality compares both fields.
 */
package app.queuelog

import com.valmeria.shared.logs.segment.songQueue.SourceType

data class SourceLog(
    val type: SourceType,
    val source: String,
)
