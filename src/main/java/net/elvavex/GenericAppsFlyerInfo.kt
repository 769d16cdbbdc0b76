/*
 * Holds nullable attribution strings (campaign, media source, deep link and UTM values) as one
 * immutable value.
 */
package net.elvavex

data class GenericAppsFlyerInfo(
    val partnerId: String?,
    val deepLink: String?,
    val campaign: String?,
    val mediaSource: String?,
    val isRetargeting: String?,
    val utmCampaign: String?,
    val utmSource: String?,
    val utmMedium: String?,
    val utmContent: String?
)
