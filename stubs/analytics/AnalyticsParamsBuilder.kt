// Stand-in for Segment's Properties (com.segment.analytics.Properties) under an invented name; the
// sources also reach it as app.analytics.AnalyticsParamsBuilder and c7.v_2 (type aliases of this
// class). put/add/k are putValue with the value first and the key second, setScreenName is
// putName; params, properties, data and d are its map, in the order the keys were put.
package analytics

class AnalyticsParamsBuilder {

    val params: MutableMap<String, Any?> = LinkedHashMap()

    val properties: MutableMap<String, Any?>
        get() = params

    val data: MutableMap<String, Any?>
        get() = params

    val d: MutableMap<String, Any?>
        get() = params

    val entries: MutableSet<MutableMap.MutableEntry<String, Any?>>
        get() = params.entries

    fun put(value: Any?, key: String): AnalyticsParamsBuilder {
        params[key] = value
        return this
    }

    fun add(value: Any?, key: String): AnalyticsParamsBuilder = put(value, key)

    fun k(value: Any?, key: String): AnalyticsParamsBuilder = put(value, key)

    fun putAll(from: Map<String, Any?>) = params.putAll(from)

    fun setScreenName(name: String): AnalyticsParamsBuilder = put(name, "name")
}
