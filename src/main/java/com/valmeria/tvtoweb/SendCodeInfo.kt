/*
 * Request body sent to the server to ask for a tv code.
 */
package com.valmeria.tvtoweb

import androidx.annotation.Keep

@Keep
data class SendCodeInfo(var clientId: String, var product: String, var tvCode: String?, var purchasePage: String?)
