/*
 * Wraps consumeAsync as a suspend call that returns whatever value the listener completes the
 * shared result with.
 */
package app.store

import billingparams.TokenParams
import concurrency.completableResult
import playbilling.PlayBillingClient
import playbilling.ResultListener

internal suspend fun PlayBillingClient.consumePurchase(params: TokenParams): Any? {
    requireNotNull(params.purchaseToken) { "Purchase token must be set" }
    val result = completableResult()
    // Only the purchase token is copied into the new params sent to the client.
    consumeAsync(
        TokenParams(8)
            .apply { purchaseToken = params.purchaseToken },
        ResultListener().apply { deferred = result }
    )
    // Suspends until the listener completes the result.
    return result.await()
}
