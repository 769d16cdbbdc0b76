/*
 * Walks the builder's params and fails fast through require, so a call that passes returns nothing
 * and leaves params untouched.
 */
package validation

import analytics.AnalyticsParamsBuilder

/**
 * Checks an event before it is stored: every key must be non-blank and every value present
 * (callers leave a key out rather than send a null). Keys are taken as they are, trailing spaces
 * included. Throws IllegalArgumentException for the first entry that fails.
 */
fun AnalyticsParamsBuilder.validate() {
    // An empty params map passes; when several entries fail, the map's iteration order decides
    // which one is reported.
    for ((key, value) in params) {
        require(key.isNotBlank()) { "Event property with a blank key" }
        require(value != null) { "Event property \"$key\" has no value" }
    }
}
