/*
 * Keeps a weak-keyed set of objects whose code threw and, when reporting is allowed, analyzes the
 * throwable and saves a tagged crash report. Nothing is recorded until enabled is set true.
 */
package app.crash2

import D4.CrashSettings
import G4.ComposeHost
import H4.CrashReport
import app.crash.ReportTags
import java.util.Collections
import java.util.WeakHashMap

/** Remembers objects whose code has thrown and, when enabled, reports the throwable. */
object CrashShield {
    /**
     * Weak keys let recorded objects still be garbage collected, and lookups match by equals.
     */
    val shieldedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    var enabled = false

    fun shield(
        cause: Throwable?,
        o: Any,
    ) {
        if (!enabled) return
        shieldedObjects.add(o)

        if (CrashSettings.shouldReportToFirebase()) {
            ComposeHost.analyze(cause)
            CrashReport.build(cause, ReportTags.CrashShield).save()
        }
    }

    fun isShielded(o: Any): Boolean = shieldedObjects.contains(o)
}
