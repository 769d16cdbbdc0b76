/*
 * Five access states for a karaoke asset, declared in order; None comes first, with ordinal zero.
 */
package com.valmeria.karaoke.mobile.enum_

enum class KaraokeAssetAccess {
    None,
    InSubscription,
    Purchased,
    Showcase,
    Sample,
}
