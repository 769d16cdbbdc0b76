package infrastructure

/**
 * A 4xx answer; the response goes with it so callers can read its body and headers.
 */
open class ClientException(
    message: String? = null,
    val statusCode: Int = -1,
    val response: ApiResponse<*>? = null
) : RuntimeException(message)
