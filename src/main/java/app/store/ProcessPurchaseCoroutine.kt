/*
 * Runs one purchase through the registered listener and then acknowledgement, and every path ends
 * by setting purchaseStatusState to Error or Success.
 */
package app.store

import com.android.billingclient.api.Purchase
import com.valmeria.shared.logs.segment.purchase.PaymentError
import com.valmeria.store.PurchaseStatus

// Hands the purchase to the listener, then acknowledges it
// and publishes Success or Error as the purchase status.

internal suspend fun StoreManager.processPurchase(purchase: Purchase) {
    // With no listener set, Error is published and the function returns at once, so nothing is
    // converted or acknowledged.
    val loadPurchaseDetails =
        listener ?: return purchaseStatusState
            .setValue(PurchaseStatus.Error)

    val purchaseRecord = StoreManager.toPurchaseRecord(purchase)

    val success = loadPurchaseDetails(purchaseRecord)
    if (!success) {
        purchaseStatusState.setValue(PurchaseStatus.Error)
    } else {
        // Acknowledgement runs only after the listener returned true.
        val ackSuccess = acknowledgeIfNeeded(purchase = purchase)

        if (ackSuccess) {
            purchaseStatusState.setValue(PurchaseStatus.Success)
        } else {
            // Only acknowledgement failures are logged here; a false from the listener sets Error
            // with no log entry.
            purchaseLogger.logPurchaseFailed(
                purchase.originalJson,
                PaymentError.AcknowledgeFailed,
            )
            purchaseStatusState.setValue(PurchaseStatus.Error)
        }
    }
}
