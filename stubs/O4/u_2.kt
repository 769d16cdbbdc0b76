// Stand-in name: hilt-navigation-compose's createHiltViewModelFactory(owner) (not served): for a
// back-stack entry, the activity's Hilt factory over the entry's own default factory; else null.
package O4

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import runtime.ComposerBridge

object u_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun C(owner: ViewModelStoreOwner, composer: Any?): z8.e_2? {
        val context: @Composable () -> android.content.Context = { LocalContext.current }
        val activity = (context as Function2<Composer, Int, android.content.Context>).invoke(ComposerBridge.real(composer), 0)
        if (owner !is NavBackStackEntry) return null
        var base = activity
        // A context with no ComponentActivity in its wrapper chain fails the cast below with
        // ClassCastException, unlike hilt-navigation-compose, which throws IllegalStateException
        // there.
        while (base !is ComponentActivity && base is android.content.ContextWrapper) base = base.baseContext
        val factory = G4.c_2.K(base as ComponentActivity, owner.defaultViewModelProviderFactory)
        return object : z8.e_2 {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = factory.create(modelClass, extras)
        }
    }
}
