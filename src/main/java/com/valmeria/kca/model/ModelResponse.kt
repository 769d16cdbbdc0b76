/*
 * Holds a model entry read from JSON: name, modelPattern, description, two registration flags,
 * retailerId and image. All fields are nullable and default to null, so missing keys are allowed.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ModelResponse (
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "modelPattern")
    val modelPattern: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "isAlreadyRegistered")
    val isAlreadyRegistered: Boolean? = null,
    @Json(name = "acceptNewRegistration")
    val acceptNewRegistration: Boolean? = null,
    @Json(name = "retailerId")
    val retailerId: String? = null,
    @Json(name = "image")
    val image: String? = null,
)
