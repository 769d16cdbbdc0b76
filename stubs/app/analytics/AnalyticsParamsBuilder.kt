// Segment's Properties under a second invented name: the one class, analytics.AnalyticsParamsBuilder.
package app.analytics

typealias AnalyticsParamsBuilder = analytics.AnalyticsParamsBuilder
