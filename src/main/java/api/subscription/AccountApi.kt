package api.subscription

import infrastructure.ApiClient
import okhttp3.OkHttpClient

/**
 * The project calls none of this API's operations; only the client is built.
 */
class AccountApi(
    baseUrl: String,
    client: OkHttpClient
) : ApiClient(baseUrl, client)
