package com.valmeria.kca.model

import moshi.Json
import moshi.JsonClass

/**
 * With one defaulted field, missing or null midi both give a null property.
 */
@JsonClass(generateAdapter = true)
data class PitchInfoResponse (
  @Json(name = "midi")
  val midi : SignedFile? = null
)
