/*
 * Overwrites the saved login JSON under nameKey within whatever edit applies it. An empty string
 * replaces the value but does not remove the key.
 */
package app.related

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Edit for DataStoreManager.runTransform: stores the saved login, the JSON of its LoginInfo (empty after a logout).
 */
class SaveSavedLogin(private val loginJson: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DataStoreManager.nameKey] = loginJson
    }
}
