/*
 * Lists where a song queue came from; the companion object is empty.
 */
package com.valmeria.shared.logs.segment.songQueue

enum class SourceType {
    SWIMLANE,
    PAGE,
    PLAYER,
    DEEP_LINK,
    PROMO_BANNER;

    companion object
}
