/*
 * Holds one video background file entry whose five fields are all nullable and default to null, so
 * any subset of JSON keys still builds an instance.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class VideoBackgroundResource(
  @Json(name = "uri")
  public val uri: String? = null,
  @Json(name = "expirationEpoch")
  public val expirationEpoch: Int? = null,
  @Json(name = "format")
  public val format: String? = null,
  @Json(name = "videoCodec")
  public val videoCodec: String? = null,
  @Json(name = "resolution")
  public val resolution: String? = null,
)
