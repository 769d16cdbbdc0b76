/*
 * Holds process-wide analytics state in one object: a mutable property map and a session id
 * string, both open to any caller.
 */
package analytics

/**
 * The properties that every analytics event shares. The login fills them in (location, language,
 * lobby, session, user type and member status), and they are copied into each event as it is
 * logged.
 */
object SegmentContext {
    /**
     * LinkedHashMap keeps the properties in the order they were first put.
     */
    val properties: MutableMap<String, Any> = LinkedHashMap()

    /**
     * The analytics session id; empty until the first login creates one.
     */
    var sessionId = ""
}
