/*
 * Stores the enabled flag in the preferences DataStore through a suspending edit, with
 * SetEnabledBlock receiving the flag and null.
 */
package app.karaoke.playback

import androidx.datastore.preferences.core.edit
import app.related.DataStoreManager

public class SetEnabledWorker(
    public val session: BasePlayerController,
    public val enabled: Boolean
) {
    public suspend fun invokeSuspend() {
        val dataStoreManager: DataStoreManager = this.session.dataStoreManager
        dataStoreManager.getDataStore(dataStoreManager.context).edit(SetEnabledBlock(this.enabled, null))
    }
}
