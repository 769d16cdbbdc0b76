/*
 * Sends the analytics event for a queue item that has ended and then updates the user's profile
 * for that song. A COMPLETED reason is refined by position and queue membership before it is
 * logged. The event goes out only while the logger is marked playing for this same asset id.
 * Afterwards playing and mediaId are cleared, so a repeat call sends nothing. The profile step
 * does not depend on whether the event was sent.
 */
package app.karaoke.playback

import app.login.ProfileManager
import app.login.removeProfileItem
import analytics.AnalyticsParamsBuilder as EventProperties
import app.logs.AssetLogInfo
import app.logs.GenericPlayerLogInfo
import app.logs.PlaybackLogger
import com.valmeria.shared.logs.segment.ActionOwner
import com.valmeria.shared.logs.segment.player.ContentCompletedReason
import kotlinx.coroutines.launch

public class ReportContentCompleted(
    public val reason: ContentCompletedReason,
    public val assetInfo: AssetLogInfo,
    public val session: BasePlayerController,
    public val song: QueueItem,
    public val genericInfo: GenericPlayerLogInfo,
    public val actionOwner: ActionOwner
) {
    public suspend fun invokeSuspend() {
        // A song that ended early was either replaced or removed from the queue
        val copy: ContentCompletedReason =
            if (this.reason == ContentCompletedReason.COMPLETED) {
                // Reaching or passing the total length keeps COMPLETED. For example, position 180
                // with totalLength 180 stays COMPLETED, while position 90 falls through to the
                // queue check.
                if (this.assetInfo.position >= this.assetInfo.totalLength) {
                    this.reason
                } else if (this.session.songQueue.queue.firstOrNull { it.uniqueId == this.song.uniqueId } != null) {
                    ContentCompletedReason.SONG_CHANGED
                } else {
                    ContentCompletedReason.REMOVED_FROM_QUEUE
                }
            } else {
                // Any reason other than COMPLETED passes through unchanged, whatever the position.
                this.reason
            }

        val playbackLogger: PlaybackLogger = this.session.playerLogger
        if (playbackLogger.playing) {
            val sessionId: String? = this.assetInfo.assetId
            // Only the song that ReportContentStarted recorded in mediaId can be closed here.
            if (sessionId == playbackLogger.mediaId) {
                val eventProperties: EventProperties =
                    PlaybackLogger.buildEvent(
                        this.genericInfo,
                        this.assetInfo,
                        this.actionOwner
                    )
                // The when is an expression over the enum, so adding a constant to
                // ContentCompletedReason stops this from compiling until a label is added.
                val value: String = when (copy) {
                    ContentCompletedReason.COMPLETED -> "Completed"
                    ContentCompletedReason.SKIPPED -> "Skipped"

                    ContentCompletedReason.SONG_CHANGED -> "SongChanged"
                    ContentCompletedReason.REMOVED_FROM_QUEUE -> "RemovedFromQueue"
                    ContentCompletedReason.STOPPED -> "Stopped"
                }

                eventProperties.put(value, "reason")
                playbackLogger.sendEvent("Karaoke Content Completed", eventProperties, playbackLogger.enabled)
                // Resetting these lets ReportContentStarted send a start event for the next song,
                // since it skips sending while playing is true.
                playbackLogger.playing = false
                playbackLogger.mediaId = ""
            }
        }

        val assetId: String? = this.song.song?.id
        if (assetId != null) {
            val position: Int = this.assetInfo.position
            // A position of 0 skips the profile update entirely.
            if (position > 0) {
                val profileManager: ProfileManager = this.session.profileManager
                // The lock is held only while launching; removeProfileItem itself runs later in
                // ioScope, outside the synchronized block.
                synchronized(profileManager) {
                    profileManager.ioScope.launch { removeProfileItem(profileManager, assetId, position) }
                }
            }
        }
    }
}
