/*
 * Small helpers for the account settings screen: a hook that re-reads the view model's state, a
 * holder describing an external page, and a navigation extension that opens such a page in the
 * browser.
 */
package app.account

import android.content.Intent
import android.net.Uri
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.navigation.NavigationType

/**
 * No purchase is running (any more): the user's login and subscription state is read again, since
 * a purchase that just ended may have changed it.
 */
fun storeStartup(viewModel: AccountSettingsViewModel) {
    viewModel.refreshState()
}

/**
 * A web page the app opens outside itself: [titleRes] names it, [url] is its address,
 * [inApp] whether it should be shown inside the app (this build opens every page in the browser).
 */
class WebUrlRepository(val titleRes: Int, val url: String, val inApp: Boolean)

/** Opens the page in the browser, from the main navigation's context. */
fun AppNavigationManager.open(page: WebUrlRepository) {
    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work from the controller's context even when that
     * context is not an activity.
     */
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(page.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    getController(NavigationType.MAIN).context.startActivity(intent)
}
