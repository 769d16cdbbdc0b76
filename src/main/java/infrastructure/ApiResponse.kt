/*
 * Models every server answer as the ApiResponse subclass that ApiClient.request picks from the
 * status class. Callers branch on responseType or type, then cast to read data, body or message.
 * statusCode is -1 whenever the builder passes none.
 */
package infrastructure

/**
 * Declaration order matters: the API classes branch on the ordinal as well as on the entry.
 */
enum class ResponseType {
    /**
     * Ordinals run from Success at 0 to ServerError at 4; inserting an entry shifts every later
     * one.
     */
    Success, Informational, Redirection, ClientError, ServerError
}

/**
 * One answer of the server, sorted by status class; only a success carries parsed data.
 */
abstract class ApiResponse<T>(val responseType: ResponseType) {
    abstract val statusCode: Int
    abstract val headers: Map<String, List<String>>

    /**
     * The same value as [responseType], under the shorter name some callers read.
     */
    val type: ResponseType
        get() = responseType
}

/**
 * data is T exactly as parsed, so it is null for an empty body or for a call that returns Unit.
 */
class SuccessResponse<T>(
    val data: T,
    override val headers: Map<String, List<String>> = mapOf(),
    override val statusCode: Int = -1
) : ApiResponse<T>(ResponseType.Success) {
    /**
     * The parsed body, the same value as [data].
     */
    val body: T
        get() = data
}

/**
 * A 1xx or 3xx answer. Built from the headers alone it stands for a redirect; with the status text
 * too, for an informational answer.
 */
class NoBodyResponse<T> private constructor(
    val statusText: String?,
    override val headers: Map<String, List<String>>,
    responseType: ResponseType,
    override val statusCode: Int = -1
) : ApiResponse<T>(responseType) {
    /**
     * The two public constructors differ only in the status text, which picks the type; neither
     * sets statusCode, so it stays -1.
     */
    constructor(headers: Map<String, List<String>>) : this(null, headers, ResponseType.Redirection)

    constructor(statusText: String, headers: Map<String, List<String>>) : this(statusText, headers, ResponseType.Informational)
}

/**
 * When ApiClient builds it, body holds the error body as text, or null when there was none.
 */
class ClientErrorResponse<T>(
    val message: String? = null,
    val body: Any? = null,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiResponse<T>(ResponseType.ClientError) {
    val code: Int
        get() = statusCode
}

class ServerErrorResponse<T>(
    val message: String? = null,
    val body: Any? = null,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiResponse<T>(ResponseType.ServerError) {
    val code: Int
        get() = statusCode
}

typealias Success<T> = SuccessResponse<T>
typealias ClientError<T> = ClientErrorResponse<T>
typealias ServerError<T> = ServerErrorResponse<T>
typealias RedirectResponse<T> = NoBodyResponse<T>
