/*
 * Whenever store product details change, pairs each subscription offer with the first product
 * whose id the offer lists, then publishes the pairs to viewModel.offers.
 */
package app.login2

import kotlinx.coroutines.flow.collectLatest

suspend fun observeSubscriptionOffers(viewModel: StoreSubscriptionViewModel) {
    viewModel.storeManager.productDetails.collectLatest { storeProducts ->
        if (storeProducts.isNotEmpty()) {
            val result = mutableListOf<PromoInfoBuilder>()
            // The offers are read once per product update. A null snapshot publishes an empty
            // list, and offers with no matching product are dropped.
            val offers = viewModel.subscriptionManager.offerFlow.value?.subscriptionStoreOffers

            offers?.forEach { offer ->
                val matchingProduct = storeProducts.firstOrNull {
                    it.id in offer.offerStorageIds
                }
                matchingProduct?.let {
                    result.add(PromoInfoBuilder(storeProduct = it, offer = offer))
                }
            }

            viewModel.offers.value = result
        }
    }
}
