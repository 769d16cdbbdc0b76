/*
 * Lists the kinds a KaraokeItem's type can hold, with each constant tied through @Json to its
 * exact JSON string.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json

/**
 *
 * Values: TAB, GROUP, PLAY, HERO_BANNER, DEEP_LINK, WEB_LINK
 */
enum class KaraokeItemType(val value: String) {
    @Json(name = "TAB")
    TAB("TAB"),

    @Json(name = "GROUP")
    GROUP("GROUP"),

    @Json(name = "PLAY")
    PLAY("PLAY"),

    @Json(name = "HERO_BANNER")
    HEROBANNER("HERO_BANNER"),

    @Json(name = "DEEP_LINK")
    DEEPLINK("DEEP_LINK"),

    @Json(name = "WEB_LINK")
    WEBLINK("WEB_LINK"),

    @Json(name = "unknown_default_open_api")
    UnknownDefaultOpenApi("unknown_default_open_api"),
    ;

    /**
     * Returns the JSON string, so HEROBANNER prints as HERO_BANNER rather than its Kotlin name.
     */
    override fun toString(): String {
        return value
    }

    companion object
}
