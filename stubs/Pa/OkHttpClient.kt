// Stand-in name: OkHttp's client (okhttp3.OkHttpClient) under an obfuscated package; the served
// class itself.
package Pa

typealias OkHttpClient = okhttp3.OkHttpClient
