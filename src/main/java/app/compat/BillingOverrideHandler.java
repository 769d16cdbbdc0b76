/*
 * Combines several unrelated roles that share four untyped fields, whose meaning depends on the
 * caller. It provides a millisecond histogram helper for frame durations and a reference count
 * that quits a worker thread at zero. It also has an error path that reports a billing override
 * failure and then runs a follow-up. Its result callback registers cast session listeners chosen
 * by a mode number. Each method casts the fields to its own types, so callers must fill them to
 * match.
 */
package app.compat;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseIntArray;

import assertions.Assertions;

import billing.BillingReporter;
import billing.BillingResults;

import com.google.android.gms.internal.cast.M2_2;
import com.google.android.gms.internal.cast.W_2;
import com.google.android.gms.internal.cast.q0_2;
import com.google.android.gms.internal.cast.s0_2;
import com.google.android.gms.internal.cast.x2_2;
import com.google.android.gms.internal.play_billing.n0_2;

import java.util.concurrent.TimeoutException;

import preconditions.CastPreconditions;

import session.CastSessionManager;

import support.RequestBuilder;

import tasks.ResultCallback;

public final class BillingOverrideHandler implements ResultCallback {

    public static HandlerThread workerThread;
    public static Handler workerHandler;

    /**
     * Used as a reference count by release, as a histogram-enable bit mask by
     * FrameMetricsListener, and as a mode (1, 2 or 3) by onResult.
     */
    public int flags;
    /**
     * The lock object in release, a SparseIntArray array in FrameMetricsListener, and a W_2 cast
     * handle in onResult.
     */
    public Object state;

    /**
     * A Runnable run at the end of onError, and the tag String in onResult; release clears it.
     */
    public Object pending;

    /**
     * The worker HandlerThread in release, a BillingReporter in onError, and SharedPreferences in
     * onResult.
     */
    public Object holder;

    public static void recordFrameDuration(SparseIntArray sparseIntArray, long j) {
        // A null histogram or a negative duration is ignored.
        if (sparseIntArray != null && j >= 0) {
            // nanoseconds rounded to whole milliseconds
            int i = (int) ((500000 + j) / 1000000);
            // Counts one more frame in that bucket; a missing key reads as 0. For example,
            // 16,600,000 ns gives (16,600,000 + 500,000) / 1,000,000 = 17, so key 17 grows by one.
            sparseIntArray.put(i, sparseIntArray.get(i) + 1);
        }
    }

    public final void release() {
        synchronized (this.state) {
            // Fails when release is called more times than the count allows; the count must be
            // positive on entry.
            Assertions.checkState(this.flags > 0);
            this.flags--;
            if (this.flags == 0) {
                HandlerThread thread = (HandlerThread) this.holder;
                // Only the release that brings the count to zero quits the thread and drops both
                // the thread and the pending reference.
                if (thread != null) {
                    thread.quit();
                    this.holder = null;
                    this.pending = null;
                }
            }
        }
    }

    public final void onError(Throwable th) {
        // Timeouts report code 114 and other failures report 107, both with the same result; the
        // follow-up Runnable runs in either case.
        if (th instanceof TimeoutException) {
            ((BillingReporter) this.holder).report(114, 28, BillingResults.OVERRIDE_ERROR);
            n0_2.g("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", th);
        } else {
            ((BillingReporter) this.holder).report(107, 28, BillingResults.OVERRIDE_ERROR);
            n0_2.g("BillingClientTesting", "An error occurred while retrieving billing override.", th);
        }
        ((Runnable) this.pending).run();
    }

    @Override // tasks.ResultCallback
    public final void onResult(Object bundle) {
        W_2 castHandle = (W_2) this.state;
        CastSessionManager castSessionManager = castHandle.a;
        CastPreconditions.checkNotNull(castSessionManager);
        String str = (String) this.pending;
        int i = this.flags;
        com.google.android.gms.internal.cast.u_2 callbackRegistry = castHandle.b;
        // Mode 3 registers only the request listener, mode 1 only the preferences listener, and
        // mode 2 both; any other value registers nothing.
        if (i == 3 || i == 2) {
            com.google.android.gms.internal.cast.c_2 castConfig = castHandle.c;
            RequestBuilder requestBuilder = new RequestBuilder(0);
            requestBuilder.parent = castHandle;
            requestBuilder.settings = castConfig;
            requestBuilder.tag = str;
            requestBuilder.callback = new x2_2(requestBuilder);
            x2_2 sessionListener = new x2_2(requestBuilder);
            castSessionManager.addListener(sessionListener);
            if (callbackRegistry != null) {
                q0_2 registeredCallback = new q0_2(requestBuilder, 1);
                com.google.android.gms.internal.cast.u_2.i.b("register callback = %s", new Object[]{registeredCallback});
                CastPreconditions.checkThread();
                callbackRegistry.b.add(registeredCallback);
            }
        }
        if (i == 1 || i == 2) {
            // Built from this callback's result bundle and tag, so the preferences listener works
            // on the data that this result delivered.
            s0_2 prefsListener = new s0_2((SharedPreferences) this.holder, castHandle, castHandle.c, (Bundle) bundle, str);
            castSessionManager.addListener(new M2_2(prefsListener));
            if (callbackRegistry != null) {
                q0_2 registeredCallback2 = new q0_2(prefsListener, 0);
                com.google.android.gms.internal.cast.u_2.i.b("register callback = %s", new Object[]{registeredCallback2});
                CastPreconditions.checkThread();
                callbackRegistry.b.add(registeredCallback2);
            }
        }
    }
}
