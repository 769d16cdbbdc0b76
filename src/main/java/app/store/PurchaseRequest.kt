package app.store

/**
 * A store purchase as the server is told of it: [token] is the purchase's data as the store
 * answered it (its original JSON), [productIds] the products it covers.
 */
data class PurchaseRequest(
    val token: String,
    val productIds: List<String>
)
