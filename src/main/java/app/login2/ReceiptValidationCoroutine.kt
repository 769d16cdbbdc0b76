/*
 * Turns the service's check of a purchase into a yes or no for the store listener. A call to
 * createSubscription that returns counts as accepted, and any exception it throws counts as
 * refused.
 */
package app.login2

import app.store.PurchaseRequest
import app.store.StoreProduct
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Validates a finished purchase with the service (SubscriptionManager.createSubscription, which
 * creates the subscription from the store's receipt); answers whether the service accepted it.
 */
class ReceiptValidationCoroutine(
    private val viewModel: StoreSubscriptionViewModel,
    private val purchaseRequest: PurchaseRequest,
    private val storeProduct: StoreProduct,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = try {
        viewModel.subscriptionManager.createSubscription(purchaseRequest, storeProduct)
        true
    } catch (e: Exception) {
        // The exception is logged and not rethrown. The caller sees only false, and the purchase
        // stays unacknowledged.
        Timber.tag("StoreSubscriptionViewModel").e(e, "The purchase was not accepted")
        false
    }
}
