/*
 * Holds an introductory price and its number of cycles; both are null when absent.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntroPriceInfoParameter(
    @Json(name = "introPrice") val introPrice: Float? = null,
    @Json(name = "introPriceCycles") val introPriceCycles: Int? = null,
)
