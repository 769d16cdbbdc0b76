// Stand-in name: the package `app.http` is OkHttp (okhttp3) under an invented name. CacheControl
// takes OkHttp's full list of directives (the served class keeps that constructor private) and
// writes them as a Cache-Control header value, as OkHttp's does.
package app.http

/**
 * Its directives stay private, while OkHttp's CacheControl exposes each one (noCache,
 * maxAgeSeconds and the rest) as a property; here only toString reads them.
 */
class CacheControl(
    private val noCache: Boolean,
    private val noStore: Boolean,
    private val maxAgeSeconds: Int,
    private val sMaxAgeSeconds: Int,
    private val isPrivate: Boolean,
    private val isPublic: Boolean,
    private val mustRevalidate: Boolean,
    private val maxStaleSeconds: Int,
    private val minFreshSeconds: Int,
    private val onlyIfCached: Boolean,
    private val noTransform: Boolean,
    private val immutable: Boolean,
    private val headerValue: String?,
) {
    override fun toString(): String {
        if (headerValue != null) return headerValue
        val directives = ArrayList<String>()
        if (noCache) directives.add("no-cache")
        if (noStore) directives.add("no-store")
        if (maxAgeSeconds != -1) directives.add("max-age=$maxAgeSeconds")
        if (sMaxAgeSeconds != -1) directives.add("s-maxage=$sMaxAgeSeconds")
        if (isPrivate) directives.add("private")
        if (isPublic) directives.add("public")
        if (mustRevalidate) directives.add("must-revalidate")
        if (maxStaleSeconds != -1) directives.add("max-stale=$maxStaleSeconds")
        if (minFreshSeconds != -1) directives.add("min-fresh=$minFreshSeconds")
        if (onlyIfCached) directives.add("only-if-cached")
        if (noTransform) directives.add("no-transform")
        if (immutable) directives.add("immutable")
        return directives.joinToString(", ")
    }
}
