/*
 * Holds a musical key as three optional strings, each null when its JSON key is absent.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MusicalKey (
  @Json(name = "scale")
  val scale : String? = null,
  @Json(name = "accidental")
  val accidental : String? = null,
  @Json(name = "pitch")
  val pitch : String? = null
)
