package app.login2

import api.subscription.SubscriptionOffersApi.SubscriptionStoreOffer
import app.store.StoreProduct

/** An offer of the service with the store product it is bought as (observeSubscriptionOffers). */
data class PromoInfoBuilder(val storeProduct: StoreProduct, val offer: SubscriptionStoreOffer)
