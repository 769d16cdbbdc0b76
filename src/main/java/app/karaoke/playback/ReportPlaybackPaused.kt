/*
 * Sends the paused event, built from the playback state, song info and action owner, and then
 * marks the logger paused.
 */
package app.karaoke.playback

import app.logs.AssetLogInfo
import app.logs.GenericPlayerLogInfo
import app.logs.PlaybackLogger
import com.valmeria.shared.logs.segment.ActionOwner

public class ReportPlaybackPaused(
        public val session: BasePlayerController,
        public val actionOwner: ActionOwner
) {
    public suspend fun invokeSuspend() {
        val genericPlaybackState: GenericPlayerLogInfo =
                this.session.buildPlaybackState(
                        false
                )
        val songInfo: AssetLogInfo =
                this.session.buildSongInfo(
                        null
                )
        val playbackLogger: PlaybackLogger = this.session.playerLogger
        playbackLogger.sendEvent(
                "Karaoke Playback Paused",
                PlaybackLogger.buildEvent(
                        genericPlaybackState,
                        songInfo,
                        this.actionOwner
                ),
                playbackLogger.enabled
        )
        // Set whatever sendEvent returns. ReportContentStarted reads this flag and logs a resume
        // before its own event.
        playbackLogger.paused = true
    }
}
