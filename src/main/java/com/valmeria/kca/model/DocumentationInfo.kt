/*
 * Holds a required markdown string; decoding fails when it is missing or null.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentationInfo(
    @Json(name = "markdown") val markdown: String
)
