/*
 * Lists the image kinds. Each constant carries the exact string that serves as its JSON name and
 * as its toString.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json

/**
 * The constants' names drop the underscores, but value and the Json names keep them. Code that
 * compares strings must therefore use value or toString, not name.
 */
enum class ImageType(val value: String) {
    @Json(name = "NONE")
    NONE("NONE"),

    @Json(name = "PROMO_SMALL")
    PROMOSMALL("PROMO_SMALL"),

    @Json(name = "PROMO_LARGE")
    PROMOLARGE("PROMO_LARGE"),

    @Json(name = "THUMBNAIL_SQUARE")
    THUMBNAILSQUARE("THUMBNAIL_SQUARE"),

    @Json(name = "THUMBNAIL_SQUARE_FOREGROUND")
    THUMBNAILSQUAREFOREGROUND("THUMBNAIL_SQUARE_FOREGROUND"),

    @Json(name = "unknown_default_open_api")
    UnknownDefaultOpenApi("unknown_default_open_api");

    override fun toString(): String = value

    /**
     * This empty companion lets extension functions be declared on ImageType.Companion.
     */
    companion object
}
