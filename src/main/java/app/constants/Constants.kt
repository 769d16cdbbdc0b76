/*
 * Copies the shared analytics properties, stamped with the current navigation uid, into each
 * event's parameters through a single CommonParams instance.
 */
package app.constants

import analytics.SegmentContext
import app.analytics.AnalyticsParamsBuilder
import app.tracking.NavigationHelper

object Constants {
    val commonParams = CommonParams()

    /**
     * Adds the shared properties to an event just before it is stored.
     */
    fun addCommonParams(params: AnalyticsParamsBuilder) {
        // Every event goes through the same CommonParams object, which holds no state of its own.
        commonParams.putNavigationUid(params)
    }

    class CommonParams {
        /**
         * Nothing is added unless the shared map already has entries (the login fills it). When
         * it does, "navigation_uid" is written into that shared map itself before it is copied
         * into params.
         */
        fun putNavigationUid(params: AnalyticsParamsBuilder) {
            val shared = SegmentContext.properties
            if (shared.isNotEmpty()) {
                // The key is overwritten on every call, so the map always carries the uid current
                // at the latest event.
                shared["navigation_uid"] = NavigationHelper.currentNavigationUid.toString()
                params.putAll(shared)
            }
        }
    }
}
