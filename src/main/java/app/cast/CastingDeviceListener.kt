/*
 * Billing client connection listener whose only action is logging warnings through Timber under
 * the StoreManager tag.
 */
package app.cast

import app.store.StoreManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import timber.log.Timber

/**
 * Hears how the connection of the store's billing client (kind 14) ends: set up, refused, or
 * lost. The store answers each call on its own, so this only reports.
 */
class CastingDeviceListener(private val storeManager: StoreManager, private val kind: Int) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        // A setup that finishes with OK logs nothing; any other code logs the billing result's
        // debug message.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            Timber.tag("StoreManager").w("Billing setup failed: ${result.debugMessage}")
        }
    }

    /**
     * Only a warning is logged here; this listener does not reconnect the client.
     */
    override fun onBillingServiceDisconnected() {
        Timber.tag("StoreManager").w("Billing service disconnected")
    }
}
