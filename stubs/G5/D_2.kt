// Stand-in name: the app's RemoteMediaClient callbacks under an obfuscated name, one class for
// several kinds (3: the Chromecast player's progress, which hands each status on to the player).
package G5

import app.chromecast.ChromecastPlayer
import com.google.android.gms.cast.framework.media.RemoteMediaClient

class D_2(val target: Any, val kind: Int) : RemoteMediaClient.Callback() {
    override fun onStatusUpdated() {
        if (kind == 3) (target as ChromecastPlayer).onStatusUpdated()
    }
}
