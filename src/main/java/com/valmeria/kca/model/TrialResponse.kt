/*
 * Holds trial end and reset times, a maximum item count and an item list, all nullable and null by
 * default, so absent JSON keys become null.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class TrialResponse(
    @Json(name = "endTime")
    val endTime: OffsetDateTime? = null,
    @Json(name = "maxItemCount")
    val maxItemCount: Int? = null,
    @Json(name = "resetTime")
    val resetTime: OffsetDateTime? = null,
    @Json(name = "trialItemList")
    val trialItemList: List<String>? = null,
)
