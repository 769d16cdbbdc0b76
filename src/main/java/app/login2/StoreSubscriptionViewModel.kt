package app.login2

import app.core.LocaleHolder
import app.karaoke.songs.SubscriptionViewModel
import app.login.SubscriptionManager
import app.login.TrialManager
import app.login.UserSession
import app.purchase.PurchaseLogger
import app.store.StoreManager
import app.ui.navigation.AppNavigationManager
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
        scope.launch { observeSubscriptionOffers(this@StoreSubscriptionViewModel) }
        // A finished purchase is handed to the service with the store product it names; without
        // that product it is not accepted, and the store does not acknowledge it.
        storeManager.listener = listener@{ request ->
            val product = storeManager.productDetails.value.firstOrNull { it.id in request.productIds }
                ?: return@listener false
            loadItemDetails(this, product, request) == true
        }
    }

    override suspend fun loadData() {
        setLoadingState(LoadingState.Loading)
        withContext(Dispatchers.IO) { subscriptionManager.loadOffers() }
        setLoadingState(LoadingState.Done)
    }
}
