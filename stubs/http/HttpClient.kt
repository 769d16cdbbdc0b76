// Stand-in name: OkHttp's client (okhttp3.OkHttpClient) under the invented package `http`.
package http

typealias HttpClient = okhttp3.OkHttpClient
