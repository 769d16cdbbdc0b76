/*
 * Defines the mutable queue entry and the SongItem alias for it. The song is fixed at
 * construction; the media fields are written later by whatever fetches them.
 */
package app.karaoke.playback

import com.valmeria.kca.model.AudioResponse
import com.valmeria.kca.model.KaraokeSongResponseV2
import com.valmeria.kca.model.VideoResponse
import java.util.UUID

/**
 * One entry of the song queue: the song, the videos and the audio (its audio files, lyrics file and
 * video background) fetched for it (null until fetched) and an id of its own, so the same song
 * queued twice gives two entries that can be moved or removed apart.
 */
class QueueItem(val song: KaraokeSongResponseV2?) {
    /**
     * Each instance draws a fresh random UUID. Entries should be told apart by this id, never by
     * song, which may be equal or null for two entries.
     */
    val uniqueId: String = UUID.randomUUID().toString()
    var videos: List<VideoResponse>? = null
    var audio: AudioResponse? = null
}

/** The queue code in this package names the entry SongItem. */
typealias SongItem = QueueItem
