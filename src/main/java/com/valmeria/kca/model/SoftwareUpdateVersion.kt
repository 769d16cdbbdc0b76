/*
 * Holds update version JSON fields, each optional and defaulting to null when absent from the
 * input.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SoftwareUpdateVersion(
    @Json(name = "version") val version: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "forced") val forced: Boolean? = null,
    @Json(name = "url") val url: String? = null
)
