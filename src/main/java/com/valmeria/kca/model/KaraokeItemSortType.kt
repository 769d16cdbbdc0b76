/*
 * Enumerates the sort orders named by KaraokeItemSortTypeInfo.type. Each @Json name maps a JSON
 * string to a constant whose Kotlin name drops the underscores.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json

enum class KaraokeItemSortType(val value: String) {
    @Json(name = "POPULARITY")
    POPULARITY("POPULARITY"),

    @Json(name = "SONG_A_Z")
    SONGAZ("SONG_A_Z"),

    @Json(name = "SONG_Z_A")
    SONGZA("SONG_Z_A"),

    @Json(name = "ARTIST_A_Z")
    ARTISTAZ("ARTIST_A_Z"),

    @Json(name = "ARTIST_Z_A")
    ARTISTZA("ARTIST_Z_A"),

    @Json(name = "RELEASE_YEAR")
    RELEASEYEAR("RELEASE_YEAR"),

    @Json(name = "DATE_ADDED")
    DATEADDED("DATE_ADDED"),

    @Json(name = "unknown_default_open_api")
    UnknownDefaultOpenApi("unknown_default_open_api"),
    ;

    /**
     * Returns the JSON string rather than the constant name, so SONGAZ prints as SONG_A_Z.
     */
    override fun toString(): String {
        return value
    }

    companion object
}
