// Stand-in name: lifecycle-viewmodel-compose's viewModel(modelClass, owner, key, factory, extras); V is
// Kotlin's throwOnFailure, as the decompiled lambdas call it.
package L1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import runtime.ComposerBridge

object v0_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> d0(
        modelClass: Class<T>,
        owner: ViewModelStoreOwner,
        key: String?,
        factory: ViewModelProvider.Factory?,
        extras: CreationExtras,
        composer: Any?,
    ): T {
        val model: @Composable () -> T = { viewModel(modelClass, owner, key, factory, extras) }
        return (model as Function2<Composer, Int, T>).invoke(ComposerBridge.real(composer), 0)
    }

    @JvmStatic
    fun V(result: Any?) = results.ResultUtils.throwOnFailure(result)
}
