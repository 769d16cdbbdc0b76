// Stand-in name: lifecycle-viewmodel-compose's LocalViewModelStoreOwner; a(composer) is its current
// value.
package l2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import runtime.ComposerBridge

object a_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(composer: Any?): ViewModelStoreOwner? {
        val current: @Composable () -> ViewModelStoreOwner? = { LocalViewModelStoreOwner.current }
        return (current as Function2<Composer, Int, ViewModelStoreOwner?>).invoke(ComposerBridge.real(composer), 0)
    }
}
