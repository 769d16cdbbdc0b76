/*
 * Holds a tv code with login and subscription URLs; the full URLs default to each base plus a
 * tv_code query holding the code, inserted unencoded.
 */
package com.valmeria.tvtoweb

import androidx.annotation.Keep

@Keep
data class UserCode(val code: String, val baseSubscriptionUrl: String, val baseLoginUrl: String,
                    val fullSubscriptionUrl: String = "$baseSubscriptionUrl?tv_code=$code",
                    val fullLoginUrl: String = "$baseLoginUrl?tv_code=$code")
