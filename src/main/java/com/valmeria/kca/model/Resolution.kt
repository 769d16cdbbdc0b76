package com.valmeria.kca.model

import com.squareup.moshi.Json

/**
 * Each constant uses its wire string as its JSON name; UnknownDefaultOpenApi has its own wire
 * value, "unknown_default_open_api".
 */
enum class Resolution(val value: String) {
    @Json(name = "_1920X1080")
    _1920X1080("_1920X1080"),
    @Json(name = "_1280X720")
    _1280X720("_1280X720"),
    @Json(name = "unknown_default_open_api")
    UnknownDefaultOpenApi("unknown_default_open_api");

    /**
     * Returns the serialized [value] instead of the enum constant's name.
     */
    override fun toString(): String = value

    /**
     * An empty companion object allows extensions to be declared on Resolution.Companion.
     */
    companion object
}
