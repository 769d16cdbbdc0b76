// Stand-in names: the internals of OkHttp's response cache (okhttp3.Cache's DiskLruCache, its entry
// table, entry removal and rebuild flag), which OkHttp keeps to its own module, under the names
// ApiServices reads them by; each hands on to the served cache through DiskLruCacheAccess.
package app.network

import okhttp3.Cache
import okhttp3.internal.cache.DiskLruCache

val Cache.diskLruCache: DiskLruCache
    get() = DiskLruCacheAccess.diskLruCache(this)

val DiskLruCache.lruEntries: Map<String, Any>
    get() = DiskLruCacheAccess.lruEntries(this)

fun DiskLruCache.removeEntry(entry: Any): Boolean = DiskLruCacheAccess.removeEntry(this, entry)

var DiskLruCache.mostRecentRebuildFailed: Boolean
    get() = DiskLruCacheAccess.getMostRecentRebuildFailed(this)
    set(value) = DiskLruCacheAccess.setMostRecentRebuildFailed(this, value)
