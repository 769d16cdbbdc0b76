/*
 * Performs one job per call, chosen by kind, with target cast to whatever that job needs. Kind 0
 * comes from the View constructor: it renders the weakly held view into a small JPEG and returns
 * it as a Base64 string, which SkipTimerTask waits on. Kind 1 returns a named SharedPreferences
 * file. Kind 2 fetches a JSON config and stamps it with the fetch time. Every other kind makes a
 * billing connection attempt: it probes the highest supported API level for subscriptions and for
 * in-app items, sets capability flags and the connection state on the client, logs the outcome and
 * reports a result through the BillingConnectTask.
 */
package app.tasks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.DeadObjectException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.util.JsonReader
import android.view.View
import com.google.android.gms.internal.play_billing.T1_2
import com.google.android.gms.internal.play_billing.b_2
import com.google.android.gms.internal.play_billing.d_2
import com.google.android.gms.internal.play_billing.j2_2
import com.google.android.gms.internal.play_billing.n0_2
import config.ConfigParser
import config.ConfigResult
import config.HttpResponse
import config.LogStore
import util.StreamUtils
import billing.BillingClientImpl
import billing.BillingConnectTask
import billing.BillingErrors
import billing.BillingResults
import listener.BillingSetupListener
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

// Runs one of several background jobs, chosen by kind
class WorkCallable(val target: Any, val kind: Int) : Callable<Any?> {

    /**
     * The view is held weakly, so a pending screenshot does not keep a detached view tree alive.
     * Once the view has been collected, kind 0 returns an empty string.
     */
    constructor(rootView: View) : this(WeakReference(rootView), 0)

    @Throws(IOException::class)
    override fun call(): Any? {
        when (kind) {
            0 -> {
                var str = ""
                val view = (target as WeakReference<*>).get() as View?
                if (view != null && view.width != 0 && view.height != 0) {
                    // RGB_565 stores two bytes per pixel, and JPEG quality 10 keeps the output
                    // small. A 1080×1920 view still needs about 4.1 MB of bitmap memory before
                    // compression.
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
                    val canvas = Canvas(bitmap)
                    view.draw(canvas)
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream)
                    str = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2)
                }
                return str
            }
            1 -> return (target as Context).getSharedPreferences("google_sdk_flags", 0)
            2 -> {
                val logStore = target as LogStore
                var httpResponse: HttpResponse? = null
                try {
                    // The finally below closes the response quietly whether parsing succeeds or
                    // throws. An IOException from execute or from reading propagates to the
                    // caller.
                    httpResponse = logStore.client.execute()
                    val inputStream = httpResponse.body
                    val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                    val jsonReader = JsonReader(bufferedReader)
                    // Lenient mode lets the reader accept input that strict JSON parsing would
                    // reject.
                    jsonReader.setLenient(true)
                    val createReaderMap = try {
                        ConfigParser.readMap(jsonReader)
                    } finally {
                        bufferedReader.close()
                    }
                    // The fetch time in epoch milliseconds is put after parsing, so it replaces
                    // any timestamp key that came from the server.
                    createReaderMap.put("timestamp", System.currentTimeMillis())
                    return ConfigResult(createReaderMap)
                } finally {
                    StreamUtils.closeQuietly(httpResponse)
                }
            }
            else -> {
                val billingConnectTask = target as BillingConnectTask
                val client = billingConnectTask.client as BillingClientImpl
                // A connection state of 3 ends the attempt at once with null and no report.
                // Otherwise the state seen here is kept and later chooses the logging form.
                val initialState = synchronized(client.lock) {
                    if (client.connectionState == 3) {
                        return null
                    }
                    client.connectionState
                }
                val deviceId: String? = null
                val bundle: Bundle?
                if (!TextUtils.isEmpty(deviceId)) {
                    bundle = Bundle()
                    bundle.putString("accountName", deviceId)
                    n0_2.b(bundle, client.versionName, client.sdkExtras)
                } else {
                    bundle = null
                }
                var code = 0
                var failureReason = 0
                var logVariant = 0
                var errorDetail: String? = null
                var error: Exception? = null
                // The labeled blocks provide early exits. Returning from connect falls through to
                // the exception handling below. Returning from checkSupport skips that handling,
                // keeping code as the probes left it.
                run checkSupport@{
                    run connect@{
                        var service: d_2? = null
                        try {
                            // When the service read under the lock comes back null, the query
                            // block is skipped: state becomes 0 and the service-missing result is
                            // logged and reported.
                            service = synchronized(client.lock) { client.service }
                        } catch (e2: Exception) {
                            error = e2
                            return@connect
                        }
                        if (service != null) {
                            run query@{
                                var listener: BillingSetupListener? = null
                                try {
                                    val packageName = client.context.packageName
                                    // Check subscription support
                                    var maxSubVersion = 0
                                    // The loop probes levels from 23 down to 3 and stops at the
                                    // first that answers 0, which is the highest level supported.
                                    // If no level answers 0, maxSubVersion stays 0.
                                    for (i in 23 downTo 3) {
                                        // Without a bundle, the level, package name and item type
                                        // are written into a request, and the first int of the
                                        // reply is taken as the result code.
                                        val resultCode = if (bundle == null) {
                                            val binder = service as b_2
                                            val request = binder.U1()
                                            request.writeInt(i)
                                            request.writeString(packageName)
                                            request.writeString("subs")
                                            val reply = binder.V1(request, 1)
                                            val res = reply.readInt()
                                            reply.recycle()
                                            res
                                        } else {
                                            (service as b_2).W1(i, packageName, "subs", bundle)
                                        }

                                        if (resultCode == 0) {
                                            n0_2.e("BillingClient", "highestLevelSupportedForSubs: $i")
                                            maxSubVersion = i
                                            break
                                        }
                                    }
                                    // For example, if levels 23 to 8 fail and 7 answers 0,
                                    // maxSubVersion is 7, subscriptions count as supported and
                                    // failureReason becomes 1.
                                    client.subscriptionsSupported = maxSubVersion >= 3

                                    if (maxSubVersion < 3) {
                                        n0_2.e("BillingClient", "In-app billing API does not support subscription on this device.")
                                        failureReason = 9
                                    } else {
                                        failureReason = 1
                                    }

                                    // Check in-app version
                                    for (i in 23 downTo 3) {
                                        // code holds the answer for the last level tried, so after
                                        // the loop it is 0 only when some level succeeded.
                                        code = if (bundle == null) {
                                            val binder = service as b_2
                                            val request = binder.U1()
                                            request.writeInt(i)
                                            request.writeString(packageName)
                                            request.writeString("inapp")
                                            val reply = binder.V1(request, 1)
                                            val res = reply.readInt()
                                            reply.recycle()
                                            res
                                        } else {
                                            (service as b_2).W1(i, packageName, "inapp", bundle)
                                        }
                                        if (code == 0) {
                                            client.inAppApiLevel = i
                                            n0_2.e("BillingClient", "mHighestLevelSupportedForInApp: $i")
                                            break
                                        }
                                    }

                                    // The level is read back from the client, so a probe in which
                                    // no level succeeded leaves whatever value the client already
                                    // held.
                                    val maxInAppVersion = client.inAppApiLevel
                                    // Each flag is true when the level reaches its threshold.
                                    // Level 17, for example, sets the flags for 17 and below and
                                    // clears those for 19, 20 and 21.
                                    client.apply {
                                        supportsLevel21 = maxInAppVersion >= 21
                                        supportsLevel20 = maxInAppVersion >= 20
                                        supportsLevel19 = maxInAppVersion >= 19
                                        supportsLevel17 = maxInAppVersion >= 17
                                        supportsLevel16 = maxInAppVersion >= 16
                                        supportsLevel15 = maxInAppVersion >= 15
                                        supportsLevel14 = maxInAppVersion >= 14
                                        supportsLevel9 = maxInAppVersion >= 9
                                        supportsLevel6 = maxInAppVersion >= 6
                                    }

                                    if (maxInAppVersion < 3) {
                                        n0_2.f("BillingClient", "In-app billing API version 3 is not supported on this device.")
                                        failureReason = 36
                                    }

                                    // A failed in-app probe sets state 0 and leaves the query
                                    // block with a nonzero code. That path skips the exception
                                    // handling below and ends in the failure report.
                                    if (code != 0) {
                                        // logVariant is 0 when the attempt began in state 1 and 1
                                        // otherwise. It picks which of the two logging forms runs
                                        // at the end.
                                        logVariant = if (initialState == 1) 0 else 1
                                        client.setState(0)
                                        return@query
                                    }
                                    // The state is checked again under the lock, since the probes
                                    // ran outside it. On success the state becomes 2 and the
                                    // stored setup listener is taken.
                                    listener = synchronized(client.lock) {
                                        if (client.connectionState == 3) {
                                            return null
                                        }
                                        logVariant = if (initialState == 1) 0 else 1
                                        client.setState(2)
                                        client.setupListener
                                    }
                                } catch (e4: Exception) {
                                    error = e4
                                    return@connect
                                }
                                if (listener != null) {
                                    try {
                                        // The listener is called outside the lock, with the
                                        // level-21 flag as its argument.
                                        listener.onSetupFinished(client.supportsLevel21)
                                    } catch (e4: Exception) {
                                        error = e4
                                        return@connect
                                    }
                                }
                            }
                            errorDetail = null
                            return@checkSupport
                        }
                        // Reached only when the service reference was null. An exception here is
                        // handled like one from the probes.
                        try {
                            client.setState(0)
                            val serviceMissing = BillingResults.serviceMissing
                            client.logFailure(119, 6, serviceMissing)
                            billingConnectTask.notifyResult(serviceMissing)
                            return null
                        } catch (e3: Exception) {
                            error = e3
                        }
                    }

                    // Every exception caught above ends here: state goes to 0, code to 6, and the
                    // exception's type picks failureReason.
                    logVariant = if (initialState == 1) 0 else 1
                    n0_2.g("BillingClient", "Exception while checking if billing is supported; try to reconnect", error)

                    // DeadObjectException is a RemoteException, so it is checked first
                    failureReason = when (error) {
                        is DeadObjectException -> 101
                        is RemoteException -> 100
                        is SecurityException -> 102
                        else -> 42
                    }

                    // Only the catch-all reason 42 carries a text description of the error.
                    errorDetail = if (failureReason == 42) {
                        BillingErrors.describe(error)
                    } else {
                        null
                    }

                    client.setState(0)
                    code = 6
                }

                // Success and failure each log in one of two forms, chosen by logVariant, and then
                // report a result. A throw while logging is itself logged and never prevents the
                // report.
                if (code == 0) {
                    if (1 != logVariant) {
                        try {
                            client.logSuccess(BillingErrors.successEntry(6))
                        } catch (e3: Throwable) {
                            n0_2.g("BillingClient", "Unable to log.", e3)
                        }
                    } else {
                        try {
                            val logger = client.logger
                            val c = j2_2.o()
                            val r = T1_2.r()
                            r.d()
                            T1_2.p(r.e as T1_2, 0)
                            c.d()
                            j2_2.n(c.e as j2_2, r.b() as T1_2)
                            logger.log(c.b() as j2_2)
                        } catch (e4: Throwable) {
                            n0_2.g("BillingClient", "Unable to log.", e4)
                        }
                    }
                    billingConnectTask.notifyResult(BillingResults.setupOk)
                } else {
                    val billingResult = BillingResults.setupFailed

                    if (1 != logVariant) {
                        try {
                            client.logFailureDetail(failureReason, 6, billingResult, errorDetail)
                        } catch (e5: Throwable) {
                            n0_2.g("BillingClient", "Unable to log.", e5)
                        }
                    } else {
                        try {
                            val r = T1_2.r()
                            r.d()
                            T1_2.p(r.e as T1_2, billingResult.code)
                            r.d()
                            T1_2.o(r.e as T1_2, billingResult.message)
                            r.e(failureReason)
                            if (errorDetail != null) {
                                r.d()
                                T1_2.n(r.e as T1_2, errorDetail)
                            }
                            val logger = client.logger
                            val c = j2_2.o()
                            val entry = r.b() as T1_2
                            c.d()
                            j2_2.n(c.e as j2_2, entry)
                            logger.log(c.b() as j2_2)
                        } catch (e6: Throwable) {
                            n0_2.g("BillingClient", "Unable to log.", e6)
                        }
                    }

                    // A failure always reports setupFailed, the same result whose code and message
                    // were logged above.
                    billingConnectTask.notifyResult(BillingResults.setupFailed)
                }
                // The billing job's outcome reaches callers through notifyResult and the client's
                // state, not through this return value.
                return null
            }
        }
    }
}
