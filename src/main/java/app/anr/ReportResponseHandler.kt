/*
 * Handles the response to a report upload by removing each report in validReports through
 * ComposeStub.remove by id. Removal happens only when the response has no error and its JSON body
 * has "success" true. Both kind branches do this. Kind 0 also skips work while NavigationTarget is
 * shielded and passes other throwables to CrashShield; other kinds only swallow JSONException.
 */
package app.anr

import app.crash.ValidReport
import app.crash2.CrashShield
import app.network.CastingPlayerController
import app.network.ResponseCallback
import app.stub.ComposeStub
import org.json.JSONException

class ReportResponseHandler(val kind: Int, val validReports: List<ValidReport>):
    ResponseCallback {
    override fun onResponse(response: CastingPlayerController) {
        when (kind) {
            0 -> {
                val reports = validReports
                if (CrashShield.isShielded(NavigationTarget::class.java)) return
                try {
                    try {
                        // An error response returns before the body is read, so no report is
                        // removed.
                        if (response.error != null) return
                        val data = response.body
                        // org.json's getBoolean throws JSONException when "success" is missing or
                        // not a boolean; that is swallowed and nothing is removed.
                        if (data != null && data.getBoolean("success")) {
                            for (report in reports) {
                                ComposeStub.remove(report.id)
                            }
                        }
                    } catch (ignored: JSONException) {
                    }
                } catch (t: Throwable) {
                    CrashShield.shield(t, NavigationTarget::class.java)
                }
            }
            else -> {
                val reports = validReports
                try {
                    if (response.error != null) return
                    val data = response.body
                    if (data != null && data.getBoolean("success")) {
                        for (report in reports) {
                            ComposeStub.remove(report.id)
                        }
                    }
                    return
                } catch (ignored: JSONException) {
                    return
                }
            }
        }
    }
}
