/*
 * Keeps this app linked to a Socket.IO relay over a websocket and turns that link into a
 * remote-control channel. connect registers every event handler, opens the socket and starts a
 * repeating timer. Once the socket is up, it creates a lobby, or reconnects to one, and publishes
 * the lobby id through a flow shared by all instances. Incoming playback and song-queue events are
 * parsed from JSON and fanned out to the registered listeners. The public update methods push
 * playback, queue and host state back to the relay, but only once a lobby id is set and the socket
 * is connected.
 */
package com.valmeria.companion

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.valmeria.companion.model.HostConfig
import com.valmeria.companion.model.HostInfo
import com.valmeria.companion.model.HostStatus
import com.valmeria.companion.model.LobbyInfo
import com.valmeria.companion.model.PlayerInfo
import com.valmeria.companion.model.PlaylistDataProperties
import com.valmeria.companion.model.SongQueueInfo
import io.socket.client.IO
import io.socket.client.Socket
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CompanionManager {
    // Setup the interface to the socket server
    private var socket: Socket
    /**
     * Last PlayerInfo that was actually emitted; it stays null until the first successful
     * updateCurrentPlayerInfo call, so the timer sends nothing before then.
     */
    private var currentInfo: PlayerInfo? = null

    // Setup listeners that get notified of companion commands
    private val listeners: MutableList<CompanionReceiveListener> = ArrayList()

    // Setup the playback update timer
    private var sendPlaybackUpdateTimerTask: Timer
    /**
     * The timer's first run has a delay of 0 and then repeats every 5000 ms, which is every 5
     * seconds.
     */
    private val playbackUpdateTimerIntervalInMS: Long = 5000

    companion object {
        /**
         * The session id lives in the companion object, so every CompanionManager instance shares
         * it. An empty string means there is no lobby, and the connect handler uses that to choose
         * between lobbyCreate and lobbyReconnect.
         */
        private val _companionSessionId = MutableStateFlow("")
        val companionSessionId: StateFlow<String> = _companionSessionId.asStateFlow()

        /**
         * The language is read when the class loads and again each time the song queue screen is
         * prepared, so a locale change shows in the URL from then on.
         */
        @SuppressLint("ConstantLocale")
        val _languageFlow = MutableStateFlow(Locale.getDefault().language)

        // Address of the companion page for the current session and language
        val companionUrl: StateFlow<String> = combine(_companionSessionId, _languageFlow) { sessionId, language ->
            if (sessionId.isEmpty()) "" else "https://remote.example/?session=$sessionId&lang=$language"
        }.stateIn(CoroutineScope(Dispatchers.Main), SharingStarted.Eagerly, "")

        /**
         * Setting the id also recomputes companionUrl. An empty id clears the URL and makes every
         * update method skip its emit.
         */
        fun updateSessionId(sessionId: String) {
            _companionSessionId.value = sessionId
        }
    }

    /**
     * The socket is only built here, not connected, and the timer is created with nothing
     * scheduled; both come to life in connect.
     */
    init {
        // Only the websocket transport is used, never polling
        val options = IO.Options()
        // With websocket as the only transport, the client never falls back to HTTP long-polling.
        options.transports = arrayOf("websocket")
        socket = IO.socket("https://socket-relay.example", options)

        // Initialize timer for regular playback update messages
        sendPlaybackUpdateTimerTask = Timer()
    }

    /**
     * Gson serializes the LobbyInfo to a JSON string, which is then parsed into the org.json
     * JSONObject that emit is given. The relay answers with either lobbyCreated or lobbyError.
     */
    private fun createLobby(info: LobbyInfo) {
        log("COMPANION: lobbyCreate ${info.id}", "===")
        socket.emit("lobbyCreate", JSONObject(Gson().toJson(info)))
    }

    /**
     * Listeners are called in the order they were added, and only for events that arrive after
     * they were added.
     */
    fun addListener(listener: CompanionReceiveListener) {
        listeners.add(listener)
    }

    /**
     * The lambdas capture deviceId, operatorId, clientId and hostConfig. Every later lobby create
     * or reconnect, including those triggered by error handlers, reuses the values from the call
     * that registered the handlers.
     */
    fun connect(
        deviceId: String,
        operatorId: Int,
        clientId: String,
        hostConfig: HostConfig
    ) {
        log("COMPANION: connect", "===")
        // Handlers are registered only while the socket is not connected; a second call while
        // connected adds no handlers and starts no second timer, and a call after a disconnect
        // first removes the earlier handlers and timer, so events reach listeners once.
        if (!socket.connected()) {
            socket.off()
            sendPlaybackUpdateTimerTask.cancel()
            sendPlaybackUpdateTimerTask = Timer()
            // This runs on every (re)connection of the socket. With no session id it creates a new
            // lobby; with an id left from before a drop it asks to rejoin that same lobby.
            socket.on("connect") {
                log("COMPANION: connected", "===")
                if (companionSessionId.value.isEmpty()) {
                    createLobby(LobbyInfo("", deviceId, operatorId, clientId, hostConfig))
                } else {
                    reconnectLobby(LobbyInfo(companionSessionId.value, deviceId, operatorId, clientId, hostConfig))
                }
            }
            socket.on("connect_error") { args ->
                log("COMPANION: error ${args.toList()}", "===")
            }
            socket.on("disconnect"
            ) { args ->
                log("COMPANION: disconnect", "===")
            }
            // args[0] must be a JSONObject with a string "id". An empty id is ignored, leaving
            // both the session id and the listeners untouched.
            socket.on("lobbyCreated") { args ->
                val id = (args[0] as JSONObject).get("id") as String
                if (id.isNotEmpty()) {
                    log("COMPANION: lobbyCreated: $id", "===")
                    updateSessionId(id)
                    onConnectionChanged()
                }
            }
            socket.on("lobbyReconnected") { args ->
                val id = (args[0] as JSONObject).get("id") as String
                if (id.isNotEmpty()) {
                    log("COMPANION: lobbyReconnected: $id", "===")
                    updateSessionId(id)
                    onConnectionChanged()
                }
            }
            // lobbyReconnectError forgets the old id and creates a fresh lobby on the current
            // connection. lobbyCreationError drops the socket, clears the id and connects again;
            // the connect handler then sees an empty id and sends lobbyCreate. Any other category
            // is only logged.
            socket.on("lobbyError") { args ->
                val category = (args[0] as JSONObject).get("category") as String
                log("COMPANION: lobbyError: $category", "===")
                if (category == "lobbyReconnectError") {
                    updateSessionId("")
                    createLobby(LobbyInfo("", deviceId, operatorId, clientId, hostConfig))
                } else if (category == "lobbyCreationError") {
                    socket.disconnect()
                    updateSessionId("")
                    socket.connect()
                }
            }
            socket.on("playbackPaused") {
                log("COMPANION: playbackPaused", "===")
                receive("paused")
            }
            socket.on("playbackResumed") {
                log("COMPANION: playbackResumed", "===")
                receive("resumed")
            }
            socket.on("playbackSkip") {
                log("COMPANION: playbackSkip", "===")
                receive("skip")
            }
            socket.on("playbackPrevious") {
                log("COMPANION: playbackPrevious", "===")
                receive("previous")
            }
            // The position arrives as a string and is parsed with toLong, so "12000" reaches
            // listeners as 12000L; an empty string is ignored.
            socket.on("playbackSeek") { args ->
                val position = (args[0] as JSONObject).get("position") as String
                if (position.isNotEmpty()) {
                    log("COMPANION: playbackSeek: $position", "===")
                    onSeek(position.toLong())
                }
            }
            // The relay's request for fresh playback state reaches listeners as the command
            // "status", through the same path as the other playback commands.
            socket.on("playbackUpdateNeeded") {
                log("COMPANION: playbackUpdateNeeded", "===")
                receive("status")
            }
            // songIds takes precedence over songs. From songs, each object without an "id" is
            // dropped, so [{id:"a"},{title:"x"},{id:"b"}] gives ["a","b"].
            socket.on("songQueueAddSongs") { args ->
                val data = args[0] as JSONObject
                var songIds = arrayOf<String>()
                if (data.has("songIds")) {
                    val ids = data.get("songIds") as JSONArray
                    songIds = (0 until ids.length()).map { ids.getString(it) }.toList().toTypedArray()
                } else if (data.has("songs")) {
                    val songs = data.get("songs") as JSONArray
                    songIds = (0 until songs.length())
                        .mapIndexed { i, _ -> songs.getJSONObject(i) }
                        .mapNotNull { song -> if (song.has("id")) song.getString("id") else null }
                        .toList()
                        .toTypedArray()
                }
                // index, playNow, resetQueue and replaceOldestSongs are read unconditionally with
                // casts, even when no song ids were found.
                val index = data.get("index") as Int
                val playNow = data.get("playNow") as Boolean
                val resetQueue = data.get("resetQueue") as Boolean
                val replaceOldestSongs = data.get("replaceOldestSongs") as Boolean
                // scoreSong is optional and defaults to false when the key is absent.
                var scoreSong = false
                if (data.has("scoreSong")) {
                    scoreSong = data.get("scoreSong") as Boolean
                }
                var playlistId: String? = null
                var artistId: String? = null
                var length: Int? = null
                // Each playlistData field is looked up by its PlaylistDataProperties dataName, and
                // a missing key leaves that value null.
                if (data.has("playlistData")) {
                    val playlistData = data.get("playlistData") as JSONObject
                    val partyMixId = PlaylistDataProperties.PARTY_MIX_ID
                    playlistId = if (playlistData.has(partyMixId.dataName)) {
                        playlistData.get(partyMixId.dataName) as String
                    } else {
                        null
                    }
                    val artist = PlaylistDataProperties.ARTIST_ID
                    artistId = if (playlistData.has(artist.dataName)) {
                        playlistData.get(artist.dataName) as String
                    } else {
                        null
                    }
                    val playlistLength = PlaylistDataProperties.LENGTH
                    if (playlistData.has(playlistLength.dataName)) {
                        length = playlistData.get(playlistLength.dataName) as Int
                    }
                }
                // Nothing is dispatched when both arrays were missing or every song lacked an id.
                if (songIds.isNotEmpty()) {
                    log("COMPANION: songQueueAddSongs for ${songIds.size} songs at $index with playNow=$playNow and resetQueue=$resetQueue", "===")
                    onAddSongs(songIds, playlistId, artistId, index, playNow, resetQueue, replaceOldestSongs, scoreSong, length)
                }
            }
            socket.on("songQueueMoveSong") { args ->
                val data = args[0] as JSONObject
                val songId = data.get("songId") as String
                val fromIndex = data.get("fromIndex") as Int
                val toIndex = data.get("toIndex") as Int
                // An empty songId drops the move request.
                if (songId.isNotEmpty()) {
                    log("COMPANION: songQueueMoveSong for: $songId from: $fromIndex to: $toIndex", "===")
                    onMoveSong(songId, fromIndex, toIndex)
                }
            }
            socket.on("songQueueRemoveSong") { args ->
                val data = args[0] as JSONObject
                val songId = data.get("songId") as String
                val index = data.get("index") as Int
                // An empty songId drops the removal.
                if (songId.isNotEmpty()) {
                    log("COMPANION: songQueueRemoveSong $songId at index $index", "===")
                    onRemoveSong(songId, index)
                }
            }
            socket.on("songQueueSelectSong") { args ->
                val data = args[0] as JSONObject
                val songId = data.get("songId") as String
                val index = data.get("index") as Int
                var scoreSong = false
                if (data.has("scoreSong")) {
                    scoreSong = data.get("scoreSong") as Boolean
                }
                // An empty songId drops the selection; scoreSong defaults to false as in
                // songQueueAddSongs.
                if (songId.isNotEmpty()) {
                    log("COMPANION: songQueueSelectSong $songId at index $index", "===")
                    onSelectSong(songId, index, scoreSong)
                }
            }
            socket.on("songQueueClear") {
                log("COMPANION: songQueueClear", "===")
                onClearQueue()
            }
            // songQueueUpdatedError rejoins the current lobby with the held session id; other
            // categories are only logged.
            socket.on("songQueueError") { args ->
                val category = (args[0] as JSONObject).get("category") as String
                log("COMPANION: songQueueError: $category", "===")
                if (category == "songQueueUpdatedError") {
                    reconnectLobby(LobbyInfo(companionSessionId.value, deviceId, operatorId, clientId, hostConfig))
                }
            }

            // Connecting is asynchronous, so the timer starts right away, but its runs emit
            // nothing until the lobby id arrives.
            socket.connect()
            sendPlaybackUpdateTimerTask.schedule(object : TimerTask() {
                override fun run() {
                    // Periodically resend the latest playback state
                    currentInfo?.let { updateCurrentPlayerInfo(it) }
                }
            }, 0, playbackUpdateTimerIntervalInMS)
        }
    }

    /**
     * Only this method and receive are synchronized; the other fan-out methods iterate the list
     * without a lock.
     */
    @Synchronized
    private fun onConnectionChanged() {
        for (listener in listeners) {
            listener.onConnectionChanged()
        }
    }

    /**
     * Playback commands arrive here as the strings "paused", "resumed", "skip", "previous" or
     * "status".
     */
    @Synchronized
    fun receive(data: String) {
        for (listener in listeners) {
            listener.onCommandReceived(data)
        }
    }

    private fun onSeek(time: Long) {
        for (listener in listeners) {
            listener.onSeek(time)
        }
    }

    private fun onAddSongs(
        songIds: Array<String>,
        playlistId: String?,
        artistId: String?,
        index: Int,
        playNow: Boolean,
        resetQueue: Boolean,
        replaceOldestSongs: Boolean,
        scoreSong: Boolean,
        length: Int?
    ) {
        log("COMPANION: onAddSongs: $songIds, $playlistId, $artistId, $index, $playNow, $resetQueue, $replaceOldestSongs, $length", "===")

        for (listener in listeners) {
            listener.onAddSongs(
                songIds,
                playlistId,
                artistId,
                index,
                playNow,
                resetQueue,
                replaceOldestSongs,
                scoreSong,
                length
            )
        }
    }

    private fun onRemoveSong(songId: String, index: Int) {
        for (listener in listeners) {
            listener.onRemoveSong(songId, index)
        }
    }

    private fun onSelectSong(songId: String, index: Int, scoreSong: Boolean) {
        for (listener in listeners) {
            listener.onSelectSong(songId, index, scoreSong)
        }
    }

    private fun onMoveSong(songId: String, fromIndex: Int, toIndex: Int) {
        for (listener in listeners) {
            listener.onMoveSong(songId, fromIndex, toIndex)
        }
    }

    private fun onClearQueue() {
        for (listener in listeners) {
            listener.onClearQueue()
        }
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    fun removeListener(listener: CompanionReceiveListener) {
        listeners.remove(listener)
    }

    /**
     * The relay replies with lobbyReconnected, or with lobbyError carrying category
     * lobbyReconnectError, which falls back to a new lobby.
     */
    private fun reconnectLobby(info: LobbyInfo) {
        log("COMPANION: lobbyReconnect: $info", "===")
        socket.emit("lobbyReconnect", JSONObject(Gson().toJson(info)))
    }

    /**
     * currentInfo is stored only when the emit happens. Example: A is sent, the socket drops, and
     * B is passed in while disconnected, so B is discarded. After reconnecting, the timer resends
     * A every 5 seconds until the next call.
     */
    fun updateCurrentPlayerInfo(info: PlayerInfo) {
        if (companionSessionId.value.isNotEmpty() && socket.connected()) {
            currentInfo = info
            socket.emit("playbackUpdate", JSONObject(Gson().toJson(info)))
        }
    }

    /**
     * The config is wrapped in a map, so the payload is {"hostConfig": {...}} rather than the bare
     * config.
     */
    fun updateHostConfig(hostConfig: HostConfig) {
        if (companionSessionId.value.isNotEmpty() && socket.connected()) {
            log("COMPANION: hostConfigUpdated", "===")
            socket.emit("hostConfigUpdated", JSONObject(Gson().toJson(hashMapOf(
                        "hostConfig" to hostConfig
                    ))))
        }
    }

    /**
     * The HostStatus is wrapped in a HostInfo before serializing. JSONException can come from the
     * JSONObject constructor.
     */
    @Throws(JSONException::class)
    fun updateHostInfo(hostStatus: HostStatus) {
        if (companionSessionId.value.isNotEmpty() && socket.connected()) {
            log("COMPANION: hostInfoUpdated", "===")
            socket.emit("hostInfoUpdated", JSONObject(Gson().toJson(HostInfo(hostStatus))))
        }
    }

    /**
     * Like the other update methods, a queue update made without a lobby id or connection is
     * dropped, not queued.
     */
    fun updateSongQueue(info: SongQueueInfo) {
        if (companionSessionId.value.isNotEmpty() && socket.connected()) {
            log("COMPANION: songQueueUpdated", "===")
            socket.emit("songQueueUpdated", JSONObject(Gson().toJson(info)))
        }
    }
}
