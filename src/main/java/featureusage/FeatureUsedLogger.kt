/*
 * Logs a Parental Controls feature action. It builds the parameters, tracks them through
 * ComposeSlider, sends them to the holder's analytics client and prints them.
 */
package featureusage

import analytics.AnalyticsParamsBuilder
import analytics.LogStore
import ui.ComposeSlider

class FeatureUsedLogger(
    private val featureAction: String,
    private val holder: AnalyticsHolder,
) {
    fun log() {
        val param = AnalyticsParamsBuilder()

        param.put("Parental Controls", "feature_name")
        param.put(featureAction, "feature_action")

        ComposeSlider.track(param)

        // The client is created on first use and kept in the holder for later calls.
        if (holder.analyticsClient == null) {
            holder.analyticsClient = LogStore.create(holder.context)
        }

        holder.analyticsClient!!.log("Feature Used", param)
        println("========== FEATURE USED ==========  ${param.params.entries.joinToString { "${it.key}=${it.value}" }}\n")
    }
}
