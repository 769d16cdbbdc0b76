/*
 * Writes the session id under codeKey when an edit applies it. It replaces any earlier id, and an
 * empty id still leaves the key present.
 */
package app.related

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Edit for DataStoreManager.runTransform: stores the anonymous session id.
 */
class SaveSessionId(private val sessionId: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DataStoreManager.codeKey] = sessionId
    }
}
