/*
 * Binds and unbinds Android services for a context. bindService returns false when the target
 * component's package is in the stopped state. Otherwise it binds through the executor API on API
 * level 29 and later when an executor is given, and through Context.bindService with fixed flags
 * in all other cases. unbindService ignores illegal-argument, illegal-state and no-such-element
 * failures.
 */
package stats;

import compat.ServiceBinder;

import connection.BoundConnection;

import wrappers.PackageWrappers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

public final class ConnectionTracker {
    public static final Object lock = new Object();
    /**
     * Volatile, so an instance stored by one thread is visible to all others.
     */
    public static volatile ConnectionTracker instance = null;

    public final void unbindService(Context context, BoundConnection connection) {
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
        }
    }

    public final boolean bindService(Context context, String name, Intent intent, BoundConnection connection, Executor executor) {
        ComponentName component = intent.getComponent();
        // Only intents with an explicit component get the stopped-package check; implicit intents
        // go straight to binding.
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // 0x200000 marks a package that is in the stopped state
                if ((PackageWrappers.of(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    io.sentry.config.a_2.a0("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        if (executor == null) {
            executor = null;
        }
        // Both conditions must hold; a null executor or an older API level falls back to the plain
        // bindService call.
        if (Build.VERSION.SDK_INT >= 29 && executor != null) {
            return ServiceBinder.bindWithExecutor(context, intent, executor, connection);
        }
        return context.bindService(intent, connection, 4225);
    }
}
