/*
 * Reads SegmentContext.properties again on every access, so callers always get its current map.
 */
package app.session

import analytics.SegmentContext

object SessionProperties {
    /**
     * The properties that every analytics event shares.
     */
    val values: Map<String, Any>
        get() = SegmentContext.properties
}
