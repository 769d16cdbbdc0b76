package app.login

import api.subscription.TrialApi
import app.related.SaveTrialState
import com.valmeria.shared.logs.segment.ActionOwner
import java.time.OffsetDateTime
import timber.log.Timber

/**
 * Fetches the trial state and renews the trial once its reset time has passed.
 */
class TrialExpiryCheck(private val manager: TrialManager) {
    suspend operator fun invoke(){
        // Any failure of the fetch is logged and leaves trialResponse null, so the check below
        // stops early.
        manager.trialResponse = try {
            (manager.kcaService.devicesApi.value as TrialApi).getTrial()
        } catch (e: Exception) {
            Timber.e("")
            Timber.e(e)
            null
        }

        // No trial information available
        if(manager.trialResponse == null) return

        // Trial reset time has passed
        val trialResetTime = manager.trialResponse?.resetTime
        // A null reset time compares as not true, so no renewal is attempted.
        if(trialResetTime?.isBefore(OffsetDateTime.now()) == true) {
            try {
                // Try to renew the trial
                manager.trialResponse = (manager.kcaService.devicesApi.value as TrialApi).resetTrial()

                // Clear the queue
                manager.songQueueManager.clearQueue(ActionOwner.HOST)

                // Store the trial state in DataStore
                manager.dataStoreManager.runTransform(SaveTrialState(false))
            } catch (e: Exception) {
                Timber.e("")
                Timber.e(e)
                // If the reset or the queue clear fails, the trial state is dropped rather than
                // left half-renewed.
                manager.trialResponse = null
            }
        }
    }
}
