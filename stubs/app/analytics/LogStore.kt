// Segment's client (com.segment.analytics.Analytics) under a second invented name: the one client,
// com.segment.analytics.g_2 (with is Analytics.with, log is track, logScreen is screen).
package app.analytics

typealias LogStore = com.segment.analytics.g_2
