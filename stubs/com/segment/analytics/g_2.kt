// Stand-in for Segment's client (com.segment.analytics.Analytics) under an obfuscated name; the
// sources also reach it as analytics.LogStore, app.analytics.LogStore and c7.d_2 (type aliases of
// this class). B is its singleton; with/create/h are Analytics.with, log/add/g are track,
// logScreen is screen, identify is identify. Segment is not served here: the client keeps its
// settings and source middlewares, and keeps every event in memory in the order it came, in
// events; it sends nothing. (The one source middleware, analytics.SourceMiddleware, has no
// members yet, so there is nothing to hand an event to.)
package com.segment.analytics

import analytics.AnalyticsParamsBuilder
import analytics.AnalyticsSetting
import android.content.Context
import java.util.Collections

class g_2 internal constructor(builder: e_2, sourceMiddlewares: List<Any>) {

    /** One event as the client took it: its type ("track" or "screen"), name, properties and user. */
    class Event(val type: String, val name: String, val properties: Map<String, Any?>, val userId: String?)

    internal val context: Context = builder.context
    internal val writeKey: String = builder.writeKey
    internal val h: AnalyticsSetting? = builder.h
    internal val k: Boolean = builder.k
    internal val c: Boolean = builder.c
    internal val sourceMiddlewares: List<Any> = Collections.unmodifiableList(sourceMiddlewares)

    private val tracked: MutableList<Event> = Collections.synchronizedList(ArrayList())

    /** Every event so far, oldest first (a copy). */
    val events: List<Event>
        get() = synchronized(tracked) { ArrayList(tracked) }

    /** Set by [identify]; later events carry it. */
    @Volatile
    var userId: String? = null
        private set

    fun log(event: String, properties: AnalyticsParamsBuilder) = track(event, properties)

    fun add(event: String, trackingEvent: AnalyticsParamsBuilder) = track(event, trackingEvent)

    fun g(event: String, properties: AnalyticsParamsBuilder) = track(event, properties)

    fun logScreen(name: String, properties: AnalyticsParamsBuilder) {
        require(name.isNotEmpty()) { "either category or name must be provided." }
        tracked.add(Event("screen", name, LinkedHashMap(properties.params), userId))
    }

    fun identify(userId: String) {
        require(userId.isNotEmpty()) { "Either userId or some traits must be provided." }
        // No identify event is recorded and no traits are stored, whereas Segment queues an
        // identify message and saves the user id in its persisted traits.
        this.userId = userId
    }

    private fun track(event: String, properties: AnalyticsParamsBuilder) {
        require(event.isNotEmpty()) { "event must not be null or empty." }
        // The event is recorded on the calling thread at once, while Segment hands track to its
        // executor, so its middlewares and integrations see events later.
        tracked.add(Event("track", event, LinkedHashMap(properties.params), userId))
    }

    companion object {
        private var instance: g_2? = null

        /**
         * The singleton of this process, which is the singleton of its one Application: a client
         * built in another Application's lifetime (an earlier test's) is not it.
         */
        @JvmStatic
        var B: g_2?
            get() = instance?.takeIf { it.context.applicationContext === currentApplication() }
            set(value) {
                instance = value
            }

        private fun currentApplication(): Any? =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null)

        /**
         * The singleton; when none was set, one is built from the write key in the string
         * resource "analytics_write_key", as Segment does.
         */
        @JvmStatic
        fun with(context: Context): g_2 {
            B?.let { return it }
            synchronized(g_2::class.java) {
                B?.let { return it }
                val id = context.resources.getIdentifier("analytics_write_key", "string", context.packageName)
                require(id != 0) { "analytics_write_key resource not found." }
                val built = e_2(context, context.getString(id)).a()
                B = built
                return built
            }
        }

        @JvmStatic
        fun create(context: Context): g_2 = with(context)

        @JvmStatic
        fun h(context: Context): g_2 = with(context)

        @JvmStatic
        fun setSingletonInstance(analytics: g_2) {
            synchronized(g_2::class.java) {
                check(B == null) { "Singleton instance already exists." }
                B = analytics
            }
        }
    }
}
