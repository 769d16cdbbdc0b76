// Stand-in name: Media3's SessionToken (androidx.media3.session.SessionToken), here made for the
// service that holds a session; Media3 is not served. Its impl tells whether that service is a
// legacy media browser service, from the intent filters the package manager finds for it.
package z3

import android.content.ComponentName
import android.content.Context
import android.content.Intent

class p1_2(context: Context, serviceComponent: ComponentName) {
    /** The token's implementation (SessionTokenImpl). */
    @JvmField
    val a = Impl(context, serviceComponent)

    class Impl(context: Context, @JvmField val serviceComponent: ComponentName) {
        // A service that declares no session interface gives false here, while Media3's
        // SessionToken constructor throws IllegalArgumentException.
        private val legacySession: Boolean =
            context.packageManager
                .queryIntentServices(Intent("android.media.browse.MediaBrowserService").setPackage(serviceComponent.packageName), 0)
                .any { it.serviceInfo?.name == serviceComponent.className }

        /** isLegacySession() */
        fun c(): Boolean = legacySession
    }
}
