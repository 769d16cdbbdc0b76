package com.valmeria.companion.model

/**
 * The configuration for the companion app and/or the client.
 *
 * @property songQueueLimit Song limit per queue.
 * @property companionAppMode The current companion app's mode.
 * @property isParentalControlActive Whether parental control is turned on or not.
 * @property karaokeApiVersion The karaoke API version.
 * @property features The host player's supported companion features.
 */
data class HostConfig(
    var songQueueLimit: Int? = null,
    var companionAppMode: CompanionAppMode? = null,
    var isParentalControlActive: Boolean?,
    var karaokeApiVersion: String = "V3",
    var features: List<CompanionFeature>? = null
)
