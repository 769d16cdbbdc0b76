/*
 * Supplies a default base URL by reading JVM system properties each time it is invoked; the id
 * field never changes the result.
 */
package api.subscription

import infrastructure.ApiClient

/**
 * The lazy initialisers of the API classes' companions. Each gives the default base path: the
 * system property ApiClient.baseUrlKey, or "http://localhost" when it is not set.
 */
class KaraokeApiLambdas(private val id: Int) : () -> String {
    override fun invoke(): String = System.getProperties().getProperty(ApiClient.baseUrlKey, "http://localhost")
}
