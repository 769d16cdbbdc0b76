/*
 * Sends the playback-completed event with the logger's default properties and then turns the
 * logger's enabled flag off.
 */
package app.karaoke.playback

import app.logs.GenericPlayerLogInfo
import app.logs.PlaybackLogger

public class ReportPlaybackCompleted(public val session: BasePlayerController) {
    public suspend fun invokeSuspend() {
        val genericPlaybackState: GenericPlayerLogInfo = this.session.buildPlaybackState(false)
        val playbackLogger: PlaybackLogger = this.session.playerLogger
        playbackLogger.sendEvent("Karaoke Playback Completed", playbackLogger.buildEventWithDefaults(genericPlaybackState), playbackLogger.enabled)
        // With enabled false, ReportPlaybackStarted no longer returns early, so a new session can
        // be started.
        playbackLogger.enabled = false
    }
}
