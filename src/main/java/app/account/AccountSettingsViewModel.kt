/*
 * Backs an account and settings screen: it exposes the signed-in user, the store's purchase status
 * and whether a restore is offered, and routes login, sign-up, logout and product registration
 * through the login and navigation managers. Construction reads store readiness once to fix
 * canRestore, then starts watching purchaseInProgress and calls storeStartup whenever no purchase
 * is in progress. startRestore runs a purchase restore off the main thread: the store calls back
 * for each restored purchase, each is validated by creating a subscription, and the overall result
 * is logged before the store state is reset. pendingNavigation is shared between these steps; it
 * is cleared when a restore starts and run on the view model scope after a purchase validates.
 */
package app.account

import android.content.Context
import app.analytics.AnalyticsParamsBuilder
import app.api.DeepLinkHandler
import infrastructure.ClientError
import infrastructure.ClientException
import androidx.lifecycle.viewModelScope
import com.valmeria.karaoke.mobile.R
import app.billing.BillingClientBuilder
import app.billing.connect
import app.cast.CastingDeviceListener
import app.core.LocaleHolder
import app.core.ParentalControlsManager
import app.login.LoginManager
import app.login.ProfileManager
import app.login.SubscriptionManager
import app.login.TrialManager
import app.login.UserSession
import app.purchase.PurchaseLogger
import app.related.KaraokeItemRepository
import app.store.StoreManager
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import com.valmeria.store.RestoreCompletedType
import com.valmeria.store.ValidateRestorePurchaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import legal.LegalViewModel
import timber.log.Timber

class AccountSettingsViewModel(
    appContext: Context,
    userManager: UserSession,
    private val loginManager: LoginManager,
    profileManager: ProfileManager,
    subscriptionManager: SubscriptionManager,
    private val storeManager: StoreManager,
    parentalControlsManager: ParentalControlsManager,
    private val purchaseLogger: PurchaseLogger,
    private val appNavigationManager: AppNavigationManager,
    karaokeItemRepository: KaraokeItemRepository,
    deepLinkManager: DeepLinkHandler,
    trialManager: TrialManager,
    languageManager: LocaleHolder,
) : LegalViewModel(
    loginManager,
    parentalControlsManager,
    appNavigationManager,
    userManager,
    profileManager,
    karaokeItemRepository,
    deepLinkManager,
    trialManager,
    languageManager,
) {
    /**
     * Passed straight through from the store so the screen can follow purchase status without this
     * class copying it.
     */
    val storeEvents = storeManager.purchaseStatus
    private val context = appContext

    private val subscriptionManager: SubscriptionManager = subscriptionManager
    /**
     * Set once in init and never recomputed, so it does not follow later changes in store
     * readiness or subscription; it is false whenever the store was not ready at construction.
     */
    val canRestore: Boolean
    /**
     * Action to run after a restored purchase validates; it is cleared right after it runs.
     */
    var pendingNavigation: (() -> Unit)? = null

    init {
        val storeReady = storeManager.isReady.value
        canRestore = storeReady && !hasSubscription()

        scope.launch {
            // collectLatest cancels the previous block when a new value arrives; storeStartup runs
            // for every false value, including the first one collected if no purchase is in
            // progress at creation.
            storeManager.purchaseInProgress.collectLatest {
                val inProgress = it
                if (!inProgress) {
                    storeStartup(this@AccountSettingsViewModel)
                }
            }
        }
    }

    /** The signed-in user (null before a login); the screen reads its value. */
    val currentUser = userManager.userLive

    /**
     * Done is set only after refreshState returns, because loadData suspends on it.
     */
    override suspend fun loadData() {
        refreshState()
        setLoadingState(LoadingState.Done)
    }

    /** A registered user is signed in (a guest has no account); refreshed with the user. */
    fun hasAccount(): Boolean = loggedIn

    /** The one logout: LogoutJob, after which a guest session starts. */
    fun logout() = loginManager.clearSession()

    fun openLogin() = appNavigationManager.navigate(NavigationRoutes.LOGIN)

    fun openSignUp() = appNavigationManager.navigate(NavigationRoutes.SIGN_UP)

    /** A signed-in user registers a product; a guest logs in first (DispatchFunction0's case 7). */
    fun onProductRegistration() =
        appNavigationManager.navigate(if (hasAccount()) NavigationRoutes.PRODUCTION_REGISTRATION else NavigationRoutes.LOGIN)

    fun startRestore() {
        // The restore runs while the store is ready (as canRestore asks); the store never leaves
        // that state here, so the else branch (billing set up, navigation queued) does not run.
        if (storeManager.isReady.value) {
            // Drops any action queued earlier, so only one set after this point runs when a
            // purchase validates.
            pendingNavigation = null

            // A new scope that is not tied to the view model, so the restore keeps running after
            // the screen is cleared; the callback switches contexts itself where it needs to.
            CoroutineScope(Dispatchers.IO).launch {
                purchaseLogger.log("Restore Request Start", AnalyticsParamsBuilder())

                when (
                    val result = storeManager.restorePurchases { purchase ->
                        val productDetails = storeManager.queryProductDetails(ArrayList(purchase.productIds))
                            .firstOrNull()
                            ?: return@restorePurchases ValidateRestorePurchaseResponse.ERROR

                        // Subscription creation runs in the inherited scope's context rather than
                        // on IO; the try sits inside, so every outcome becomes the value of
                        // withContext.
                        withContext(scope.coroutineContext) {
                            try {
                                subscriptionManager.createSubscription(purchase, productDetails)
                                purchaseLogger.log(
                                    "Restore Request Success",
                                    AnalyticsParamsBuilder(),
                                )
                                // Launched rather than called, so navigation runs on
                                // viewModelScope's main dispatcher and the callback returns
                                // SUCCESS without waiting for it.
                                viewModelScope.launch {
                                    pendingNavigation?.invoke()
                                    pendingNavigation = null
                                }
                                ValidateRestorePurchaseResponse.SUCCESS
                            } catch (e: ClientException) {
                                purchaseLogger.log(
                                    "Restore Request Failed",
                                    AnalyticsParamsBuilder().apply {
                                        add(e.message ?: "Unknown error", "exception")
                                    },
                                )
                                val response = e.response as ClientError<*>
                                // Both outcomes are reported as nothing to restore.
                                if (response.body?.toString()?.contains("RECEIPT_EXPIRED")
                                    == true
                                ) {
                                    ValidateRestorePurchaseResponse.NOTHING_TO_RESTORE
                                } else {
                                    ValidateRestorePurchaseResponse.NOTHING_TO_RESTORE
                                }
                            } catch (e: Exception) {
                                purchaseLogger.log(
                                    "Restore Request Failed",
                                    AnalyticsParamsBuilder().apply {
                                        add(e.message ?: "Unknown error", "exception")
                                    },
                                )
                                Timber.tag("AccountAndSettingsViewModel")
                                    .e(e, "Error restoring subscription")
                                ValidateRestorePurchaseResponse.ERROR
                            }
                        } ?: ValidateRestorePurchaseResponse.ERROR
                    }
                ) {
                    RestoreCompletedType.Success -> {
                        purchaseLogger.log("Restore Request Success", AnalyticsParamsBuilder())
                    }
                    RestoreCompletedType.NothingToRestore -> {
                        purchaseLogger.log("Restore Request Nothing", AnalyticsParamsBuilder())
                    }
                    // An Error result adds no log entry here.
                    RestoreCompletedType.Error -> {
                    }
                }

                // Runs after every branch of the when, so the store state is reset whatever the
                // outcome, as long as restorePurchases returns instead of throwing.
                storeManager.resetState()
            }
        } else {
            // Builds a billing client on the store's own context and purchase listener, and
            // installs it on the store before connecting.
            val buildClient =
                BillingClientBuilder(storeManager.context)
                    .setListener(storeManager.purchasesUpdatedListener)
                    .enablePendingPurchases()
                    .build()
            storeManager.billingClient = buildClient
            buildClient.connect(
                CastingDeviceListener(storeManager, 14)
            )
            // Only stored here; it runs when a later restored purchase validates.
            pendingNavigation = {
                appNavigationManager.open(
                    WebUrlRepository(
                        R.string.restore,
                        "https://restore.example/",
                        false,
                    )
                )
            }
        }
    }
}
