// Segment's client (com.segment.analytics.Analytics) under an obfuscated name: the one client,
// com.segment.analytics.g_2 (h is Analytics.with, g is track).
package c7

typealias d_2 = com.segment.analytics.g_2
