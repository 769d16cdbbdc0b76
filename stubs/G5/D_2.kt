// Stand-in name: the app's RemoteMediaClient callbacks under an obfuscated name, one class for
// several kinds (3: the Chromecast player's progress); Cast is not served and reports no status,
// so none of them is ever called.
package G5

import com.google.android.gms.cast.framework.media.RemoteMediaClient

class D_2(val target: Any, val kind: Int) : RemoteMediaClient.Callback()
