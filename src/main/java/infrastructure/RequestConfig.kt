/*
 * Carries a call's method, path, headers, query and body to ApiClient.request, which edits the
 * maps in place. Because copy on a data class is shallow, a copy shares the same maps.
 */
package infrastructure

/**
 * Declaration order matters: the API classes branch on the ordinal as well as on the entry.
 */
enum class RequestMethod {
    /**
     * Ordinals run from GET at 0 to PUT at 6; add new entries at the end.
     */
    GET, DELETE, HEAD, OPTIONS, PATCH, POST, PUT
}

typealias HttpMethod = RequestMethod

typealias MultiValueMap = MutableMap<String, List<String>>

/**
 * Everything one call needs before the URL is built: headers and query stay mutable so that
 * auth parameters and default headers can still be added to them.
 */
data class RequestConfig<T>(
    val method: RequestMethod,
    val path: String,
    val headers: MutableMap<String, String> = mutableMapOf(),
    val query: MutableMap<String, List<String>> = mutableMapOf(),
    val body: T? = null
)

/**
 * One part of a form or multipart body.
 */
data class PartConfig<T>(
    val headers: MutableMap<String, String> = mutableMapOf(),
    val body: T? = null
)
