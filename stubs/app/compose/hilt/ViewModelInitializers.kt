// Stand-in: ViewModelInitializer's clazz and initializer, internal to androidx, read through
// InitializerAccess for HiltViewModelFactory, which R8 merged InitializerViewModelFactory into.
package app.compose.hilt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import kotlin.reflect.KClass

internal val <T : ViewModel> ViewModelInitializer<T>.clazz: KClass<T>
    get() = InitializerAccess.clazz(this)

internal val <T : ViewModel> ViewModelInitializer<T>.initializer: CreationExtras.() -> T
    get() = InitializerAccess.initializer(this)
