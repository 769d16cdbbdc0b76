/*
 * Wraps a Play Billing client for subscription products: it queries product details and turns
 * their pricing phases into StoreProduct values, acknowledges purchases, and restores an existing
 * subscription. Results are published through StateFlows for products, query completion, purchase
 * progress and PurchaseStatus, which the purchase listener, queryProductDetails, restorePurchases
 * and resetState all write. The client is built and told to connect in init, so product queries
 * and restores rely on that connection, and resetState ends it. Purchases reported by the listener
 * go to processPurchase on an IO coroutine scope, while restores report their status through
 * finishRestore.
 */
package app.store

import android.content.Context
import app.billing.connect
import app.cast.CastingDeviceListener
import app.login2.LoadItemDetails
import app.store.ApplyPlaybackSettingAction
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.valmeria.store.PurchaseStatus
import com.valmeria.store.Recurrence
import com.valmeria.store.RestoreCompletedType
import com.valmeria.store.ValidateRestorePurchaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import app.purchase.PurchaseLogger
import timber.log.Timber

class StoreManager(
    val context: Context,
    val purchaseLogger: PurchaseLogger
) {

    companion object {
        private const val TAG = "StoreManager"

        /**
         * Adds the first number found for each unit using fixed day counts (year 365, month 30,
         * week 7), so P1Y2M gives 365 + 60 = 425 and P3M gives 90. Null, empty, strings without P,
         * and totals of zero such as P0D return null, as does any exception thrown while parsing,
         * such as a number too large for Int.
         */
        fun parseSubscriptionDays(duration: String?): Int? {
            // Parses an ISO 8601 duration (e.g. P1M, P3M) to an approximate number of days
            return try {
                if (duration.isNullOrEmpty()) return null
                var days = 0
                if (duration.contains("P")) {
                    var number: Int
                    // Years: P1Y
                    Regex("(\\d+)Y").find(duration)?.let { number = it.groupValues[1].toInt(); days += number * 365 }
                    // Months: P1M
                    Regex("(\\d+)M").find(duration)?.let { number = it.groupValues[1].toInt(); days += number * 30 }
                    // Weeks: P1W
                    Regex("(\\d+)W").find(duration)?.let { number = it.groupValues[1].toInt(); days += number * 7 }
                    // Days: P1D
                    Regex("(\\d+)D").find(duration)?.let { number = it.groupValues[1].toInt(); days += number }
                    if (days > 0) days else null
                } else null
            } catch (e: Exception) { null }
        }

        /**
         * Pairs the purchase's raw JSON with its product ids, which is the form that
         * restorePurchases hands to its validation callback.
         */
        fun toPurchaseRecord(purchase: Purchase): PurchaseRequest {
            val purchaseData = purchase.originalJson
            val productIds = purchase.products
            return PurchaseRequest(purchaseData, productIds)
        }
    }

    private val _isReady = MutableStateFlow(true)
    val isReady: StateFlow<Boolean> = _isReady.asStateFlow()
    var listener: LoadItemDetails? = null

    private val _productDetails = MutableStateFlow<List<StoreProduct>>(emptyList())
    val productDetails: StateFlow<List<StoreProduct>> = _productDetails.asStateFlow()

    /**
     * Raw ProductDetails from the last query, kept alongside the mapped StoreProduct list and
     * replaced on every query, including failed ones.
     */
    internal val _productDetailsResult: MutableStateFlow<List<ProductDetails>> = MutableStateFlow(emptyList())

    private val _queryProductsFinished = MutableStateFlow(false)
    val queryProductsFinished: StateFlow<Boolean> = _queryProductsFinished.asStateFlow()

    private val _purchaseInProgress = MutableStateFlow(false)
    val purchaseInProgress: StateFlow<Boolean> = _purchaseInProgress.asStateFlow()

    private val _restoreInProgress = MutableStateFlow(false)
    private val _purchaseStatus = MutableStateFlow<PurchaseStatus>(PurchaseStatus.None)
    val purchaseStatus: StateFlow<PurchaseStatus> = _purchaseStatus.asStateFlow()
    /**
     * Built on the same backing flow object as purchaseStatus, not on a snapshot of its value.
     */
    internal val purchaseStatusState = PurchaseStatusState(_purchaseStatus)
    /**
     * Purchases from the listener are processed here, one coroutine per purchase, on the IO
     * dispatcher.
     */
    private val purchaseScope = CoroutineScope(Dispatchers.IO)

    private val mutex = ApplyPlaybackSettingAction()

    private val _restoreResult = MutableStateFlow<RestoreCompletedType?>(null)

    // Receives the results of purchase flows launched on the billing client
    val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            // Any response code other than OK ends the purchase here: the in-progress flag is
            // cleared and Error is reported, whatever the cause.
            _purchaseInProgress.value = false
            _purchaseStatus.value = PurchaseStatus.Error
        } else {
            // An OK result with a null purchase list changes neither the in-progress flag nor the
            // status.
            purchases?.forEach { purchaseScope.launch { processPurchase(it) } }
        }
    }

    // What SubscriptionManager's collector reads: a purchase goes through processPurchase (the
    // listener pairs it with the product it names), so none is sent here and no offer is cached
    val activePurchaseFlow = emptyFlow<PurchaseRequest>()
    val cachedOffer = MutableStateFlow<StoreProduct?>(null)


    var billingClient: BillingClient


    init {
        // The listener is attached at build time so that purchase flow results reach
        // purchasesUpdatedListener; pending purchases are enabled for one-time products.
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
            )
            .build()
        // The offers' product query and the restore need the client connected to the store.
        billingClient.connect(CastingDeviceListener(this, 14))
    }

    /**
     * Ends the billing connection and clears the products, the query flag and the purchase flag.
     * The purchase status and the raw product list stay as they are, and nothing here reconnects
     * the client.
     */
    fun resetState() {
        billingClient.endConnection()
        _purchaseInProgress.value = false
        _productDetails.value = emptyList()
        _queryProductsFinished.value = false
    }


    // Pending and already acknowledged purchases are treated as done
    suspend fun acknowledgeIfNeeded(purchase: Purchase): Boolean {
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            return true
        }
        if (purchase.isAcknowledged) {
            return true
        }
        // Only a purchased, unacknowledged purchase reaches this point; the method returns true
        // only when the response is OK.
        val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
        val result = withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(acknowledgeParams.build())
        }
        return result.responseCode == BillingClient.BillingResponseCode.OK
    }


    suspend fun queryProductDetails(productIds: ArrayList<String>): List<StoreProduct> {
        // Cleared first so observers see the query as running until both lists are published
        // below.
        _queryProductsFinished.value = false
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
        queryProductDetailsParams.setProductList(productIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        })

        val result = withContext(Dispatchers.IO) { billingClient.queryProductDetails(queryProductDetailsParams.build()) }
        val productDetailsList = result.productDetailsList ?: emptyList()
        val detailsList: List<StoreProduct> = productDetailsList.map {
            productDetails ->
            val pricingOffer = productDetails.subscriptionOfferDetails?.get(0)
            val pricingPhases = pricingOffer?.pricingPhases?.pricingPhaseList
            // The last matching phase wins
            val regular = pricingPhases?.lastOrNull { it.recurrenceMode == 1 }
            val trial = pricingPhases?.lastOrNull { it.recurrenceMode == 2 }
            StoreProduct(
                productDetails.productId,
                productDetails.name,
                regular?.formattedPrice,
                trial?.formattedPrice,
                regular?.priceCurrencyCode,
                regular?.priceAmountMicros,
                regular?.billingCycleCount,
                when(regular?.recurrenceMode) {
                    // Because regular is chosen by mode 1, this gives INFINITE_RECURRING when a
                    // regular phase exists and NON_RECURRING when it does not.
                    1 -> Recurrence.INFINITE_RECURRING
                    2 -> Recurrence.FINITE_RECURRING
                    3 -> Recurrence.NON_RECURRING
                    else -> Recurrence.NON_RECURRING
                },
                parseSubscriptionDays(regular?.billingPeriod),
                parseSubscriptionDays(trial?.billingPeriod)
            )
        }
        _productDetailsResult.value = productDetailsList
        // Keep the products in the order their ids were requested
        val indexById = productIds.withIndex().associate { it.value to it.index }
        _productDetails.value = detailsList.sortedBy { indexById[it.id] }
        // Set after both lists so a collector waiting on this flag reads the current products; it
        // becomes true even when the query failed.
        _queryProductsFinished.value = true
        // A failed request and an OK request that found nothing are logged separately; in both
        // cases the list, which may be empty, is still returned.
        if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            purchaseLogger.logProductRequestFailed("Unable to get product details from Play Store")
            Timber.tag(TAG)
            Timber.e("Unable to get product details from Play Store")
        } else if (detailsList.isEmpty()) {
            val msg = "No product details found from Play Store for the given product ids ${productIds}"
            purchaseLogger.logProductRequestFailed(msg)
            Timber.tag(TAG)
            Timber.e(msg)
        }
        return detailsList
    }


    suspend fun restorePurchases(queryPurchases: suspend (PurchaseRequest) -> ValidateRestorePurchaseResponse): RestoreCompletedType {
        // Purchasing is reported for the whole restore, and every return path below replaces it.
        _purchaseStatus.value = PurchaseStatus.Purchasing
        val queryParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
        val result = billingClient.queryPurchasesAsync(queryParams.build())
        val purchases = result.purchasesList
        // Only the first subscription purchase is checked; an empty list ends the restore as
        // NothingToRestore without calling the validator.
        val purchase = purchases.firstOrNull()
        if (purchase == null) {
            _purchaseStatus.value = PurchaseStatus.None
            return RestoreCompletedType.NothingToRestore
        }

        // The caller-supplied validator decides the outcome. Only SUCCESS leads to
        // acknowledgement, and a failed acknowledgement turns the result into Error.
        val status = queryPurchases(toPurchaseRecord(purchase))
        val restoreResult: RestoreCompletedType = when {
            status == ValidateRestorePurchaseResponse.SUCCESS -> {
                if (acknowledgeIfNeeded(purchase)) RestoreCompletedType.Success else RestoreCompletedType.Error
            }
            status == ValidateRestorePurchaseResponse.NOTHING_TO_RESTORE -> RestoreCompletedType.NothingToRestore
            else -> RestoreCompletedType.Error
        }
        return finishRestore(restoreResult)
    }

    /**
     * Maps the restore result onto purchaseStatus (Success, None for NothingToRestore, Error
     * otherwise) and returns the result unchanged.
     */
    private fun finishRestore(result: RestoreCompletedType): RestoreCompletedType {
        when (result) {
            RestoreCompletedType.Success -> _purchaseStatus.value = PurchaseStatus.Success
            RestoreCompletedType.NothingToRestore -> _purchaseStatus.value = PurchaseStatus.None
            else -> _purchaseStatus.value = PurchaseStatus.Error
        }
        return result
    }

}
