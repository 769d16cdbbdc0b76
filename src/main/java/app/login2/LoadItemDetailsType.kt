package app.login2

import app.store.PurchaseRequest

/**
 * StoreManager's listener for a finished purchase: it hands the purchase on (to the server) and
 * answers whether that succeeded, so the store acknowledges only an accepted purchase.
 */
typealias LoadItemDetails = suspend (PurchaseRequest) -> Boolean
