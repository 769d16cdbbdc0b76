/*
 * Lists feature names. Each constant's Json name equals its value, so the JSON text and the
 * toString output match, and the empty companion allows companion extensions.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json

enum class SupportedFeatures(val value: String) {
    @Json(name = "Profile") Profile("Profile"),
    @Json(name = "Banners") Banners("Banners"),
    @Json(name = "Scoring") Scoring("Scoring"),
    @Json(name = "Camera") Camera("Camera"),
    @Json(name = "unknown_default_open_api") UnknownDefaultOpenApi("unknown_default_open_api");

    override fun toString(): String = value

    companion object
}
