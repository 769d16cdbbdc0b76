// Stand-in for Google Cast's CastSession (com.google.android.gms.cast.framework), not served: a
// session with its media client. None is created here, as no Cast device is found.
package com.google.android.gms.cast.framework

import com.google.android.gms.cast.framework.media.RemoteMediaClient

class CastSession internal constructor(val remoteMediaClient: RemoteMediaClient?)
