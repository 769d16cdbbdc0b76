/*
 * Each override in this class switches on the integer kind given at construction, so one class
 * supplies many unrelated behaviours. g and getIntegrations build per-kind objects, including a
 * read-only map of zeroed counters. f resets or fills a scope-like object. apply turns tracks,
 * times, headers, device info and subtitle settings into values or Bundles. applyTransferCurve
 * maps colour values through sRGB-style or parameterised curves. onToggle, only when enabled,
 * installs an uncaught-exception handler and uploads stored reports, uploads error reports, or
 * starts a periodic check.
 */
package app.crash

import android.os.Bundle
import app.anr.AnrHandler
import app.anr.AnrReporter
import app.colors.ApiRepository
import app.colors.TransferFunctions
import app.crash2.CrashShield
import app.player.DeviceInfo
import app.player.Header
import app.player.SubtitleConfig
import common.CacheReader
import container.ContainerFilter
import container.ContainerTrack
import errors.ErrorReport
import features.Checks
import features.Feature
import features.FeatureCallback
import features.PathOperation
import features.ReportFileFilter
import features.RuntimeChecks
import flags.InstrumentFlags
import handlers.ExceptionHandler
import instrument.ComposeStub
import io.sentry.DataCategory
import io.sentry.M0_2
import io.sentry.N0_2
import io.sentry.U0_2
import io.sentry.d0_2
import io.sentry.clientreport.ClientReportKey
import io.sentry.clientreport.DiscardReason
import io.sentry.protocol.t_2
import loaders.InstrumentLoader
import media.Filter2
import media.ShapeArcOperation
import network.Request
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import sdk.BatchTask
import sdk.RequestBatch
import sdk.RequestCallback
import sdk.Sdk
import sdk.SdkFlags
import sorting.ReportComparator
import stream.StreamFilter
import timeline.TimedItem
import timeline.TimelineDefaults
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * The instance holds no state but kind, and a kind that no branch names falls to the else branch;
 * for example kind 9 in apply casts its argument to SubtitleConfig.
 */
class SentryTaskDispatcher(val kind: Int) :
    FeatureCallback,
    N0_2,
    d0_2,
    io.sentry.util.c_2,
    CacheReader,
    ShapeArcOperation,
    ApiRepository {

    /**
     * Kinds 7 and 8 return a new object on each call; any other kind builds a counter map keyed by
     * every DiscardReason paired with every DataCategory.
     */
    override fun g(): Any? {
        return when (kind) {
            7 -> U0_2()
            8 -> io.sentry.metrics.b_2()
            else -> {
                val map = ConcurrentHashMap<ClientReportKey, AtomicLong>()
                for (reason in DiscardReason.values()) {
                    for (category in DataCategory.values()) {
                        map[ClientReportKey(reason.getReason(), category.getCategory())] =
                            AtomicLong(0)
                    }
                }
                // The read-only view stops keys being added or removed, while each AtomicLong
                // value can still be changed in place.
                Collections.unmodifiableMap(map)
            }
        }
    }

    /**
     * Returns null whatever the kind.
     */
    override fun h(): Any? = null

    /**
     * Kind 15 gets a ContainerFilter built from the default list and 16; every other kind gets a
     * StreamFilter, and each call creates a new array and filter.
     */
    override fun getIntegrations(): Array<Filter2> =
        when (kind) {
        15 -> { val k = ContainerFilter(TimelineDefaults.defaultList, 16); arrayOf<Filter2>(k) }
        else -> { val d = StreamFilter(); arrayOf<Filter2>(d) }
    }

    override fun f(m0: M0_2) {
        when (kind) {
        // Kind 5 clears every listed field and collection on the scope object.
        5 -> {
            m0.b = null
            m0.d = null
            m0.c = null
            m0.e.clear()
            val user = m0.f
            user.clear()
            // The user is cleared before observers are called, so each observer receives the
            // emptied object.
            m0.j.getScopeObservers().forEach { observer -> observer.h(user) }
            m0.g.clear()
            m0.h.clear()
            m0.i.clear()
            m0.a()
            m0.p.clear()
        }
        11 -> {
            m0.b(t_2.e)
        }
        13 -> {
            m0.f(io.sentry.android.replay.capture.o_2(m0, 2))
        }
        else -> {
            // The else branch writes two fixed key-value pairs through d.
            m0.d("manufacturer", "smcStore")
            m0.d("buildType", "release")
        }
        }
    }

    override fun apply(e: Any?): Any? {
        return when (kind) {
            // Kind 14 only casts, returning the same object; any other type throws
            // ClassCastException.
            14 -> e as ContainerTrack
            // An unset time is reported as 0
            17 -> { val i = e as TimedItem; if (i.timeUs == -0x7fffffffffffffffL) 0L else i.timeUs }
            // For example, name "a" and value "b" give the string "a: b".
            27 -> { val status = e as Header; "${status.name}: ${status.value}" }
            // Zero fields are left out of the Bundle, so a reader must treat a missing key as 0;
            // playbackType 1, minVolume 0 and maxVolume 10 yield only two keys.
            28 -> { val dur = e as DeviceInfo; Bundle().apply {
                val cpu = dur.playbackType
                if (cpu != 0) {
                    putInt(DeviceInfo.KEY_PLAYBACK_TYPE, cpu)
                }
                val memSysRel = dur.minVolume
                if (memSysRel != 0) {
                    putInt(DeviceInfo.KEY_MIN_VOLUME, memSysRel)
                }
                val memPss = dur.maxVolume
                if (memPss != 0) {
                    putInt(DeviceInfo.KEY_MAX_VOLUME, memPss)
                }
            } }
            else -> { val metadata = e as SubtitleConfig; Bundle().apply {
                putParcelable(SubtitleConfig.KEY_SOURCE, metadata.source)
                metadata.mimeType?.let { putString(SubtitleConfig.KEY_MIME_TYPE, it) }
                metadata.language?.let { putString(SubtitleConfig.KEY_LANGUAGE, it) }
                val defaultValue = metadata.selectionFlags
                if (defaultValue != 0) {
                    putInt(SubtitleConfig.KEY_SELECTION_FLAGS, defaultValue)
                }
                val parentDefaultValue = metadata.roleFlags
                if (parentDefaultValue != 0) {
                    putInt(SubtitleConfig.KEY_ROLE_FLAGS, parentDefaultValue)
                }
                metadata.label?.let { putString(SubtitleConfig.KEY_LABEL, it) }
                metadata.id?.let { putString(SubtitleConfig.KEY_ID, it) }
            } }
        }
    }

    override fun applyTransferCurve(linearValue: Double): Double {
        return when (kind) {
            // sRGB-style encoding and decoding curves, sign preserved
            18 -> { val value = linearValue; val negative = value < 0.0; val abs = if (negative) -value else value
                // Example: 0.5 is at or above the threshold, so pow(0.5, 0.41667) = 0.7492, minus
                // 0.05213 gives 0.6971, divided by 0.94787 gives 0.7354; below the threshold,
                // 0.001 becomes 0.001 / 0.0774 = 0.0129.
                val srgb = if (abs >= 0.0031308049535603718) (Math.pow(abs, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991 else abs / 0.07739938080495357
                // copySign restores the input sign, so -0.5 gives -0.7354.
                Math.copySign(srgb, value) }
            19 -> { val value = linearValue; val negative = value < 0.0; val abs = if (negative) -value else value
                // Example: 0.7354 is at or above 0.04045, so 0.94787 × 0.7354 + 0.05213 = 0.7492,
                // and 0.7492 raised to 2.4 gives 0.5, undoing kind 18.
                val linear = if (abs >= 0.04045) Math.pow(0.9478672985781991 * abs + 0.05213270142180095, 2.4) else 0.07739938080495357 * abs
                Math.copySign(linear, value) }
            // Kinds 20 and 21 share one parameter set, and 22 and 23 share the extended set; any
            // other kind returns the input unchanged.
            20 -> { val value = linearValue; TransferFunctions.forward(TransferFunctions.curveParams, value) }
            21 -> { val value = linearValue; TransferFunctions.inverse(TransferFunctions.curveParams, value) }
            22 -> { val value = linearValue; TransferFunctions.forwardExtended(TransferFunctions.extendedParams, value) }
            23 -> { val value = linearValue; TransferFunctions.inverseExtended(TransferFunctions.extendedParams, value) }
            else -> linearValue
        }
    }

    /**
     * Every branch acts only when enabled is true; a false toggle does nothing.
     */
    override fun onToggle(enabled: Boolean) {
        when (kind) {
        0 -> {
            if (enabled) {
                val handler = ExceptionHandler.lock
                // Holding the handler lock means two concurrent enables cannot both install a
                // handler; the later one logs "Already enabled!" instead.
                synchronized(handler) {
                    if (SdkFlags.isEnabled()) {
                        io.sentry.hints.i.D0()
                    }
                    if (ExceptionHandler.instance != null) {
                        io.sentry.config.a_2.a0("a5.a", "Already enabled!")
                    } else {
                        // The handler already set as default is handed to the new one before it
                        // replaces it.
                        val existingHandler = Thread.getDefaultUncaughtExceptionHandler()
                        val newHandler = ExceptionHandler(existingHandler)
                        ExceptionHandler.instance = newHandler
                        Thread.setDefaultUncaughtExceptionHandler(newHandler)
                    }
                }
                if (PathOperation.isEnabled(Feature.CrashShield)) {
                    InstrumentFlags.crashShieldEnabled = true
                    if (SdkFlags.isEnabled() && !RuntimeChecks.isRestricted()) {
                        val files = ComposeStub.getReportDir()
                            ?.listFiles(ReportFileFilter(3)) ?: arrayOf()
                        val validReports = mutableListOf<Request>()
                        for (file in files) {
                            val report = InstrumentLoader.load(file)
                            // Reports that fail isValid are skipped and get no request.
                            if (!report.isValid()) continue
                            val params = JSONObject()
                            try {
                                params.put("crash_shield", report.toString())
                                val endpoint = String.format("%s/instruments", Sdk.getPathPrefix())
                                val req = Request.newPost(
                                    null,
                                    endpoint,
                                    params,
                                    RequestCallback(report, 1)
                                )
                                validReports.add(req)
                            } catch (jsonEx: JSONException) { }
                        }
                        // A batch is validated and run on the SDK executor only when at least one
                        // request was built.
                        if (validReports.isNotEmpty()) {
                            val s = RequestBatch(validReports)
                            Checks.validate(s)
                            BatchTask(s).executeOnExecutor(Sdk.getExecutor())
                        }
                    }
                    // CrashShield.enabled is set even when the SDK is disabled or restricted and
                    // nothing is uploaded.
                    CrashShield.enabled = true
                }
                PathOperation.isEnabled(Feature.ThreadCheck)
            }
        }
        1 -> {
            if (enabled) {
                if (SdkFlags.isEnabled() && !RuntimeChecks.isRestricted()) {
                    val errorDir = ComposeStub.getReportDir()
                    // When getReportDir returns null, an empty array is used and no reports are
                    // collected.
                    val files: Array<File> = if (errorDir == null) arrayOf() else errorDir.listFiles(ReportFileFilter(4))
                    val reports = mutableListOf<ErrorReport>()
                    for (file in files) {
                        val rawReport = ErrorReport()
                        rawReport.filename = file.name
                        val data = ComposeStub.readReport(rawReport.filename)
                        if (data != null) {
                            // A file read without a timestamp gets 0 through optLong, so only
                            // files with no data at all keep timestamp unset.
                            rawReport.timestamp = data.optLong("timestamp", 0)
                            rawReport.errorMessage = data.optString("error_message", null)
                        }
                        // Only reports with both a message and a timestamp are kept.
                        if (rawReport.errorMessage != null && rawReport.timestamp != null) {
                            reports.add(rawReport)
                        }
                    }
                    // Sorting happens before the cap, so the comparator decides which reports
                    // survive; with 1200 reports, the first 1000 after sorting are sent.
                    reports.sortWith(ReportComparator(19))
                    // At most 1000 reports are sent
                    val params = JSONArray()
                    for (i in reports.indices) {
                        if (i >= 1000) break
                        params.put(reports[i])
                    }
                    // sendReports is called even when the array is empty.
                    ComposeStub.sendReports("error_reports", params, RequestCallback(reports, 2))
                }
            }
        }
        else -> {
            if (enabled) {
                val handler = AnrHandler::class.java
                synchronized(handler) {
                    // Nothing runs while CrashShield reports this class as crashing.
                    if (!CrashShield.isCrashing(handler)) {
                        try {
                            // getAndSet makes startup happen once only; a second enable sees true
                            // and leaves the synchronized block.
                            if (AnrHandler.started.getAndSet(true)) return@synchronized
                            if (SdkFlags.isEnabled()) {
                                AnrHandler.prepare()
                            }
                            val reporter = AnrReporter::class.java
                            if (!CrashShield.isCrashing(reporter)) {
                                try {
                                    // The check task runs at once and then 500 ms after each run
                                    // ends.
                                    AnrReporter.executor.scheduleWithFixedDelay(AnrReporter.checkTask, 0L, 500L, TimeUnit.MILLISECONDS)
                                } catch (error: Throwable) {
                                    // A failure while scheduling is passed to CrashShield with
                                    // AnrReporter's class, so it does not stop the outer block.
                                    CrashShield.handle(error, reporter)
                                }
                            }
                        } catch (error: Throwable) {
                            // Any other failure during startup is passed to CrashShield with
                            // AnrHandler's class.
                            CrashShield.handle(error, handler)
                        }
                    }
                }
            }
        }
    }
    }

}
