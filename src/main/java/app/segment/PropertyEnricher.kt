/*
 * Hands the event's property object to Constants.addCommonParams, which fills it in place; nothing
 * is returned.
 */
package app.segment

import app.constants.Constants
import c7.v_2

object PropertyEnricher {
    /**
     * Adds the shared properties to an event before it is sent.
     */
    fun enrich(properties: v_2) {
        Constants.addCommonParams(properties)
    }
}
