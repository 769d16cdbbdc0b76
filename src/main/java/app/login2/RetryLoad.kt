/*
 * Reloads the subscription offers, setting Loading first and Error if loadOffers throws.
 */
package app.login2

import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface
import timber.log.Timber

suspend fun retryLoad(viewModel: StoreSubscriptionViewModel) {
    try {
        viewModel.setLoadingState(LoadingInterface.LoadingState.Loading)
        viewModel.subscriptionManager.loadOffers()
    } catch (e: Exception) {
        // The exception is logged and swallowed, so callers see a failure only through the Error
        // loading state.
        Timber.tag("").e(e)
        viewModel.setLoadingState(LoadingInterface.LoadingState.Error)
    }
}
