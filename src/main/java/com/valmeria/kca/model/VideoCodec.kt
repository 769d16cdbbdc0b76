/*
 * Lists the codec names, each serialized by Moshi as the same string that value and toString
 * return.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json

public enum class VideoCodec(
  public val `value`: String,
) {
  @Json(name = "H264")
  H264("H264"),
  @Json(name = "H265")
  H265("H265"),
  @Json(name = "unknown_default_open_api")
  UnknownDefaultOpenApi("unknown_default_open_api");

  public override fun toString(): String = value

  public companion object {
  }
}
