/*
 * Lists why content ended: completed, skipped, stopped, changed or removed.
 */
package com.valmeria.shared.logs.segment.player

enum class ContentCompletedReason {
    COMPLETED,
    SKIPPED,
    STOPPED,
    SONG_CHANGED,
    REMOVED_FROM_QUEUE
}
