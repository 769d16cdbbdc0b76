/*
 * Serves as the initializer passed to lazy in ApiServices, building one API client from an index
 * on each call. It reads the owner's okHttpClient only when invoked, so the lazy delays that read
 * until first use.
 */
package app.network

import api.subscription.AccountApi
import api.subscription.CatalogApi
import api.subscription.DevicesApi
import api.subscription.DocumentationApi
import api.subscription.KaraokeApi
import api.subscription.KcaApi
import api.subscription.MainApi
import api.subscription.PlayLogApi
import api.subscription.ProfileApi
import api.subscription.RegistrationApi
import api.subscription.SongApi
import api.subscription.SongVideoApi
import api.subscription.SubscriptionOffersApi
import api.subscription.TrialApi

class ServiceProvider(
    private val index: Int,
    private val owner: ApiServices
) : Function0<Any> {
    override fun invoke(): Any {
        val client = owner.okHttpClient
        val baseUrl = "https://api.example/"
        // Every class gets the same base URL and client, and index 12 or any index not listed
        // here, negative ones included, falls through to RegistrationApi.
        return when (index) {
            0 -> MainApi(baseUrl, client)
            1 -> ProfileApi(baseUrl, client)
            2 -> AccountApi(baseUrl, client)
            3 -> TrialApi(baseUrl, client)
            4 -> SubscriptionOffersApi(baseUrl, client)
            5 -> SongApi(baseUrl, client)
            6 -> DocumentationApi(baseUrl, client)
            7 -> PlayLogApi(baseUrl, client)
            8 -> KaraokeApi(baseUrl, client)
            9 -> SongVideoApi(baseUrl, client)
            10 -> DevicesApi(baseUrl, client)
            11 -> CatalogApi(baseUrl, client)
            13 -> KcaApi(baseUrl, client)
            else -> RegistrationApi(baseUrl, client)
        }
    }
}
