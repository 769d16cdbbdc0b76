/*
 * Nine layout modes, each pairing WIDE, SQUARE or NARROW with ULTRA, NORMAL or COMPACT.
 */
package com.valmeria.karaoke.mobile.utils

enum class LayoutMode {
    WIDE_ULTRA,
    WIDE_NORMAL,
    WIDE_COMPACT,
    SQUARE_ULTRA,
    SQUARE_NORMAL,
    SQUARE_COMPACT,
    NARROW_ULTRA,
    NARROW_NORMAL,
    NARROW_COMPACT,
}
