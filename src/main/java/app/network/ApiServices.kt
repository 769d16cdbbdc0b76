/*
 * Holds one lazily built client per remote API, all sharing a single OkHttpClient and a common
 * base address, and exposes typed getters for some of them. Each Lazy wraps a ServiceProvider
 * whose index picks the API class, so nothing is built until a getter first reads the value. The
 * okHttpClient field must be assigned before that first read and before clearCache, since both
 * touch it. clearCache empties the client's disk cache in place.
 */
package app.network

import android.content.Context
import api.subscription.DocumentationApi
import api.subscription.KaraokeApi
import api.subscription.KcaApi
import api.subscription.MainApi
import api.subscription.RegistrationApi
import infrastructure.ApiClient
import okhttp3.OkHttpClient

class ApiServices(
    val context: Context
) {
    init {
        // The header is written into the shared defaultHeaders map, so constructing another
        // instance only puts the same value again under the same key.
        val registry = ApiClient.defaultHeaders
        registry.put("KARAOKE-API-KEY", "YOUR_KARAOKE_API_KEY")
    }

    /**
     * ServiceProvider.invoke reads this when any lazy API is first accessed; if it is still unset
     * at that point, UninitializedPropertyAccessException is thrown.
     */
    lateinit var okHttpClient: OkHttpClient

    private final val mainApi: Lazy<Any>
    val childItemsApi: Lazy<Any>
    private final val pageApi: Lazy<Any>
    private final val trialApi: Lazy<Any>
    val profileApi: Lazy<Any>
    val devicesApi: Lazy<Any>
    val catalogApi: Lazy<Any>
    val songApi: Lazy<Any>
    private final val subscriptionApi: Lazy<Any>
    private final val legacyApi: Lazy<Any>
    private final val kcaApi: Lazy<Any> = lazy(ServiceProvider(13, this))

    /**
     * Only the index decides which class ServiceProvider builds, so index 3 yields a TrialApi and
     * index 4 a SubscriptionOffersApi, whatever the property is called.
     */
    init {
        val providerList0 = ServiceProvider(0, this)
        mainApi = lazy(providerList0)
        val providerList1 = ServiceProvider(7, this)
        childItemsApi = lazy(providerList1)
        val providerList2 = ServiceProvider(8, this)
        pageApi = lazy(providerList2)
        val providerList3 = ServiceProvider(9, this)
        trialApi = lazy(providerList3)
        val providerList4 = ServiceProvider(12, this)
        subscriptionApi = lazy(providerList4)
        val providerList5 = ServiceProvider(1, this)
        profileApi = lazy(providerList5)
        val providerList6 = ServiceProvider(3, this)
        devicesApi = lazy(providerList6)
        val providerList7 = ServiceProvider(4, this)
        catalogApi = lazy(providerList7)
        val providerList8 = ServiceProvider(5, this)
        songApi = lazy(providerList8)
        val providerList9 = ServiceProvider(6, this)
        legacyApi = lazy(providerList9)
        val providerList10 = ServiceProvider(10, this)
        lazy(providerList10)
        val providerList11 = ServiceProvider(11, this)
        lazy(providerList11)
        val providerList12 = ServiceProvider(2, this)
        lazy(providerList12)
    }

    fun clearCache() {
        val cache = okHttpClient.cache
        if (cache != null) {
            val cacheIntoEntry = cache.diskLruCache
            // Locking the DiskLruCache keeps other cache operations from running while entries are
            // removed, and initialize() loads the existing entries first so that lruEntries is
            // complete.
            synchronized(cacheIntoEntry) {
                cacheIntoEntry.initialize()
                val collection = cacheIntoEntry.lruEntries.values
                // Copy the entries so they can be removed while iterating.
                val array = collection.toTypedArray()
                for (entry in array) {
                    cacheIntoEntry.removeEntry(entry)
                }
                cacheIntoEntry.mostRecentRebuildFailed = false
            }
        }
    }

    /**
     * Each getter casts the lazy value, so a cast holds only while the provider index builds the
     * target type: 0 builds MainApi, 8 KaraokeApi, 13 KcaApi and 6 DocumentationApi.
     */
    fun getMainApi(): MainApi = mainApi.value as MainApi

    fun karaokeService(): KaraokeApi = pageApi.value as KaraokeApi

    fun kca(): KcaApi = kcaApi.value as KcaApi

    fun documentationApi(): DocumentationApi = legacyApi.value as DocumentationApi

    /** Works because subscriptionApi was created from index 12, which builds a RegistrationApi. */
    fun registrationApi(): RegistrationApi = subscriptionApi.value as RegistrationApi

    companion object {
        @JvmField
        val items = ArrayList<Any>()
    }
}
