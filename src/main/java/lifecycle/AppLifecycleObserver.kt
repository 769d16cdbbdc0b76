package lifecycle

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Observes the process lifecycle for the application; `kind` picks the role, 2 for the one the
 * application registers. Nothing in the app says what it does on a lifecycle event, so it only
 * observes.
 */
class AppLifecycleObserver(kind: Int, application: Application) : DefaultLifecycleObserver
