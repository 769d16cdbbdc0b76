/*
 * Holds whether an email exists and whether a captcha is required; each is null when absent.
 */
package com.valmeria.kca.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForgotPasswordInfo(
    @Json(name = "emailExists") val emailExists: Boolean? = null,
    @Json(name = "captchaRequired") val captchaRequired: Boolean? = null,
)
