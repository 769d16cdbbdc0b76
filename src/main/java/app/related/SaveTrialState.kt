/*
 * Writes the trial flag under flagKey when an edit applies it. false is stored rather than
 * removed, so the key stays present.
 */
package app.related

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Edit for DataStoreManager.runTransform: stores whether the trial is active.
 */
class SaveTrialState(private val active: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DataStoreManager.flagKey] = active
    }
}
