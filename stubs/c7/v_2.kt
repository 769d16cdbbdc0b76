// Segment's Properties (com.segment.analytics.Properties) under an obfuscated name: the one class,
// analytics.AnalyticsParamsBuilder.
package c7

typealias v_2 = analytics.AnalyticsParamsBuilder
