/*
 * Classifies the running device from the application's current configuration, for reporting to the
 * login flow.
 */
package app.core

import android.content.res.Configuration

/**
 * The kind of device the app runs on, as the TV-to-web login reports it: "tv" under a television
 * UI mode, "tablet" from a smallest width of 600dp, else "mobile".
 */
fun DeviceIdentifier.deviceType(): String {
    val configuration = appContext.resources.configuration
    return when {
        (configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION -> "tv"
        configuration.smallestScreenWidthDp >= 600 -> "tablet"
        else -> "mobile"
    }
}
