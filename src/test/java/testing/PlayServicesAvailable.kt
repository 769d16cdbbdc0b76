/*
 * Robolectric shadow of GoogleApiAvailability: in a test that registers it, the Play Services
 * availability check always answers ConnectionResult.SUCCESS, so code that tests for Play Services
 * takes the branch where they are present.
 */
package testing

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's Google Play Services, which Robolectric's device lacks: their availability check
 * answers that they are there, so the Chromecast provider builds its player over the Cast
 * stand-in. Billing and licences are another matter and stay unpaid.
 */
@Implements(GoogleApiAvailability::class)
class PlayServicesAvailable {
    /**
     * The context is never read, so this shadow cannot report any result other than SUCCESS, such
     * as missing or disabled services.
     */
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}
