/*
 * Lists four tab screens, each pairing a drawable icon resource with a string label resource, in
 * the order Homepage, Explore, My Karaoke and Companion. The empty companion object gives a target
 * for companion extension functions.
 */
package com.valmeria.karaoke.mobile.ui.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valmeria.karaoke.mobile.R

enum class StingrayKaraokeTabScreen(
    @DrawableRes val iconId: Int,
    @StringRes val labelId: Int
) {
    Homepage(
        iconId = R.drawable.ic_nav_home,
        labelId = R.string.navigation_homepage
    ),
    ExplorePage(
        iconId = R.drawable.ic_nav_search,
        labelId = R.string.navigation_explore
    ),
    MyKaraokePage(
        iconId = R.drawable.ic_nav_media,
        labelId = R.string.navigation_my_karaoke
    ),
    CompanionPage(
        iconId = R.drawable.ic_nav_devices,
        labelId = R.string.navigation_companion,
    );

    companion object
}
