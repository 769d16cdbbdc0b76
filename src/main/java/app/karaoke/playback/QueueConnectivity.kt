package app.karaoke.playback

import android.net.ConnectivityManager

/** Whether the device has a connected network, so the queue's songs can be fetched and streamed. */
@Suppress("DEPRECATION")
fun SongQueueManager.isOnline(): Boolean =
    dataStoreManager.context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
