/*
 * Writes the expiry under timestampKey when an edit applies it. The value is stored unchanged, so
 * callers must pass epoch milliseconds.
 */
package app.related

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Edit for DataStoreManager.runTransform: stores when the saved login token expires, in epoch milliseconds.
 */
class SaveTokenExpiry(private val expiryMillis: Long) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DataStoreManager.timestampKey] = expiryMillis
    }
}
