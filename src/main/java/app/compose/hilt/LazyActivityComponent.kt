/*
 * Builds an activity's component on first request and caches it, using double-checked locking on
 * lock with a volatile field so that concurrent callers share one instance. An instance with
 * rootType 0 creates a ServiceRegistry and reaches the retained layer through rootContextWrapper,
 * which is a second instance with rootType 1 over the same activity. That second instance takes
 * its ScopedComponent from a ScopedViewModel created by HiltViewModelFactory mode 0 in the
 * activity's ViewModelStore, so the component lasts as long as that store.
 */
package app.compose.hilt

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ScopedComponent
import app.di.ServiceRegistry
import dagger.hilt.EntryPoints
import dagger.hilt.internal.GeneratedComponentManager

/** Lazily [create][GeneratedComponentManager.generatedComponent] the component for a given [ComponentActivity]. */
class LazyActivityComponent(
    val activity: ComponentActivity,
    private val rootType: Int
) : GeneratedComponentManager<Any> {
  /**
   * Null until the first generatedComponent call; volatile so the unlocked null check sees a value
   * written inside the lock.
   */
  @Volatile private var component: Any? = null

  private val lock = Any()

  /**
   * rootType 1 uses the activity itself, and any other value wraps a rootType-1 manager for the
   * same activity.
   */
  val rootContextWrapper: Any =
      if (rootType == 1) activity else LazyActivityComponent(activity, 1)

  override fun generatedComponent(): Any {
    if (rootType == 0) {
        if (component == null) {
            synchronized(lock) { if (component == null) component = createComponent() }
        }
        return component as ServiceRegistry
    } else {
        // Any rootType other than 0 takes this retained path.
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    val viewModelProvider =
                        createViewModelProvider(activity, rootContextWrapper as ComponentActivity)

                    // The retained component is held by a ViewModel scoped to the activity.
                    val hiltViewModel = viewModelProvider.get(ScopedViewModel::class)
                    component = hiltViewModel.entryPoint
                }
            }
        }
        return component as ScopedComponent
    }
  }

  fun createComponent(): ServiceRegistry {
    // Throws unless the Application is a Hilt component manager. A plain android.app.Application
    // gets a hint about the manifest's android:name, and any other class is named in the message.
    if (activity.application !is GeneratedComponentManager<*>) {
        val detail = if (Application::class.java == activity.application.javaClass)
            "Did you forget to specify your Application's class name in your manifest's " +
                "<application />'s android:name attribute?"
        else
            "Found: " + activity.application.javaClass.toString()
        throw IllegalStateException(
            "Hilt Activity must be attached to an " +
                "@HiltAndroidApp Application. $detail"
        )
    }
    
    // Resolving the entry point through rootContextWrapper yields the retained ScopedComponent,
    // whose component and self seed the new ServiceRegistry.
    val fromClass = EntryPoints.get(rootContextWrapper, ActivityComponentEntryPoint::class.java) as ScopedComponent
    val parent = fromClass.self
    return ServiceRegistry(fromClass.component, parent)
  }

  companion object {
    @JvmStatic
    fun createViewModelProvider(
        owner: ComponentActivity,
        factoryOwner: ComponentActivity
    ): ViewModelProvider {
        // The store and the default extras come from owner, while factoryOwner only supplies the
        // Context from which mode 0 finds the Application.
        val hiltViewModelFactory = HiltViewModelFactory(factoryOwner, 0)
        val viewModelStore = owner.viewModelStore
        val defaultCreationExtras = owner.defaultViewModelCreationExtras
        return ViewModelProvider(viewModelStore, hiltViewModelFactory, defaultCreationExtras)
    }
}
}
