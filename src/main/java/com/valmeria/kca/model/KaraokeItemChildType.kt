/*
 * Lists the child kinds a KaraokeItem may declare, each tied to its JSON string.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json

enum class KaraokeItemChildType(val value: String) {
    @Json(name = "NONE")
    NONE("NONE"),
    @Json(name = "SONG")
    SONG("SONG"),
    @Json(name = "ARTIST")
    ARTIST("ARTIST"),
    @Json(name = "GROUP")
    GROUP("GROUP"),
    @Json(name = "unknown_default_open_api")
    UnknownDefaultOpenApi("unknown_default_open_api"),
    ;

    /**
     * Returns the wire string, not the constant name.
     */
    override fun toString(): String = value

    companion object
}
