/*
 * Wraps queryProductDetailsAsync as a suspend call: a listener completes a shared result, and the
 * caller suspends until then and gets that value back.
 */
package app.store

import concurrency.completableResult
import playbilling.PlayBillingClient
import playbilling.ProductDetailsQuery
import playbilling.ResultListener

internal suspend fun PlayBillingClient.queryProductDetails(params: ProductDetailsQuery): Any? {
    requireNotNull(params.productList) { "Product list must be set to a non empty list." }
    val result = completableResult()
    queryProductDetailsAsync(
        ProductDetailsQuery()
            .apply { productList = params.productList },
        ResultListener().apply { deferred = result }
    )
    // Suspends until the listener completes the result.
    return result.await()
}
