package app.karaoke.playback

import app.casting.playback.CastingStateMapper
import app.related.DataStoreManager
import kotlinx.coroutines.flow.first

public class KaraokeQueueCollector(private val session: BasePlayerController) {
    /**
     * Runs once per call; only the first emission of the mapped preference flow is taken, later
     * changes are not followed.
     */
    public suspend fun invokeSuspend() {
        val dataStoreManager: DataStoreManager = this.session.dataStoreManager
        // Reads the stored value once and publishes it to the state flow
        this.session.leadVocalEnabled.value = CastingStateMapper(dataStoreManager.getDataStore(dataStoreManager.context).data, 2).first()
    }
}
