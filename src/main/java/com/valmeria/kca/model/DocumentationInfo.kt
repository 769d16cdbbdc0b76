package com.valmeria.kca.model

import moshi.Json
import moshi.JsonClass

/**
 * markdown is required and non-null; parsing fails rather than building an instance without it.
 */
@JsonClass(generateAdapter = true)
data class DocumentationInfo(
    @Json(name = "markdown") val markdown: String
)
