package com.valmeria.kca.model

import f7.Json
import f7.JsonClass

/**
 * Nullable flags, so an absent key stays distinct from false.
 */
@JsonClass(generateAdapter = true)
data class ForgotPasswordInfo(
    @Json(name = "emailExists") val emailExists: Boolean? = null,
    @Json(name = "captchaRequired") val captchaRequired: Boolean? = null,
)
