/*
 * Reports an interrupted playback with its reason and optional details. It does nothing unless
 * currentSongFlow currently holds a song.
 */
package app.karaoke.playback

import analytics.AnalyticsParamsBuilder as EventProperties
import app.logs.AssetLogInfo
import app.logs.GenericPlayerLogInfo
import app.logs.PlaybackLogger
import com.valmeria.shared.logs.segment.player.PlaybackInterruptedReason

public class ReportPlaybackInterrupted(
        public val session: BasePlayerController,
        public val reason: PlaybackInterruptedReason,
        public val details: String?
) {
    public suspend fun invokeSuspend() {
        // When the current song is null, no event is built or sent.
        if (this.session.currentSongFlow.value != null) {
            val genericPlaybackState: GenericPlayerLogInfo = this.session.buildPlaybackState(false)
            // Passes null rather than a song object, unlike ReportContentStarted, which passes the
            // song it was given.
            val songInfo: AssetLogInfo =
                    this.session.buildSongInfo(
                            null
                    )
            val playbackLogger: PlaybackLogger = this.session.playerLogger
            val generate: PlaybackInterruptedReason = this.reason
            val string: String? = this.details
            val eventProperties: EventProperties =
                    playbackLogger.buildEventWithDefaults(
                            genericPlaybackState,
                            songInfo
                    )
            // The reason is stored as its toString under method. Details may be null and are
            // stored under method_details.
            eventProperties.put(generate.toString(), "method")
            eventProperties.put(string, "method_details")
            // Passes the logger's enabled flag as the third argument, whereas the seek and setting
            // reports pass true.
            playbackLogger.sendEvent(
                    "Karaoke Playback Interrupted",
                    eventProperties,
                    playbackLogger.enabled
            )
        }
    }
}
