// Stand-in name: OkHttp's media type (okhttp3.MediaType) under the invented package `http`.
package http

typealias MediaType = okhttp3.MediaType
