/*
 * Wraps one optional midi SignedFile, which is null when absent.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PitchInfoResponse (
  @Json(name = "midi")
  val midi : SignedFile? = null
)
