/*
 * Keeps a set of event names that the remote settings mark as deprecated, and removes analytics
 * events with those names from a list. loadDeprecatedEvents reads the settings JSON for the
 * current app id. Each top-level key is an event name, and its object either flags the whole event
 * as deprecated or lists deprecated params. filterDeprecatedEvents removes matching events in
 * place, but only while enabled is true, and enabled starts false. Both methods send any Throwable
 * to CrashShield and return at once after the class has been shielded.
 */
package app.analytics

import app.crash2.CrashShield
import app.config.ConfigManager
import app.config.JsonListParser
import app.crash.CrashSettings
import app.ui.compose.AnalyticsEvent
import org.json.JSONObject

object DeprecatedEventFilter {

    var enabled = false

    /**
     * Rebuilt on each load that has settings; holds an entry only for events that are not wholly
     * deprecated.
     */
    private val deprecatedParams = ArrayList<DeprecatedEvent>()

    /**
     * Never cleared here, so a name added by an earlier load stays filtered even if later settings
     * no longer flag it.
     */
    private val deprecatedEventNames = HashSet<String>()

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<AnalyticsEvent>) {
        if (CrashShield.isShielded(DeprecatedEventFilter::class.java)) return
        try {
            if (enabled) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // list.remove would raise during iteration.
                val iterator = events.iterator()
                while (iterator.hasNext()) {
                    val event = iterator.next()
                    if (deprecatedEventNames.contains(event.eventName)) {
                        iterator.remove()
                    }
                }
            }
        } catch (th: Throwable) {
            CrashShield.shield(th, DeprecatedEventFilter::class.java)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashShield.isShielded(this)) return
        try {
            val settings =
                ConfigManager.querySettings(CrashSettings.getAppId(), false) ?: return
            val str = settings.json

            if (str != null && str.isNotEmpty()) {
                val jsonObject = JSONObject(str)
                // Example: {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}}
                // leaves the names as {a} and the params as [b -> [x]].
                deprecatedParams.clear()
                val eventNames = jsonObject.keys()
                while (eventNames.hasNext()) {
                    val eventName = eventNames.next()
                    // getJSONObject throws when a value is not an object, and the Exception catch
                    // then skips the remaining keys.
                    val jsonObject2 = jsonObject.getJSONObject(eventName)
                    if (jsonObject2 != null) {
                        // optBoolean gives false when the flag is missing, so such an event falls
                        // to the params branch.
                        if (jsonObject2.optBoolean("is_deprecated_event")) {
                            deprecatedEventNames.add(eventName)
                        } else {
                            val deprecatedParamsArray =
                                jsonObject2.optJSONArray("deprecated_param")
                            val params = ArrayList<String>()
                            val deprecatedEvent = DeprecatedEvent()
                            deprecatedEvent.eventName = eventName
                            deprecatedEvent.deprecatedParams = params
                            // Without a "deprecated_param" array the event keeps the empty list
                            // set just above.
                            if (deprecatedParamsArray != null) {
                                deprecatedEvent.deprecatedParams =
                                    JsonListParser.toStringList(
                                        deprecatedParamsArray
                                    )
                            }
                            deprecatedParams.add(deprecatedEvent)
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
            // Malformed settings are skipped.
        } catch (th: Throwable) {
            // Only reached for Throwables that are not Exceptions, such as Errors, because
            // Exceptions are caught and ignored above.
            CrashShield.shield(th, this)
        }
    }

}
