/*
 * Exposes the shared playback objects as companion properties, so any code in the process can
 * reach them without binding. The lateinit properties throw UninitializedPropertyAccessException
 * if read before they are assigned, so updateQueue may run only after setup. updateQueue turns
 * QueueItem entries into media items and replaces the concatenating source's list in a single
 * assignment.
 */
package com.valmeria.karaoke.mobile.player

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.media3.common.MediaItem
import app.karaoke.playback.QueueItem
import b6.a2_2
import r4.o
import r4.v0_2

/**
 * The service around the shared player. MainApplication builds the player, its media source
 * factory, the concatenating source it plays from and its media session once per process, and
 * keeps them here for the rest of the app.
 */
class PlayerService : Service() {

    /**
     * Nothing binds to this service: the session is reached in the process through sessionToken.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        lateinit var player: c4.i_2
        lateinit var mediaSourceFactory: v0_2
        lateinit var concatenatingMediaSource: o
        var mediaSession: a2_2? = null
        var sessionToken: a2_2.Token? = null
        var controllerCallback: app.listeners.CastingDeviceListener? = null

        /**
         * Makes the concatenating source that the player plays from hold the queue: one media item
         * a queue entry, in order, with the entry's unique id as media id, so the player's item
         * index is the queue index. An entry plays its audio file with or without lead vocals as
         * [leadVocals] asks, when it has one, else its video; samples are never played.
         */
        fun updateQueue(items: List<QueueItem>, leadVocals: Boolean = true) {
            concatenatingMediaSource.items = items.map { item ->
                val audioFiles = item.audio?.audioFiles.orEmpty().filter { it.sample != true }
                val videos = item.videos.orEmpty().filter { it.isSample != true }
                // Within each kind, when no file matches leadVocals, the first non-sample file is
                // used. With neither audio nor video the URI is empty. A null sample flag counts
                // as not a sample.
                val uri = (audioFiles.firstOrNull { it.hasLeadVocals == leadVocals } ?: audioFiles.firstOrNull())?.uri
                    ?: (videos.firstOrNull { it.hasLeadVocals == leadVocals } ?: videos.firstOrNull())?.uri
                    ?: ""
                // Seconds become milliseconds, so 215 s gives 215000 ms; an item without a
                // duration gets c4.i_2.TIME_UNSET.
                val durationMs = item.song?.durationSec?.let { it * 1000L } ?: c4.i_2.TIME_UNSET
                MediaItem(item.uniqueId, uri, durationMs)
            }
        }
    }
}
