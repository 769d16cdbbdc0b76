/*
 * Hands each userState value to LineOperation and cancels any unfinished earlier run.
 */
package app.login2

import kotlinx.coroutines.flow.collectLatest

suspend fun observeUserFlow(viewModel: StoreSubscriptionViewModel) {
    viewModel.storeManager.userState.collectLatest(LineOperation(viewModel))
}
