/*
 * Holds the version, name, forced flag and url read from a JSON object; each field is nullable and
 * defaults to null.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class LatestApkVersion (
    @Json(name = "version")
    val version: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "forced")
    val forced: Boolean? = null,
    @Json(name = "url")
    val url: String? = null
)
