// Stand-in name: hilt-android's DefaultViewModelFactories (not served). K(activity, delegate) is
// getActivityFactory: view models bound in the activity component's key set come from the
// component's @HiltViewModel factory, others from the delegate. C(modifier, onDismiss, flag, content,
// mask), merged into the same obfuscated class, shows a dialog's content over the screens.
package G4

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.compose.hilt.HiltViewModelFactory
import app.di.CastCallbackAdapter
import app.di.ServiceRegistry
import app.ui.compose.ComposeHost
import dagger.hilt.EntryPoints

object c_2 {
    @JvmStatic
    fun K(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
        val keys = EntryPoints.get(activity, ServiceRegistry::class.java).bindings().map
        val hiltFactory = HiltViewModelFactory(CastCallbackAdapter(activity.application as Application), 2)
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                if (keys.containsKey(modelClass)) hiltFactory.create(modelClass, extras) else delegate.create(modelClass, extras)
        }
    }

    /** Shows [content] through the app's dialog host; [onDismiss] runs once it is dismissed. */
    @JvmStatic
    fun C(modifier: Any?, onDismiss: (() -> Unit)?, flag: Boolean, content: @Composable () -> Unit, mask: Int) {
        ComposeHost.show(content, onDismiss)
    }
}
