/*
 * Runs the store subscription screen. The inherited observeSubscriptionOffers and retryLoad fill
 * offers. onProductSelected starts the billing flow for a chosen product, and the store's answer
 * comes back through storeManager.listener, which matches the purchase to a known product and
 * validates it through loadItemDetails. The listener's Boolean decides whether the store
 * acknowledges the purchase.
 */
package app.login2

import android.app.Activity
import app.core.LocaleHolder
import app.karaoke.songs.SubscriptionViewModel
import app.login.SubscriptionManager
import app.login.TrialManager
import app.login.UserSession
import app.purchase.PurchaseLogger
import app.store.StoreManager
import app.store.StoreProduct
import app.ui.navigation.AppNavigationManager
import com.android.billingclient.api.BillingFlowParams
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The store's subscription screen: loads the subscription offers from the service and their
 * details from the store.
 */
class StoreSubscriptionViewModel(
    userManager: UserSession,
    val storeManager: StoreManager,
    val subscriptionManager: SubscriptionManager,
    val purchaseLogger: PurchaseLogger,
    appNavigationManager: AppNavigationManager,
    trialManager: TrialManager,
    languageManager: LocaleHolder,
) : SubscriptionViewModel(userManager, appNavigationManager, trialManager, languageManager) {

    /** The scope a purchase's receipt is validated in (loadItemDetails). */
    val baseScope get() = scope

    /** The offers that the store has a product for (observeSubscriptionOffers). */
    val offers = MutableStateFlow<List<PromoInfoBuilder>>(emptyList())

    init {
        // Offer observation starts when the view model is built, in its own scope, independently
        // of loadData.
        scope.launch { observeSubscriptionOffers(this@StoreSubscriptionViewModel) }
        // A finished purchase is handed to the service with the store product it names; without
        // that product it is not accepted, and the store does not acknowledge it.
        storeManager.listener = listener@{ request ->
            val product = storeManager.productDetails.value.firstOrNull { it.id in request.productIds }
                ?: return@listener false
            // A null answer from loadItemDetails counts as refused, the same as a purchase whose
            // product ids match no known product.
            loadItemDetails(this, product, request) == true
        }
    }

    /** The offers load through retryLoad, which leaves Loading set unless the load threw. */
    override suspend fun loadData() {
        withContext(Dispatchers.IO) { retryLoad(this@StoreSubscriptionViewModel) }
        // Only Loading is replaced, so any other state set during the load stays on screen.
        if (getLoadingState() == LoadingState.Loading) setLoadingState(LoadingState.Done)
    }

    /**
     * An offer's buy action (ActivityActionLambda; the first commit's store screen calls it so):
     * the store's purchase flow for the product's first offer, from the billing details that its
     * query kept. The store answers purchasesUpdatedListener.
     */
    fun onProductSelected(activity: Activity, product: StoreProduct) {
        // The product must be among the billing details that the store's query kept. An unknown
        // product, or one with no subscription offer, starts no flow and gives no feedback.
        val details = storeManager._productDetailsResult.value.firstOrNull { it.productId == product.id } ?: return
        val offer = details.subscriptionOfferDetails?.firstOrNull() ?: return
        // Only the first subscription offer's token is used. A product with several offers is
        // always bought with the first one.
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).setOfferToken(offer.offerToken).build()
        storeManager.billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build())
    }
}
