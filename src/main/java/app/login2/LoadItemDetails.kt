/*
 * Runs a ReceiptValidationCoroutine built from the view model, request and product in the view
 * model's baseScope context, and returns its result.
 */
package app.login2

import app.store.PurchaseRequest
import app.store.StoreProduct
import kotlinx.coroutines.withContext

suspend fun loadItemDetails(
    viewModel: StoreSubscriptionViewModel,
    storeProduct: StoreProduct,
    purchaseRequest: PurchaseRequest
): Any? {
    return withContext(
        viewModel.baseScope.coroutineContext,
        ReceiptValidationCoroutine(viewModel, purchaseRequest, storeProduct)
    )
}
