// Stand-in name: OkHttp's empty request body (okhttp3.internal.EMPTY_REQUEST) under an invented
// package, as an httpbody.RequestBody.
package httputil

import httpbody.RequestBody

@JvmField
val EMPTY_REQUEST: RequestBody = RequestBody(okhttp3.internal.EMPTY_REQUEST)
