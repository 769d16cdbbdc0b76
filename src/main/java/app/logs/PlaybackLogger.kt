/*
 * Builds playback analytics events from player and asset info and records them off the main
 * thread. buildEvent turns the two info objects into an AnalyticsParamsBuilder. sendEvent checks a
 * flag and launches printLog on the IO dispatcher. printLog validates the event, adds it to a
 * LogStore created on first use and prints it. logResumed follows this path only when enabled is
 * true, and it clears paused either way.
 */
package app.logs

import analytics.AnalyticsParamsBuilder
import analytics.LogStore
import android.content.Context
import com.valmeria.shared.logs.segment.ActionOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import validation.validate

class PlaybackLogger(
    private val context: Context
) {
    // Lazily initialized on first use
    private var logStore: LogStore? = null

    var enabled = false

    var paused = false

    var playing = false

    var mediaId = ""

    /**
     * Returns the cached LogStore and creates it on the first read; printLog reaches the store
     * only through this getter.
     */
    private val store: LogStore
        get() {
            if (logStore == null) {
                logStore = LogStore.create(context)
            }
            return logStore!!
        }

    fun logResumed(
        genericInfo: GenericPlayerLogInfo,
        assetInfo: AssetLogInfo,
        actionOwner: ActionOwner = ActionOwner.HOST
    ) {
        sendEvent("Karaoke Playback Resumed", buildEvent(genericInfo, assetInfo, actionOwner), enabled)
        // This runs even when enabled is false and nothing is sent.
        paused = false
    }

    fun buildEventWithDefaults(
        genericPlayerLogInfo: GenericPlayerLogInfo,
        assetLogInfo: AssetLogInfo? = null,
        actionOwner: ActionOwner = ActionOwner.HOST
    ) = buildEvent(genericPlayerLogInfo, assetLogInfo, actionOwner)

    companion object {
        // Each put takes the value first and the key second. A null assetLogInfo or actionOwner
        // leaves out all of its keys. video_player, is_gaming_mode, is_scorable and asset_type get
        // fixed values, not values from the info objects.
        fun buildEvent(
            genericPlayerLogInfo: GenericPlayerLogInfo,
            assetLogInfo: AssetLogInfo?,
            actionOwner: ActionOwner?
        ) = AnalyticsParamsBuilder().apply {
            put("KML", "video_player")
            put(genericPlayerLogInfo.videoPlayerBackground, "video_player_background ")
            put(genericPlayerLogInfo.fullScreen, "full_screen")
            put(genericPlayerLogInfo.leadVocals, "lead_vocals")
            put(genericPlayerLogInfo.lobbyId, "lobby_id")
            put(genericPlayerLogInfo.queueIndex, "queue_index")
            put(genericPlayerLogInfo.queueRepeat, "queue_repeat")
            put(false, "is_gaming_mode")
            put(false, "is_scorable")

            genericPlayerLogInfo.castPlatform?.let { put(it, "cast_platform") }

            assetLogInfo?.let {
                put(it.assetId, "asset_id")
                put("FULL", "asset_type")
                put(it.genres, "genres")
                put(it.position, "position")
                put(it.totalLength, "total_length")
                put(it.videoBackgroundUrl, "video_background_url")
            }

            actionOwner?.let { put(it, "action_owner") }
        }
    }

    /**
     * Returns true as soon as the work is scheduled, before it runs. Each call starts a new scope
     * that no lifecycle is tied to, so a failure inside printLog never comes back through this
     * result.
     */
    fun sendEvent(
        tag: String,
        event: AnalyticsParamsBuilder,
        canSendLog: Boolean
    ): Boolean {
        if (!canSendLog) {
            return false
        }
        val dispatcher = Dispatchers.IO
        CoroutineScope(dispatcher).launch {
            printLog(event, tag)
        }

        return true
    }

    private fun printLog(
        event: AnalyticsParamsBuilder,
        tipe: String
    ) {
        // If validate throws, the event is neither stored nor printed.
        event.validate()

        // Use existing property or lazily get instance via getter (auto-inits if null)
        store.also {
            it.add(tipe, trackingEvent = event)
        }

        // Prints every param as "key to value", with joinToString's default comma separator
        // between them.
        println(
            "========== $tipe ==========  ${
                event.params.entries.joinToString { "${it.key} to ${it.value}" }
            }" + "\n"
        )
    }
}
