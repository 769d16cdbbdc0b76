/*
 * Turns store purchases into server-side subscriptions and exposes the subscription offer catalog.
 * An IO-scoped collector takes each active purchase from the store and passes it, with the store's
 * cached offer, to createSubscription. createSubscription posts the token and price data to the
 * catalog API, clears the service cache, refreshes the login session and then emits a created
 * event. loadOffers fills offerFlow synchronously, then queries and logs the store details for the
 * offers' SKUs in the background.
 */
package app.login

import api.subscription.SubscriptionOffersApi
import app.network.ApiServices
import app.purchase.PurchaseLogger
import app.store.PurchaseRequest
import app.store.StoreManager
import app.store.StoreProduct
import com.valmeria.kca.model.IntroPriceInfoParameter
import com.valmeria.kca.model.PaymentInfoParameter
import com.valmeria.kca.model.SubscriptionStoreInfo
import com.valmeria.store.Recurrence
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

class SubscriptionManager(
    private val kcaService: ApiServices,
    private val loginManager: LoginManager,
    private val storeManager: StoreManager,
    private val purchaseLogger: PurchaseLogger
) {
    /**
     * Null means the offers are not loaded yet or a reload is in progress; loadOffers sets it back
     * to null before each fetch.
     */
    private val offerState = MutableStateFlow<SubscriptionOffersApi.SubscriptionOffersResponse?>(null)
    val offerFlow = offerState.asStateFlow()

    // used to send subscription created event
    // subscribers need to be collecting before the event is emitted
    private val eventSource = MutableSharedFlow<SubscriptionCreatedEvent>()
    val eventFlow = eventSource.asSharedFlow()

    private val scope = CoroutineScope(Dispatchers.IO)

    init {
        // A purchase that arrives while cachedOffer is null is skipped by return@collect and is
        // not retried.
        scope.launch {
            // No purchase comes here: the store hands each one to processPurchase, with the
            // product it names.
            storeManager.activePurchaseFlow.collect { purchaseRequest ->
                createSubscription(purchaseRequest = purchaseRequest, storeProduct = storeManager.cachedOffer.value ?: return@collect)
            }
        }
    }

    @Throws(IOException::class)
    suspend fun createSubscription(purchaseRequest: PurchaseRequest, storeProduct: StoreProduct) {
        // An intro price is sent only for FINITE_RECURRING products. Micros are divided by one
        // million, so 4_990_000 becomes 4.99F, and a null priceMicros gives a null price.
        val introPriceInfo = if (
            storeProduct.recurrence == Recurrence.FINITE_RECURRING
        ) {
            IntroPriceInfoParameter(
                introPrice = storeProduct
                    .priceMicros
                    ?.toFloat()
                    ?.div(1_000_000F),
                introPriceCycles = storeProduct
                    .introCycles,
            )
        } else {
            null
        }

        // The store purchase token is sent as purchaseData.
        val subscriptionStoreInfoParameter = SubscriptionStoreInfo(
            purchaseData = purchaseRequest.token,
            paymentInfo = PaymentInfoParameter(
                price = storeProduct.priceMicros?.toFloat()?.div(1_000_000F),
                currency = storeProduct.currency,
                introPriceInfo = introPriceInfo
            )
        )

        (kcaService.catalogApi.value as SubscriptionOffersApi)
            .createSubscriptionStore(subscriptionStoreInfoParameter)

        // force cache clear
        kcaService.clearCache()
        // If createSubscriptionStore throws, the exception propagates, so the cache clear, the
        // session refresh and the event are all skipped.
        loginManager.refreshSession()

        // With no replay on the shared flow, emit reaches only current collectors; when nobody is
        // collecting, the event is lost.
        eventSource.emit(SubscriptionCreatedEvent)
    }

    /**
     * The offer fetch runs on the caller's thread. Any failure, including a ClassCastException
     * from the cast, is logged and leaves offerState null.
     */
    fun loadOffers() {
        try {
            // reset to null before loading the new offers
            offerState.value = null

            // get available offers from KCA service
            offerState.value =
                (kcaService.catalogApi.value as SubscriptionOffersApi).getSubscriptionOffers()

            // fetch offer details from store
            scope.launch {
                // The SKUs come from every offer's storage ids; ids that SkuValue::safe maps to
                // null are dropped, and no offers gives an empty list.
                val skus = offerState.value?.subscriptionStoreOffers.orEmpty().flatMap {
                    it.offerStorageIds.mapNotNull(SkuValue::safe)
                }

                // Exceptions from this query are thrown inside the launched coroutine, so the
                // outer try does not catch them.
                val details = storeManager.queryProductDetails(ArrayList(skus.map { it.value }))


                // If JSON encoding of the details fails, the fallback logs the raw SKU values and
                // the details' toString instead.
                try {
                    purchaseLogger.log(Json.Default.encodeToString(details))
                } catch (e: Exception) {
                    purchaseLogger.log(
                        "Throw when encode offer details \n" +
                            "${skus.map { it.value }.joinToString("\n")} \n" +
                            "Detail = $details"
                    )
                }
            }
        } catch (e: Exception) {
            purchaseLogger.log("Unable to get subscription offers from KCA service")
            Timber.tag("SubscriptionManager").e(e, "Unable to get subscription offers")
        }
    }
}
