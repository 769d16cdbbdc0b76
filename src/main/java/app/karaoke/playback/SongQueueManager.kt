/*
 * Holds the karaoke song queue and the current position, and publishes them as state flows, as a
 * push to the companion and as play requests for the player. Each mutating method edits the list
 * under the manager's monitor and builds a QueueUpdate naming the resulting current index and
 * song. publishState applies that update later, in a Main coroutine: it sets the current fields,
 * republishes and pushes the list when it changed, saves on IO and emits a play request if asked.
 * Until that coroutine runs, currentIndex and currentSong still describe the state before the
 * edit. Playback mode 0, 1 and 2 means no repeat, loop single and loop all.
 */
package app.karaoke.playback

import app.core.ParentalControlsManager
import c7.v_2
import app.queuelog.QueueAnalytics
import app.queuelog.SourceLog
import app.related.DataStoreManager
import app.related.SongsRepository
import com.valmeria.companion.CompanionManager
import com.valmeria.companion.model.Song
import com.valmeria.companion.model.SongQueueInfo
import com.valmeria.karaoke.mobile.player.SongQueuePosition
import com.valmeria.shared.logs.segment.ActionOwner
import java.time.Instant
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class SongQueueManager(
    private val companionManager: CompanionManager,
    val songRepository: SongsRepository,
    private val songQueueLogger: QueueAnalytics,
    private val parentalControlsManager: ParentalControlsManager,
    val dataStoreManager: DataStoreManager,
) {

    private val scope = CoroutineScope(Dispatchers.Main)
    private val ioDispatcher = CoroutineScope(Dispatchers.IO)
    /**
     * Edited in place under the lock; queueFlow only ever receives copies taken in publishState.
     */
    val queue = ArrayList<SongItem>()
    private val history = ArrayList<SongItem>()
    private var updating = false
    var currentSong: SongItem? = null
    /**
     * -1 means there is no current song.
     */
    var currentIndex = -1

    private val _currentIndexFlow = MutableStateFlow(-1)
    val currentIndexFlow = _currentIndexFlow

    private val _currentSongFlow = MutableStateFlow<SongItem?>(null)
    val currentSongFlow = _currentSongFlow

    private val _queueFlow = MutableStateFlow(emptyList<SongItem>())
    val queueFlow = _queueFlow

    // Play requests: the update to play and whether the player has to be reset
    private val _playRequests = MutableSharedFlow<Pair<QueueUpdate, Boolean>>()
    val playRequests = _playRequests.asSharedFlow()

    private val _playbackModeFlow = MutableStateFlow(0)

    val playbackModeState = _playbackModeFlow

    init {
        scope.launch {
            // Both collectors never finish, so each runs as its own child coroutine; this lets the
            // restore below start right away.
            launch {
                dataStoreManager.repeatModeFlow.collect { mode ->
                    _playbackModeFlow.value = mode.toInt()
                }
            }
            launch {
                parentalControlsManager.warning.collect {
                    // Every warning emitted clears the whole queue, with HOST as the owner.
                    clearQueue(ActionOwner.HOST)
                }
            }
            // The queue saved by the last run comes back; a saved index outside it is not restored.
            try {
                restoreQueueCoroutine(this@SongQueueManager)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Fields are mutable so each method can start from the current state and then adjust the index
     * and song. Index -1 with a null song means nothing is current.
     */
    data class QueueUpdate(
        var index: Int,
        var song: SongItem?,
        var queueUpdate: Boolean,
        var shouldPlay: Boolean,
        var actionOwner: ActionOwner?
    )

    /**
     * Returns the item unchanged while its first video's expiration still lies ahead of now. If
     * there are no videos, the expiration counts as 0, so they are fetched. An unknown uniqueId
     * gives null, and an item without a song id is returned without a fetch.
     */
    suspend fun getSongWithVideo(uniqueId: String): SongItem? {
        val songItem = queue.find { it.uniqueId == uniqueId }
        if ((songItem?.videos?.firstOrNull()?.expirationMilliSec
                ?: 0) > Instant.now().toEpochMilli()
        ) {
            //Video exists and not expired, return
            return songItem
        }
        if (songItem == null ||
            songItem.song == null ||
            songItem.song.id == null
        ) {
            return songItem
        }
        songItem.videos =
            withContext(Dispatchers.IO) {
                songRepository.fetchSongVideos(songItem.song.id)
            }
        return songItem
    }

    fun playAt(index: Int) {
        val nextItem = queue.elementAtOrNull(index)
        nextItem?.let {
            val update = QueueUpdate(
                index = index,
                song = it,
                queueUpdate = false,
                shouldPlay = true,
                actionOwner = null
            )
            // && binds tighter than ||, so the player is reset for loop-single, or for loop-all
            // with a one-song queue, where the next item is the same one again.
            publishState(
                update,
                playbackModeState.value == 1 ||  //loop single
                        playbackModeState.value == 2 && queue.size == 1 //loop all
            )
        }
    }

    fun playNext() {

        synchronized(this) {
            var index = currentIndex + 1
            // Clamped into the queue. With 3 songs and current index 2, index 3 becomes 2, so mode
            // 0 or 1 replays the last song. With an empty queue it becomes 0, and playAt finds
            // nothing and does nothing.
            index = max(min(queue.size - 1, index), 0)
            when (playbackModeState.value) {
                0, 1 -> { //no repeat, loop single
                    playAt(index)
                }
                2 -> { //loop all
                    // Only loop-all wraps: current index 2 of 3 plays index 0. Mode values other
                    // than 0, 1 and 2 play nothing.
                    if (queue.size == (currentIndex + 1)) {
                        playAt(0)
                    } else {
                        playAt(index)
                    }
                }
            }
        }

    }

    fun publishState(
        update: QueueUpdate,
        resetPlayer: Boolean
    ) {
        scope.launch {
            // Inside launch, "this" is the coroutine scope, so the lock names the manager to
            // share the monitor used by the manager's synchronized methods.
            synchronized(this@SongQueueManager) {
                currentSong = update.song
                currentIndex = update.index
                _currentSongFlow.value = currentSong
                _currentIndexFlow.value = currentIndex
                // Only updates that change the queue republish the list, to the companion too,
                // whoever changed it.
                if (update.queueUpdate) {
                    _queueFlow.value = queue.toList()
                    pushQueueToCompanion()
                }
            }

            // Every published state is saved, so the next start restores it.
            ioDispatcher.launch { saveQueueCoroutine(this@SongQueueManager) }

            if(update.shouldPlay && update.song != null) {
                // The shared flow has no buffer: emit waits until each collector takes the
                // request, and with no collector the request is lost.
                _playRequests.emit(update to resetPlayer)
            }
        }
    }

    /**
     * Returns true as soon as the work is launched, before any fetch. Ids that fail to fetch are
     * dropped by mapNotNull, so later songs move up: [a, b, c] at index 4 with b missing puts a at
     * 4 and c at 5. Only the first song gets sing-now.
     */
    fun addSongs(
        songIds: List<String>,
        sourceId: String?,
        sourceName: String?,
        index: Int,
        singNow: Boolean,
        clearFirst: Boolean,
        actionOwner: ActionOwner,
        songQueuePositionOverride: Int?,
        sourceLog: SourceLog?,
    ): Boolean {
        if (songIds.isEmpty()) {
            return false
        }
        scope.launch {
            // The clear runs before the fetch, so the queue is already empty while the songs load.
            if (clearFirst) {
                clearQueue(actionOwner)
            }
            val songs = withContext(Dispatchers.IO) {
                songIds.mapNotNull { songRepository.fetchSongBlock(it) }
            }
            songs.forEachIndexed { offset, song ->
                insertItem(
                    item = SongItem(song),
                    desiredIndex = index + offset,
                    insertAfterCurrent = singNow && offset == 0,
                    displayVideo = singNow && offset == 0,
                    clearQueueLog = clearFirst,
                    clearCurrent = false,
                    sungBy = if (singNow) SongQueuePosition.SING_NOW else SongQueuePosition.SING_NEXT,
                    actionOwner = actionOwner,
                    sourceLog = sourceLog
                )
                // The state that insertItem published is written by a coroutine of its own: it runs
                // before the next song is placed against the current index.
                kotlinx.coroutines.yield()
            }
        }
        return true
    }

    fun insertItem(
        item: SongItem,
        desiredIndex: Int,
        insertAfterCurrent: Boolean,
        displayVideo: Boolean,
        clearQueueLog: Boolean,
        clearCurrent: Boolean,
        sungBy: SongQueuePosition,
        actionOwner: ActionOwner,
        sourceLog: SourceLog?,
    ) : Unit = synchronized(this) {
        // Clamped to a valid insert slot. With 3 songs, desiredIndex 7 becomes 3 (append) and -2
        // becomes 0.
        val index = max(min(desiredIndex, queue.size), 0)
        val update =
            QueueUpdate(
                index = currentIndex,
                song = currentSong,
                queueUpdate = true,
                shouldPlay = displayVideo || (desiredIndex == 1 && clearCurrent),
                actionOwner
            )
        if (insertAfterCurrent) {
            if (currentIndex >= 0) {
                // Sing-now makes the inserted item the current one. Plain insertion keeps the
                // current song, its index shifted when inserting at or before it (below).
                update.index = index
                update.song = item
                queue.add(index, item)
            } else {
                // With no current song, the item is appended and named as current at index 0,
                // whatever desiredIndex was.
                queue.add(item)
                update.index = 0
                update.song = item
            }
        } else {
            if (currentIndex >= 0) {
                queue.add(index, item)
                // An item put at or before the current one shifts it down; the update follows it.
                if (index <= currentIndex) update.index = currentIndex + 1
            } else {
                queue.add(item)
                update.index = 0
                update.song = item
            }
        }
        var clearIndex: Int? = null
        // Clear-and-play drops the head. Example: [A, B] with A current and X inserted at 1 gives
        // [A, X, B], then [X, B]. The update stays at index 0, so X becomes the current song and,
        // with desiredIndex 1, is played.
        if (clearCurrent) { //if clear and play
            clearIndex = 1
            queue.removeAt(0)
            if (update.index == 0) {
                update.song = queue[0]
            } else {
                update.index = update.index - 1
            }
        }
        // The item must hold a song with a non-null id, or the !! throws after the queue has
        // already changed.
        songQueueLogger.logSongQueueAdd(
            songId = item.song!!.id!!,
            queueCleared = clearQueueLog,
            actionOwner = actionOwner,
            queueOverflowRemoved = clearIndex,
            queueActionUsed = sungBy.name,
            assetSourceType = sourceLog?.type,
            assetSource = sourceLog?.source
        )
        publishState(update, false)
    }

    /**
     * An empty queue gives queueUpdate false. The list is then not republished or pushed, but the
     * current song is still reset to -1 and null, and the clear is saved and logged.
     */
    fun clearQueue(actionOwner: ActionOwner) = synchronized(this) {
        val hasUpdate = queue.isNotEmpty()
        val update = QueueUpdate(
            -1,
            null,
            hasUpdate,
            false,
            actionOwner
        )
        queue.clear()
        songQueueLogger.logEvent(
            eventName = "Karaoke Queue Clear",
            map = v_2(),
            source = actionOwner
        )
        publishState(update, false)
    }

    /**
     * True when an item follows the current one, or when any repeat mode is on and the queue is
     * not empty. With 3 songs and current index 2, mode 0 gives false and mode 2 gives true.
     */
    fun hasNext(): Boolean {
        return currentIndex < queue.size - 1 ||
                playbackModeState.value != 0 && queue.isNotEmpty()
    }

    fun moveSong(
        uniqueId: String,
        position: Int,
        actionOwner: ActionOwner
    ): Boolean = synchronized(this) {
        val oldIndex = queue.indexOfFirst { it.uniqueId == uniqueId }
        // Clamped to the last slot, which is also valid after the removal just below takes one
        // item out.
        val newIndex = max(min(position, queue.size - 1), 0)
        if(oldIndex >= 0) {
            val songItem = queue[oldIndex]
            if (oldIndex == newIndex) {
                return@synchronized true //nothing to do
            }
            queue.removeAt(oldIndex)
            queue.add(newIndex, songItem)
            val update = QueueUpdate(
                currentIndex,
                currentSong,
                true,
                false,
                actionOwner
            )
            // The current song's index is tracked across the move. With current 3, moving 1 to 5
            // gives 2, because 3 - 1 = 2 and 5 is not at or before 2. Moving 5 to 0 gives 4.
            // Moving the current song itself takes newIndex.
            if (oldIndex == currentIndex) {
                update.index = newIndex
            } else {
                if (oldIndex < currentIndex) {
                    update.index = update.index - 1
                }
                if (newIndex <= update.index) {
                    update.index = update.index + 1
                }
            }
            songQueueLogger.logQueueReorder(
                songId = songItem.song!!.id!!,
                prevIndex = oldIndex,
                newIndex = newIndex,
                actionOwner = actionOwner
            )
            publishState(update, false)
            history.clear()
            return@synchronized true
        }else {
            return@synchronized false
        }
    }

    fun removeSong(uniqueId: String, actionOwner: ActionOwner) : Boolean= synchronized(this) {
        val removeIndex = queue.indexOfFirst { it.uniqueId == uniqueId }
        if(removeIndex >= 0) {
            val update = QueueUpdate(
                index = currentIndex,
                song = currentSong,
                queueUpdate = true,
                shouldPlay = false,
                actionOwner = actionOwner
            )
            val song = queue[removeIndex]
            queue.removeAt(removeIndex)
            // Removing the current song makes the one that slid into its slot current, or the new
            // last song if it was last. Example: [A, B, C] with C current gives index 1 and song
            // B. An emptied queue gives -1 and null.
            if (removeIndex < currentIndex) {
                update.index = currentIndex - 1
            } else if (removeIndex == currentIndex) {
                if (removeIndex >= queue.size) {
                    update.index = queue.size - 1
                    update.song = queue.lastOrNull()
                } else {
                    update.index = removeIndex
                    update.song = queue[removeIndex]
                }
            }
            songQueueLogger.logEvent(
                eventName = "Karaoke Queue Remove",
                map = v_2().apply {
                    k(song.song!!.id!!, "asset_id")
                    k(removeIndex, "queue_index")
                },
                source = actionOwner
            )
           publishState(update, false)
            return@synchronized true
        }else {
            return@synchronized false
        }
    }

    /**
     * Every item must be in the queue: a missing one gives index -1, and removeAt(-1) throws. This
     * method takes the lock.
     */
    fun removeSongs(songs: ArrayList<SongItem>) : Unit = synchronized(this) {
        var currIndex = currentIndex
        // currIndex follows the current position through each removal. Example: [A, B, C, D] with
        // current 2, removing [A, C]: A shifts currIndex to 1, and C sits at 1 and is removed
        // without a shift, so D at index 1 becomes current.
        for(x in songs) {
            val queueIndex = queue.indexOfFirst {
                it.uniqueId == x.uniqueId
            }
            if (queueIndex < currIndex) {
                currIndex--
            }
            queue.removeAt(queueIndex)
        }
        if(songs.isNotEmpty()) {
            val update = QueueUpdate(
                index = currentIndex,
                song = currentSong,
                queueUpdate =  true,
                shouldPlay = false,
                actionOwner = null
            )
            // After the removals the current index can point past the end. It is then moved to the
            // last song, or to -1 with a null song if the queue is empty.
            if (currIndex >= queue.size) { //removed last
                update.index = queue.size - 1
                update.song = queue.lastOrNull()
                update.shouldPlay = false
            } else {
                update.index = currIndex
                update.song = queue[currIndex]
            }
            publishState(update, false)
        }

    }

    /**
     * Reads queue and currentIndex as they stand and takes no lock itself. Every queued item must
     * have a song with a non-null id.
     */
    fun pushQueueToCompanion() {
        val songs = mutableListOf<Song>()
        for (x in queue) {
            songs +=
                Song(
                    id = x.song!!.id!!,
                    title = x.song.title,
                    artistName = x.song.artistName,
                    cover = x.song.cover,
                )
        }
        companionManager.updateSongQueue(
            SongQueueInfo(
                songs = songs.toTypedArray(),
                currentIndex = currentIndex
            )
        )
    }

    fun selectSong(uniqueId: String, isPlaying: Boolean, actionOwner: ActionOwner) = synchronized(this) {
        val index = queue.indexOfFirst { it.uniqueId == uniqueId }
        if (index < 0) return@synchronized
        // Re-selecting the item that is already current resets the player so it restarts.
        // queueUpdate stays false, so the companion is not sent the list.
        val isCurrent = currentIndex == index && queue[index] == currentSong
        val update = QueueUpdate(
            index = index,
            song = queue[index],
            queueUpdate = false,
            shouldPlay = isPlaying,
            actionOwner
        )
        publishState(update, isCurrent)
    }


}
