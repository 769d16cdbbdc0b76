/*
 * Holds three nullable strings, each defaulting to null and mapped to a JSON member of the same
 * name.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecordingItem(
    @Json(name = "fileName")
    val fileName: String? = null,

    @Json(name = "uploadingLink")
    val uploadingLink: String? = null,

    @Json(name = "sharingLink")
    val sharingLink: String? = null
)
