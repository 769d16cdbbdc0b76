/*
 * Starts as a guest with no billing service and opens the subscription page: the offers still
 * load, no product is described, and Product Request Failed is logged. A purchase is then fed
 * straight into the store's update listener and must end in Error; a restore from account settings
 * follows, ending with status None and no subscriber. Logged events are checked by name through
 * events().
 */
package screens

import app.login.SubscriptionManager
import app.store.StoreManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.segment.analytics.g_2
import com.valmeria.karaoke.mobile.MainActivity
import com.valmeria.karaoke.mobile.click
import com.valmeria.karaoke.mobile.startAsGuest
import com.valmeria.karaoke.mobile.texts
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import com.valmeria.karaoke.mobile.waitUntil
import com.valmeria.store.PurchaseStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The subscription page with the Play Store away: the stand-in's offers load, the store gives no
 * product for them, so none is offered and a reported purchase is refused; a restore runs and finds
 * nothing. Nobody is subscribed.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SubscriptionTest {

    @After
    fun stop() = server.KcaServer.stop()

    @Test
    fun withoutTheStoreNothingIsBoughtAndARestoreFindsNothing() {
        val component = startAsGuest()
        val store = component.storeManager.get() as StoreManager
        val subscriptions = component.subscriptionManager.get() as SubscriptionManager
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        // Reads the names afresh at each call, so every wait sees events logged since the last
        // one.
        fun events() = g_2.B!!.events.map { it.name }

        activity.appNavigationManager.navigate(NavigationRoutes.SUBSCRIPTION)
        waitUntil { "The store is not available. No offer can be bought now." in texts(root) }
        // Each inner list is one offer's store ids, as the page loaded them.
        assertEquals(listOf(listOf("sub_monthly", "sub_monthly_intro"), listOf("sub_yearly")),
            subscriptions.offerFlow.value?.subscriptionStoreOffers?.map { it.offerStorageIds })
        // No product details came back, which is why no offer can be bought.
        assertTrue(store.productDetails.value.isEmpty())
        waitUntil { "Product Request Failed" in events() }

        // A purchase the store reports (the test's own call: no store is here) names a product the
        // store never described: it is not accepted, not acknowledged, and nobody is subscribed.
        val purchase = Purchase("""{"productId":"sub_monthly","purchaseToken":"t-1","purchaseState":1,"acknowledged":false}""", "")
        // An OK result carrying the one purchase, as the billing library's listener receives it.
        store.purchasesUpdatedListener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(purchase))
        // The purchase names a product the store never described, so it ends in Error.
        waitUntil { store.purchaseStatus.value == PurchaseStatus.Error }

        activity.appNavigationManager.navigate(NavigationRoutes.ACCOUNT_AND_SETTINGS)
        waitUntil { "Restore purchases" in texts(root) }
        click(root, "Restore purchases")
        waitUntil { "Restore Request Nothing" in events() }
        assertTrue("Restore Request Start" in events())
        // After the restore finds nothing, the status is None, no longer the earlier Error.
        assertEquals(PurchaseStatus.None, store.purchaseStatus.value)
        assertFalse(activity.mainViewModel.isSubscriber())
    }
}
