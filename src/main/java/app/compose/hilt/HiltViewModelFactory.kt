/*
 * Creates view models in one of three modes fixed when the factory is built. Mode 0 treats the
 * held object as a Context, climbs to its Application and returns a ScopedViewModel that wraps a
 * new ScopedComponent under the app component; LazyActivityComponent uses this mode to retain its
 * activity-level component. Mode 1 searches the held initializer array for one whose class matches
 * the request. Any other mode treats the held object as a CastCallbackAdapter, builds 27
 * ServiceProviders into a ProviderHolder, maps fully qualified class names to them, and resolves
 * the request through that map or through a creation callback in the extras.
 */
package app.compose.hilt

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import app.di.AppComponent
import app.di.CastCallbackAdapter
import app.di.ComponentHolder
import app.di.ProviderHolder
import app.di.ScopedComponent
import app.di.ServiceProvider
import dagger.hilt.EntryPoints
import java.io.Closeable
import javax.inject.Provider
import kotlin.reflect.KClass

/**
 * The [ViewModelProvider.Factory] selected by [kind]: the retained component view model,
 * a set of [ViewModelInitializer]s, or the `@HiltViewModel` bindings of a component.
 */
class HiltViewModelFactory : ViewModelProvider.Factory {
  /**
   * Picks the branch of create; it is set once in a constructor, so a given factory instance
   * serves a single mode.
   */
  private val kind: Int
  /**
   * Holds a Context for mode 0, the initializer array for mode 1 and a CastCallbackAdapter for any
   * other mode; create casts it to match, so a mismatched kind and component throws
   * ClassCastException.
   */
  private val component: Any

  constructor(vararg viewModelInitializers: ViewModelInitializer<*>) {
    this.kind = 1
    this.component = viewModelInitializers
  }

  /**
   * type is stored unchecked: 0 and 1 pick their own branches, and every other value falls through
   * to the provider-map branch.
   */
  constructor(component: Any, type: Int) {
    this.kind = type
    this.component = component
  }

  override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
    when (kind) {
        // A fresh ScopedComponent is built on each call; it is retained only because the
        // ViewModelStore caches the returned ScopedViewModel and does not call create again for
        // it.
        0 -> {
            val viewModelCreationExtras = A.a_2()
            viewModelCreationExtras.e = extras
            val context = component as Context
            val applicationContext = context.applicationContext
            // Unwraps nested ContextWrappers until an Application appears; an applicationContext
            // that wraps a wrapper around the Application takes two baseContext steps. Reaching a
            // Context that is not a ContextWrapper first throws IllegalStateException naming the
            // starting context.
            val application: Application = if (applicationContext is Application) {
                applicationContext
            } else {
                var độcDáo: Context? = applicationContext
                while (true) {
                    if (độcDáo !is ContextWrapper) {
                        throw IllegalStateException("Could not find an Application in the given context: $applicationContext")
                    }
                    độcDáo = độcDáo.baseContext
                    if (độcDáo is Application) {
                        break
                    }
                }
                độcDáo as Application
            }
            // The app component entry point is looked up on the Application, and its self becomes
            // the parent of the new retained component.
            val appComponent = EntryPoints.get(application, CacheReader::class.java) as AppComponent
            val parent = appComponent.self
            val retainedComponent = ScopedComponent(parent)
            return ScopedViewModel(retainedComponent, viewModelCreationExtras) as T
        }
        1 -> {
            val kClass: KClass<T> = modelClass.kotlin
            val viewModelInitializers = component as Array<out ViewModelInitializer<*>>
            // The loop works on a copy and never touches the array the factory holds.
            val appInitializers = viewModelInitializers.copyOf() as Array<ViewModelInitializer<T>>
            
            var initializer: ViewModelInitializer<T>? = null
            // The first initializer whose clazz equals the requested KClass wins, and later
            // duplicates are ignored.
            for (candidate in appInitializers) {
                if (candidate.clazz == kClass) {
                    initializer = candidate
                    break
                }
            }

            // A missing initializer leaves vm null, which leads to the IllegalArgumentException
            // below.
            @Suppress("UNCHECKED_CAST")
            val vm = initializer?.initializer?.invoke(extras) as? T

            if (vm == null) {
                throw IllegalArgumentException("No initializer set for given class ${kClass.qualifiedName}")
            }

            return vm
        }
        else -> {
            // This ScopeHolder is cleared by the closeable registered on the result at the end, so
            // its lifetime follows the created view model.
            val lifecycle = ScopeHolder()
            val adapter = component as CastCallbackAdapter
            extras.createSavedStateHandle()
            val appComponent = adapter.appComponent as AppComponent
            val providers = ProviderHolder()
            
            // Each ServiceProvider's index matches its slot number, and all of them share the same
            // app component; the name map below depends on that numbering.
            providers.provider0 = ServiceProvider(appComponent, 0, 1)
            providers.provider1 = ServiceProvider(appComponent, 1, 1)
            providers.provider2 = ServiceProvider(appComponent, 2, 1)
            providers.provider3 = ServiceProvider(appComponent, 3, 1)
            providers.provider4 = ServiceProvider(appComponent, 4, 1)
            providers.provider5 = ServiceProvider(appComponent, 5, 1)
            providers.provider6 = ServiceProvider(appComponent, 6, 1)
            providers.provider7 = ServiceProvider(appComponent, 7, 1)
            providers.provider8 = ServiceProvider(appComponent, 8, 1)
            providers.provider9 = ServiceProvider(appComponent, 9, 1)
            providers.provider10 = ServiceProvider(appComponent, 10, 1)
            providers.provider11 = ServiceProvider(appComponent, 11, 1)
            providers.provider12 = ServiceProvider(appComponent, 12, 1)
            providers.provider13 = ServiceProvider(appComponent, 13, 1)
            providers.provider14 = ServiceProvider(appComponent, 14, 1)
            providers.provider15 = ServiceProvider(appComponent, 15, 1)
            providers.provider16 = ServiceProvider(appComponent, 16, 1)
            providers.provider17 = ServiceProvider(appComponent, 17, 1)
            providers.provider18 = ServiceProvider(appComponent, 18, 1)
            providers.provider19 = ServiceProvider(appComponent, 19, 1)
            providers.provider20 = ServiceProvider(appComponent, 20, 1)
            providers.provider21 = ServiceProvider(appComponent, 21, 1)
            providers.provider22 = ServiceProvider(appComponent, 22, 1)
            providers.provider23 = ServiceProvider(appComponent, 23, 1)
            providers.provider24 = ServiceProvider(appComponent, 24, 1)
            providers.provider25 = ServiceProvider(appComponent, 25, 1)
            providers.provider26 = ServiceProvider(appComponent, 26, 1)
            
            val castComponent = EntryPoints.get(providers, ComponentHolder::class.java) as ProviderHolder
            // Lookup uses Class.name, so app.search.SearchViewModel resolves through slot 23. A
            // nested class's binary name contains $ and would match none of these keys.
            val appMap = mapOf(
                "app.legal.LegalIndexViewModel" to castComponent.provider0,
                "app.account.AccountSettingsViewModel" to castComponent.provider1,
                "app.karaoke.songs.SongListViewModel" to castComponent.provider2,
                "app.account.LoadingViewModel" to castComponent.provider3,
                "app.favorites.FavoritesViewModel" to castComponent.provider4,
                "app.legal.LegalPreviewViewModel" to castComponent.provider5,
                "app.legal.SubscriptionStatusViewModel" to castComponent.provider6,
                "app.browse.StandardBrowseViewModel" to castComponent.provider7,
                "legal.FilterViewModel" to castComponent.provider8,
                "app.home.HomeViewModel" to castComponent.provider9,
                "app.login2.LoginViewModel" to castComponent.provider10,
                "app.home.SongQueueViewModel" to castComponent.provider11,
                "legal.HomeViewModel" to castComponent.provider12,
                "app.browse.AlternateBrowseViewModel" to castComponent.provider13,
                "app.karaoke.lambdas.PlayerViewModel" to castComponent.provider14,
                "legal.PrivacyPolicyViewModel" to castComponent.provider15,
                "app.catalog.CatalogViewModel" to castComponent.provider16,
                "legal.PlaceholderViewModel" to castComponent.provider17,
                "app.account.NavigationViewModel" to castComponent.provider18,
                "app.login2.LoginViewModel2" to castComponent.provider19,
                "app.queue.QueueViewModel" to castComponent.provider20,
                "app.karaoke.lambdas.QueueActionsViewModel" to castComponent.provider21,
                "app.karaoke.songpage.SongPageViewModel" to castComponent.provider22,
                "app.search.SearchViewModel" to castComponent.provider23,
                "app.login2.StoreSubscriptionViewModel" to castComponent.provider24,
                "legal.TermsViewModel" to castComponent.provider25,
                "app.account.TvLoginViewModel" to castComponent.provider26
            )
            
            val viewModelProvider = appMap[modelClass.name]
            // A callback in the extras is allowed only for classes that have an assisted factory.
            @Suppress("UNCHECKED_CAST")
            val creationCallback = extras[CreationCallbackKeys.KEY] as ((Any) -> ViewModel)?
            
            EntryPoints.get(providers, ComponentHolder::class.java)
            
            val result: ViewModel
            // The assisted factory map of this component is empty.
            val assistedFactory = emptyMap<Class<*>, Any>()[modelClass]
            
            // The assisted factory is null here, so two outcomes remain. A callback throws
            // IllegalStateException; otherwise the mapped provider supplies the instance, and an
            // unmapped class throws IllegalStateException.
            if (assistedFactory == null) {
                if (creationCallback != null) {
                    throw IllegalStateException(
                        "Found creation callback but class ${modelClass.name} does not have an assisted factory specified in @HiltViewModel."
                    )
                }
                if (viewModelProvider != null) {
                    result = (viewModelProvider as Provider<*>).get() as ViewModel
                } else {
                    throw IllegalStateException(
                        "Expected the @HiltViewModel-annotated class ${modelClass.name} to be available in the multi-binding of @HiltViewModelMap but none was found."
                    )
                }
            } else {
                // A class may not be in both the provider map and the assisted map. An assisted
                // class also needs the callback, which receives the factory and builds the view
                // model.
                if (viewModelProvider != null) {
                    throw AssertionError(
                        "Found the @HiltViewModel-annotated class ${modelClass.name} in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
                    )
                }
                if (creationCallback != null) {
                    result = creationCallback.invoke(assistedFactory)
                } else {
                    throw IllegalStateException(
                        "Found @HiltViewModel-annotated class ${modelClass.name} using @AssistedInject but no creation callback was provided in CreationExtras."
                    )
                }
            }
            
            // The closeable is registered last, so a throw above skips it; otherwise the
            // ScopeHolder is cleared when the ViewModel is cleared.
            result.addCloseable(Closeable { lifecycle.clear() })
            @Suppress("UNCHECKED_CAST")
            return result as T
        }
    }
}
}
