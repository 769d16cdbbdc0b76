/*
 * Scans the activity manager's processes in error state for a not-responding entry with this app's
 * uid and captures the main thread's stack as a JSON array of frame strings. It saves an ANR
 * report only when that stack differs from the last one saved and ComposeStub.isBlocked returns
 * true for the main thread. lastStack carries state between calls. Throwables are handed to
 * CrashShield, and the scan is skipped while the class is shielded.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.crash2.CrashShield
import app.report.CrashReport
import app.stub.ComposeStub
import app.tasks.DispatchTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

object AnrReporter {
    val myUid: Int = Process.myUid()
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Holds the JSON of the last saved stack, so a later scan that finds the same stack saves
     * nothing.
     */
    var lastStack: String = ""
    val detectorTask = DispatchTask(15)

    fun reportAnr(activityManager: ActivityManager?) {
        if (CrashShield.isShielded(AnrReporter::class.java)) return
        try {
            // A null manager makes the !! throw NullPointerException, which the catch hands to
            // CrashShield; a null list simply ends the scan.
            val processesInErrorState = activityManager!!.processesInErrorState ?: return
            for (processErrorStateInfo in processesInErrorState) {
                if (processErrorStateInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                    && processErrorStateInfo.uid == myUid
                ) {
                    val mainThread = Looper.getMainLooper().thread
                    val mainStackTrace = mainThread.stackTrace
                    val jsonArray = JSONArray()
                    for (stackTraceElement in mainStackTrace) {
                        jsonArray.put(stackTraceElement.toString())
                    }
                    val stackJson = jsonArray.toString()
                    // lastStack changes only when a report is actually saved.
                    if (stackJson != lastStack && ComposeStub.isBlocked(mainThread)) {
                        lastStack = stackJson
                        CrashReport.buildAnr(processErrorStateInfo.shortMsg, stackJson).save()
                    }
                }
            }
        } catch (t: Throwable) {
            CrashShield.shield(t, AnrReporter::class.java)
        }
    }
}
