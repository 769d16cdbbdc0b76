/*
 * Pairs a view model class with a factory that builds it from creation extras.
 */
package creationextras

import kotlin.reflect.KClass

public class ViewModelInitializer<T : ViewModel>
    internal constructor(
    internal val clazz: KClass<T>,
    internal val initializer: (extras: CreationExtras) -> T
)
