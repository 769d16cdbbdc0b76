/*
 * Builds the Cast options so that sessions target the receiver application id from CastingConfig.
 * The second method supplies no extra session providers.
 */
package com.valmeria.casting.chromecast

import android.content.Context
import cast.CastOptions
import casting.CastingConfig
import com.google.android.gms.internal.cast.SessionProvider

class CastOptionsProvider {
    fun getCastOptions(context: Context): CastOptions {
        return CastOptions.Builder()
            .setReceiverApplicationId(CastingConfig.chromecastAppId)
            .build()
    }

    fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        // A null result means no extra session providers are offered.
        return null
    }
}
