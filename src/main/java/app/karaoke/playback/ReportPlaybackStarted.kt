/*
 * Sends the playback-started event at most once per enabled period. It then marks the logger
 * enabled and not paused.
 */
package app.karaoke.playback

import app.logs.GenericPlayerLogInfo
import app.logs.PlaybackLogger
import com.valmeria.shared.logs.segment.ActionOwner

public class ReportPlaybackStarted(
        public val session: BasePlayerController,
        public val actionOwner: ActionOwner
) {
    public suspend fun invokeSuspend() {
        val genericPlaybackState: GenericPlayerLogInfo =
                this.session.buildPlaybackState(false)
        val playbackLogger: PlaybackLogger = this.session.playerLogger
        // The playback state above is built even when this early return skips the event.
        if (playbackLogger.enabled) {
            return
        }

        val actionOwner: ActionOwner = this.actionOwner
        playbackLogger.sendEvent(
                "Karaoke Playback Started",
                playbackLogger.buildEventWithDefaults(
                        genericPlaybackState,
                        actionOwner = actionOwner
                ),
                true
        )
        // Both flags are set without checking sendEvent's result. enabled stays true until
        // ReportPlaybackCompleted clears it.
        playbackLogger.enabled = true
        playbackLogger.paused = false
    }
}
