// Stand-in for Google Cast's CastSession (com.google.android.gms.cast.framework), not served: a
// session on one Cast device with its media client.
package com.google.android.gms.cast.framework

import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * Holds only the device's name as a string, where Cast's CastSession gives a CastDevice through
 * getCastDevice().
 */
class CastSession internal constructor(val remoteMediaClient: RemoteMediaClient?, internal val deviceName: String)
