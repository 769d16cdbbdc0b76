// Segment's client (com.segment.analytics.Analytics) under an invented name: the one client,
// com.segment.analytics.g_2 (create is Analytics.with, log and add are track,
// setSingletonInstance is setSingletonInstance).
package analytics

typealias LogStore = com.segment.analytics.g_2
