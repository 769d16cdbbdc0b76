/*
 * Enumerates asset kinds. Each constant's @Json name and value hold the same string, and toString
 * returns that string rather than the constant name.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json

enum class AssetTypeV2(val value: String) {
    @Json(name = "SONG") SONG("SONG"),
    @Json(name = "ARTIST") ARTIST("ARTIST"),
    @Json(name = "unknown_default_open_api") UnknownDefaultOpenApi("unknown_default_open_api");

    override fun toString(): String = value

    companion object
}
