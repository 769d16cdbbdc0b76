/*
 * Holds the last trial response and answers whether the trial is expired or active;
 * TrialExpiryCheck sets trialResponse.
 */
package app.login

import app.karaoke.playback.SongQueueManager
import app.network.ApiServices
import app.related.DataStoreManager
import com.valmeria.kca.model.TrialResponse
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class TrialManager(
    val kcaService: ApiServices,
    val userManager: UserSession,
    val songQueueManager: SongQueueManager,
    val dataStoreManager: DataStoreManager,
) {
    val scope  = CoroutineScope(Dispatchers.IO)

    var trialResponse: TrialResponse? = null

    /**
     * A user with points is never expired. Otherwise the trial is expired only when the response
     * has an end time that has already passed, so a null response counts as not expired.
     */
    fun isTrialExpired(): Boolean {
        if(userManager.hasPoints()) return false
        if(trialResponse?.endTime?.isBefore(OffsetDateTime.now()) == true) {
            return true
        }
        return false
    }

    /** The trial state saved in the data store ("trialActive", SaveTrialState); unset reads as not active. */
    fun isTrialActive(): Boolean =
        runBlocking { dataStoreManager.getDataStore(dataStoreManager.context).data.first()[DataStoreManager.flagKey] == true }
}
