// Stand-in name: Play Billing's BillingClient.Builder (BillingClient.newBuilder(context)), and
// BillingClient.startConnection as connect; each hands on to the served billing client.
package app.billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener

class BillingClientBuilder(context: Context) {
    private val builder = BillingClient.newBuilder(context)

    fun setListener(listener: PurchasesUpdatedListener) = apply { builder.setListener(listener) }

    /** Pending purchases of one-time products, the only kind the served library still takes. */
    fun enablePendingPurchases() = apply {
        builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
    }

    fun build(): BillingClient = builder.build()
}

/** startConnection(listener) */
fun BillingClient.connect(listener: BillingClientStateListener) = startConnection(listener)
