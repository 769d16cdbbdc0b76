/*
 * Records one method's analytics parameters. After ComposeSlider.populate runs on them, they are
 * logged under methodName to a LogStore kept in call.e. Every entry is then printed to standard
 * output after a banner.
 */
package net.elvavex

import analytics.AnalyticsParamsBuilder
import analytics.LogStore
import android.content.Context
import app.lyrics.SwitchFunction
import io.sentry.L0_2
import ui.ComposeSlider

class LogCacheDump(
    private val params: AnalyticsParamsBuilder,
    private val call: L0_2,
    private val methodName: String
) {
    fun dump() {
        ComposeSlider.populate(params)
        // The log store is created lazily from the holder's context.
        if (call.e as LogStore? == null) {
            // Later dumps on the same holder reuse this store while call.e stays set.
            call.e = LogStore.create(call.d as Context)
        }
        (call.e as LogStore?)!!.log(methodName, params)

        // Entries are joined with joinToString's default comma separator, and each one is
        // formatted by SwitchFunction(8).
        val parts = params.data.entries.joinToString(transform = SwitchFunction(8))
        println("========== $methodName ==========  $parts\n")
    }
}
