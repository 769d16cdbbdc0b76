// Stand-in for Google Cast's CastMediaControlIntent (com.google.android.gms.cast), not served: the
// MediaRouter control category for a receiver application. The SDK's check that the id is hex is
// left out: no receiver is ever reached here, and the sources pass placeholder ids.
package com.google.android.gms.cast

import java.util.Locale

object CastMediaControlIntent {
    @JvmStatic
    fun categoryForCast(applicationId: String): String =
        "com.google.android.gms.cast.CATEGORY_CAST/" + applicationId.uppercase(Locale.ROOT)
}
