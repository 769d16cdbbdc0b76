/*
 * Sends a seek event that carries the position the caller had before the seek, alongside the
 * common playback properties.
 */
package app.karaoke.playback

import analytics.AnalyticsParamsBuilder as EventProperties
import app.logs.AssetLogInfo
import app.logs.GenericPlayerLogInfo
import app.logs.PlaybackLogger
import com.valmeria.shared.logs.segment.ActionOwner

public class ReportPlaybackSeeked(
    public val session: BasePlayerController,
    public val positionBefore: Int,
    public val actionOwner: ActionOwner
) {
    public suspend fun invokeSuspend() {
        val genericPlaybackState: GenericPlayerLogInfo =
                this.session.buildPlaybackState(false)
        val songInfo: AssetLogInfo =
                this.session.buildSongInfo(null)
        val playbackLogger: PlaybackLogger = this.session.playerLogger
        val eventProperties: EventProperties =
                PlaybackLogger.buildEvent(
                        genericPlaybackState,
                        songInfo,
                        this.actionOwner
                )
        // positionBefore comes from the constructor, so the caller must capture it before the seek
        // changes the player.
        eventProperties.put(this.positionBefore, "position_before")
        // Sent with literal true and without checking enabled, unlike the paused and interrupted
        // reports.
        playbackLogger.sendEvent("Karaoke Playback Seeked", eventProperties, true)
    }
}
