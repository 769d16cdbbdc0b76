/*
 * Hands each subscriptionOffers value to OfferOperation and cancels any unfinished earlier run.
 */
package app.login2

import kotlinx.coroutines.flow.collectLatest

suspend fun observeOfferFlow(viewModel: StoreSubscriptionViewModel) {
    viewModel.subscriptionManager.subscriptionOffers.collectLatest(OfferOperation(viewModel))
}
