/*
 * Holds the fields of a video response. Every field is nullable with a null default, so a JSON
 * object that lacks any of the keys still maps to an instance through VideoResponseJsonAdapter.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class VideoResponse(
  @Json(name = "uri")
  public val uri: String? = null,
  @Json(name = "expirationMilliSec")
  public val expirationMilliSec: Int? = null,
  @Json(name = "durationSec")
  public val durationSec: Int? = null,
  @Json(name = "format")
  public val format: String? = null,
  @Json(name = "hasLeadVocals")
  public val hasLeadVocals: Boolean? = null,
  @Json(name = "background")
  public val background: String? = null,
  @Json(name = "videoCodec")
  public val videoCodec: String? = null,
  @Json(name = "isSample")
  public val isSample: Boolean? = null,
  @Json(name = "resolution")
  public val resolution: String? = null,
)
