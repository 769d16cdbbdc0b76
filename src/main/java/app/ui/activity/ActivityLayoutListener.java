/*
 * Reacts to global layout passes of an activity's view tree by running a LayoutRunnable on the
 * main thread. It runs the runnable directly when already on that thread and otherwise posts it to
 * a main-looper Handler. Both entry points skip work when CrashShield.isShielded reports this
 * listener, and they pass any Throwable to CrashShield.shield rather than letting it escape.
 */
package app.ui.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import app.compat.LayoutRunnable;
import app.crash2.CrashShield;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public static final HashMap instances = new HashMap();
    public final WeakReference activityRef;
    public final Handler mainHandler;
    public final AtomicBoolean dispatched;

    public ActivityLayoutListener(Activity activity) {
        // Only a weak reference is held, so the listener does not keep the activity from being
        // garbage collected.
        this.activityRef = new WeakReference(activity);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.dispatched = new AtomicBoolean(false);
    }

    @Override
    public final void onGlobalLayout() {
        if (CrashShield.isShielded(this)) {
            return;
        }
        try {
            postLayout();
        } catch (Throwable th) {
            CrashShield.shield(th, this);
        }
    }

    public final void postLayout() {
        if (CrashShield.isShielded(this)) {
            return;
        }
        try {
            LayoutRunnable runnable = new LayoutRunnable(this, 21);
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                runnable.run();
                return;
            }
            mainHandler.post(runnable);
        } catch (Throwable th) {
            CrashShield.shield(th, this);
        }
    }
}
