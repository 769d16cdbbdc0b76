// Stand-in names: OkHttp members (okhttp3.Call, Response, Headers, ResponseBody) under the
// obfuscated names the API classes of this package call them by; each hands on to the served one:
// Call.f() execute, Response.j() isRedirect, Response.k() isSuccessful, Headers.s() toMultimap,
// ResponseBody.n() string.
package api.subscription

import okhttp3.Call
import okhttp3.Headers
import okhttp3.Response
import okhttp3.ResponseBody

internal fun Call.f(): Response = execute()

internal fun Response.j(): Boolean = isRedirect

internal fun Response.k(): Boolean = isSuccessful

internal fun Headers.s(): Map<String, List<String>> = toMultimap()

internal fun ResponseBody.n(): String = string()
