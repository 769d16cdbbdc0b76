/*
 * Enumerates six navigation item types, from None to Close.
 */
package com.valmeria.karaoke.mobile.ui.composables

enum class NavigationItemType {

    None,

    Back,

    Clear,

    Minimize,

    SongQueue,

    Close
}
