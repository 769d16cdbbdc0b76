/*
 * Runs the activity's field injection when its context becomes available. A flag on the activity
 * makes sure the injector is called only once per activity instance.
 */
package injection

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.main.Injector
import com.valmeria.karaoke.mobile.MainActivity

/**
 * The activity's context-available listener, selected by kind (2: MainActivity): injects the
 * activity's fields from its component once, before onCreate reads any of them.
 */
class InjectionListener(val target: Any, val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        val activity = target as MainActivity
        if (!activity.initialized) {
            // The flag is set before injecting, so any later context-available call on the same
            // activity skips injection.
            activity.initialized = true
            (activity.c() as Injector).injectMainActivity(activity)
        }
    }
}
