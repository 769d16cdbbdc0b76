/*
 * Logs screen-view analytics and skips a repeat of the last screen unless forced. Each view gets a
 * new UUID and also sends the previous one, which is kept in a companion field shared by all
 * instances. Logging runs on an IO coroutine that creates the LogStore on first use.
 */
package app.tracking

import android.content.Context
import app.analytics.AnalyticsParamsBuilder
import app.analytics.LogStore
import app.constants.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID

class NavigationHelper(val context: Context){
    private var tracker : LogStore? = null
    private var currentScreenName = ""

    companion object {
        var currentNavigationUid: UUID? = null
    }

    fun trackNavigation(
        screenName: String,
        swimlaneId: String? = null,
        forceTrigger: Boolean = false,
    ) {
        if (screenName.isEmpty()) return

        if (screenName != currentScreenName || forceTrigger) {
            val uid = UUID.randomUUID()
            val params = AnalyticsParamsBuilder().apply {
                setScreenName(screenName)
                // Before any view is tracked the uid is null, so the string "null" is sent.
                put(currentNavigationUid.toString(), "previous_navigation_uid")
                Constants.commonParams.putNavigationUid(this)
                put(uid, "navigation_uid")
                swimlaneId?.let { put(it, "swimlane_id") }
            }
            // Set before the coroutine runs, so the next call links to this uid.
            currentNavigationUid = uid
            CoroutineScope(Dispatchers.IO).launch {
                if( tracker == null)  tracker = LogStore.create(context)
                tracker!!.logScreen(screenName, params)

                println("========== SCREEN VIEWED: $screenName ========== ${
                    params.properties
                        .entries.joinToString(separator = ", ") {
                            (key, value) ->
                        "$key=$value"
                    }}\n")
            }

            // Set right away, so a repeat call with the same name is skipped.
            currentScreenName = screenName
        }
    }
}
