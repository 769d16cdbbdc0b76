/*
 * Mirrors ScoringDetail's four nullable fields, two Int and two Float, each defaulting to null and
 * mapped to a same-named JSON member.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScoringDetailResponse(
    @Json(name = "points")
    val points: Int? = null,

    @Json(name = "accuracy")
    val accuracy: kotlin.Float? = null,

    @Json(name = "streak")
    val streak: Int? = null,

    @Json(name = "scorePercentage")
    val scorePercentage: kotlin.Float? = null
)
