// Stand-in name: OkHttp's response cache (okhttp3.Cache) under an obfuscated name; Cache(directory,
// maxSize) is the served class itself.
package bg

typealias g_2 = okhttp3.Cache
