/*
 * Enumerates audio codecs. toString returns the wire string, so UnknownDefaultOpenApi prints as
 * unknown_default_open_api.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json

enum class AudioCodec(val value: String) {
    @Json(name = "AAC") AAC("AAC"),
    @Json(name = "unknown_default_open_api") UnknownDefaultOpenApi("unknown_default_open_api");

    override fun toString(): String = value

    companion object
}
