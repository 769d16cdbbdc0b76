/*
 * Turns queue commands from a companion device into calls on SongQueueManager, each tagged with
 * ActionOwner.COMPANION. Move, remove and select name a song by position, so each first checks
 * that the queue entry at that position still holds the given (trimmed) song id. When a move or
 * remove does not match, or a move fails, the whole queue is pushed back so the companion can
 * realign with the host. Adding one song fetches it on IO and picks a sing position; several songs
 * go through addSongs.
 */
package app.karaoke.playback

import app.related.SongsRepository
import com.valmeria.companion.CompanionManager
import com.valmeria.companion.CompanionReceiveListener
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.karaoke.mobile.player.SongQueuePosition
import com.valmeria.shared.logs.segment.ActionOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CompanionQueueListener(
    val songQueueManager: SongQueueManager,
    private val playerManagerFactory: PlayerControllerFactory,
    val companionManager: CompanionManager,
    private val songRepository: SongsRepository,
) : CompanionReceiveListener {
    /**
     * Main-dispatcher scope: the song fetch switches to IO, but the position choice and insertion
     * run back on Main.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onAddSongs(
        songIds: Array<String>,
        sourceId: String?,
        sourceName: String?,
        index: Int,
        singNow: Boolean,
        clearFirst: Boolean,
        clearFirstFlag: Boolean,
        startPlaying: Boolean,
        songQueuePositionOverride: Int?
    ) {
        // A single id is inserted directly so sing-position and clear-and-play flags apply. An id
        // that cannot be resolved is skipped inside the launched coroutine.
        if(songIds.size == 1) {
            scope.launch {
                val songRes = withContext(Dispatchers.IO) {
                    songRepository.fetchSongBlock(songIds[0])
                } ?: return@launch
                // The sing position is chosen against the queue length. With 3 songs, index 5
                // gives SING_LAST, while index 3 stays SING_NEXT because 3 > 3 is false.
                var sungByPos = SongQueuePosition.SING_NEXT
                if (singNow)
                    sungByPos = SongQueuePosition.SING_NOW
                else if (index > songQueueManager.queueFlow.value.size) {
                    sungByPos = SongQueuePosition.SING_LAST
                }
                val songItem = SongItem(songRes)
                // True when playback has run past the last song of a non-empty queue, the
                // connected player is stopped, and the request is not sing-now. Passing it as
                // insertAfterCurrent makes insertItem treat the new song as the current one, but
                // it is played only if displayVideo or the clear-and-play case asks for it.
                val forceStart = songQueueManager.hasNext().not() &&
                        songQueueManager.queue.isNotEmpty() &&
                        playerManagerFactory.connectedFlow.value.playerStatusFlow.value == PlayerStatus.STOPPED &&
                        (sungByPos == SongQueuePosition.SING_LAST ||
                                sungByPos == SongQueuePosition.SING_NEXT)
                // On this path clearFirst only sets the log flag, and the queue is not cleared.
                // clearFirstFlag becomes clearCurrent, which drops the queue head after inserting.
                songQueueManager.insertItem(
                    item = songItem,
                    desiredIndex = index,
                    insertAfterCurrent = singNow || forceStart,
                    displayVideo = singNow,
                    clearQueueLog = clearFirst,
                    clearCurrent = clearFirstFlag,
                    sungBy = sungByPos,
                    actionOwner = ActionOwner.COMPANION,
                    sourceLog = null
                )
            }
        } else {
          // With several ids (or none, where addSongs returns false at once), clearFirst really
          // clears the queue before the fetch. clearFirstFlag and startPlaying play no part here.
          songQueueManager.addSongs(
            songIds.toList(),
            sourceId,
            sourceName,
            index,
            singNow,
            clearFirst,
            ActionOwner.COMPANION,
            songQueuePositionOverride,
            null
          )
        }
    }

    /**
     * clearQueue republishes and pushes the list only if the queue held something.
     */
    override fun onClearQueue() {
        songQueueManager.clearQueue(ActionOwner.COMPANION)
    }

    override fun onCommandReceived(info: String) {
        //TODO: handle companion action logs
    }

    /**
     * Sends the host's current queue, so a newly connected companion starts from the same list.
     */
    override fun onConnectionChanged() {
        songQueueManager.pushQueueToCompanion()
    }

    override fun onMoveSong(songId: String, oldIndex: Int, newIndex: Int) {
        // An out-of-range index gives null, which falls to the resync branch below.
        val targetSong = songQueueManager.queueFlow.value.elementAtOrNull(oldIndex)
        val currentSong = targetSong?.song
        if(targetSong != null && currentSong?.id == songId.trim()) {
            val success = songQueueManager.moveSong(
                uniqueId = targetSong.uniqueId,
                position = newIndex,
                actionOwner = ActionOwner.COMPANION
            )
            // moveSong fails only when the unique id is no longer in the queue. On success,
            // publishState already pushes the queue because the update changes the list.
            if(success.not()) {
                songQueueManager.pushQueueToCompanion()
            }
        } else {
            songQueueManager.pushQueueToCompanion()
        }
    }

    override fun onRemoveSong(songId: String, index: Int) {
        val targetSong = songQueueManager.queueFlow.value.elementAtOrNull(index)
        val currentSong = targetSong?.song
        if(targetSong != null && currentSong?.id == songId.trim()) {
            val success = songQueueManager.removeSong(
                uniqueId = targetSong.uniqueId,
                ActionOwner.COMPANION
            )
            // This push reads the queue removeSong has just edited, while the current index is
            // still the old one. publishState pushes again once its coroutine has set the new
            // index.
            if(success) {
                songQueueManager.pushQueueToCompanion()
            }
        } else {
            songQueueManager.pushQueueToCompanion()
        }
    }

    override fun onSeek(progress: Long) {
    }

    override fun onSelectSong(songId: String, index: Int, isNowPlaying: Boolean) {
        try {
            val targetSong = songQueueManager.queueFlow.value.elementAtOrNull(index)
            val currentSong = targetSong?.song
            // Unlike move and remove, a mismatched selection is dropped without resyncing the
            // companion. Any exception from the selection is swallowed as well.
            if (targetSong != null && currentSong?.id == songId.trim()) {
                songQueueManager.selectSong(
                    uniqueId = targetSong.uniqueId,
                    isPlaying = true,
                    actionOwner = ActionOwner.COMPANION
                )
            }
        } catch (e: java.lang.Exception) {
            //ignore
        }
    }

}
