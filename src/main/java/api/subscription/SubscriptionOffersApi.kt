/*
 * Gets the offer list and posts a store purchase. getSubscriptionOffers sends a GET and casts the
 * decoded body. createSubscriptionStore sends the purchase model as a JSON body and keeps nothing
 * from the answer. Both rely on successData to throw on anything but success.
 */
package api.subscription

import app.callbacks.ServerException
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valmeria.kca.model.SubscriptionStoreInfo
import infrastructure.ApiClient
import infrastructure.ApiResponse
import infrastructure.ClientError
import infrastructure.ClientException
import infrastructure.RequestConfig
import infrastructure.RequestMethod
import infrastructure.ResponseType
import infrastructure.ServerError
import infrastructure.Success
import java.io.IOException
import okhttp3.OkHttpClient

/**
 * The subscriptions on sale, and the record of a store purchase.
 */
class SubscriptionOffersApi(
    baseUrl: String,
    client: OkHttpClient
) : ApiClient(baseUrl, client) {

    /**
     * The offers; each names the store products (storage ids) it can be bought as.
     */
    @JsonClass(generateAdapter = true)
    data class SubscriptionOffersResponse(
        @Json(name = "subscriptionStoreOffers") val subscriptionStoreOffers: List<SubscriptionStoreOffer>? = null
    )

    /**
     * One offer and its store product ids. The empty-list default means an offer built without ids
     * still holds a non-null list.
     */
    @JsonClass(generateAdapter = true)
    data class SubscriptionStoreOffer(
        @Json(name = "offerStorageIds") val offerStorageIds: List<String> = emptyList()
    )

    @Throws(IOException::class)
    fun getSubscriptionOffers(): SubscriptionOffersResponse {
        /**
         * No query and no body for this GET. Fresh header maps are built on each call.
         */
        val localVariableConfig = RequestConfig<Unit>(
            method = RequestMethod.GET,
            path = "/api/subscription/offers",
            headers = mutableMapOf(
                "Api-Version" to "2.0",
                "Accept" to "application/json"
            ),
            query = mutableMapOf(),
            body = null
        )

        /**
         * An empty success body throws on this cast. A body without subscriptionStoreOffers gives
         * a response whose list is null, so callers must check it.
         */
        return successData(request<Unit, SubscriptionOffersResponse?>(localVariableConfig)) as SubscriptionOffersResponse
    }

    /**
     * Hands a store purchase to the server, which creates the subscription from it.
     */
    @Throws(IOException::class)
    fun createSubscriptionStore(subscriptionStoreInfo: SubscriptionStoreInfo) {
        // The purchase object itself is the body, and Content-Type declares it as JSON. No Accept
        // header is sent because no answer is read.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/api/subscription/store",
            headers = mutableMapOf(
                "Content-Type" to "application/json",
                "Api-Version" to "2.0"
            ),
            query = mutableMapOf(),
            body = subscriptionStoreInfo
        )

        // The result is dropped, so a success answer is the only sign that the server took the
        // purchase.
        successData(request<SubscriptionStoreInfo, Unit?>(localVariableConfig))
    }

    /**
     * Only a success returns; every other kind of answer ends in an exception.
     */
    private fun successData(localVariableResponse: ApiResponse<*>): Any? {
        // Same throwing rule as in the other API classes. Here it decides whether
        // createSubscriptionStore returns or throws.
        return when (localVariableResponse.responseType) {
            ResponseType.Success -> (localVariableResponse as Success<*>).data
            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResponse as ClientError<*>
                throw ClientException("Client error : ${localVariableError.statusCode} ${localVariableError.message.orEmpty()}", localVariableError.statusCode, localVariableResponse)
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResponse as ServerError<*>
                // Only the text survives. Code 502 with a null message gives "Server error : 502 "
                // with a trailing space.
                throw ServerException("Server error : ${localVariableError.statusCode} ${localVariableError.message.orEmpty()}")
            }
        }
    }
}
