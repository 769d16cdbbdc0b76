// Stand-in name: Hilt's HiltViewModelFactory.CREATION_CALLBACK_KEY, the CreationExtras key under
// which an assisted view model's creation callback is passed.
package app.compose.hilt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

object CreationCallbackKeys {
    @JvmField
    val KEY: CreationExtras.Key<(Any) -> ViewModel> = object : CreationExtras.Key<(Any) -> ViewModel> {}
}
