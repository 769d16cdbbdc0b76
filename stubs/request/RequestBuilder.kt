// Stand-in name: OkHttp's request builder (okhttp3.Request.Builder) under an invented name; the
// served class itself.
package request

typealias RequestBuilder = okhttp3.Request.Builder
