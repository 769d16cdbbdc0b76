/*
 * Lazily creates one preferences DataStore per delegate instance the first time a Context property
 * using it is read, with the given name, migrations, corruption handler and scope.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

class DataStoreProperty(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) {
    /**
     * Volatile so the unlocked first read sees a store another thread published; the recheck
     * inside the lock stops two racing callers from each creating one.
     */
    @Volatile
    private var dataStore: DataStore<Preferences>? = null
    private val lock = Any()

    operator fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        return dataStore ?: synchronized(lock) {
            if (dataStore === null) {
                // The application context is captured instead of thisRef, so the store doesn't
                // keep the calling Context.
                val applicationContext = thisRef.applicationContext
                dataStore = PreferenceDataStoreFactory.create(
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations(applicationContext),
                    scope = scope,
                    produceFile = {
                        applicationContext.preferencesDataStoreFile(name)
                    }
                )
            }
            dataStore!!
        }
    }
}
