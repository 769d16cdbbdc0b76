/*
 * Shares one Context and a lazily created analytics client between loggers.
 */
package featureusage

import analytics.LogStore
import android.content.Context

class AnalyticsHolder(val context: Context) {
    var analyticsClient: LogStore? = null
}
