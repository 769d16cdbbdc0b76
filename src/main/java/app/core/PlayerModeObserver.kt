package app.core

import androidx.datastore.preferences.core.edit
import app.related.PlayerModeUpdate

class PlayerModeObserver(
    val owner: ParentalControlsManager,
    val casting: Boolean
) {

    /**
     * Writes the casting flag to the owner's data store; it suspends until the edit completes.
     */
    suspend fun observe() {
        val dsm = owner.dataStoreManager
        val store = dsm.getDataStore(dsm.context)
        store.edit(PlayerModeUpdate(casting, null))
    }
}
