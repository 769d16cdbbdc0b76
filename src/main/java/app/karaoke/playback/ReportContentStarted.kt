/*
 * Logs the start of a song, but only while the logger is enabled. A pending pause is first
 * reported as a resume. The content-started event is sent only when no song is marked playing. A
 * successful send records the asset id and the playing flag, which ReportContentCompleted later
 * checks.
 */
package app.karaoke.playback

import app.logs.AssetLogInfo
import app.logs.GenericPlayerLogInfo
import app.logs.PlaybackLogger
import com.valmeria.kca.model.KaraokeSongResponseV2
import com.valmeria.shared.logs.segment.ActionOwner

public class ReportContentStarted(
    public val session: BasePlayerController,
    public val song: KaraokeSongResponseV2,
    public val actionOwner: ActionOwner
) {
    public suspend fun invokeSuspend() {
        if (this.session.playerLogger.enabled) {
            // Two states are built, one with false for the resume event and one with true for the
            // started event.
            val genericPlaybackState: GenericPlayerLogInfo = this.session.buildPlaybackState(false)
            val createGenericPlaybackState: GenericPlayerLogInfo = this.session.buildPlaybackState(true)
            val songInfo: AssetLogInfo = this.session.buildSongInfo(this.song)
            val playbackLogger: PlaybackLogger = this.session.playerLogger
            if (playbackLogger.paused) {
                playbackLogger.logResumed(genericPlaybackState, songInfo, this.actionOwner)
            }

            // The Boolean returned by sendEvent gates the bookkeeping. If it is false, playing
            // stays false, so a later call can try again.
            if (!playbackLogger.playing && playbackLogger.sendEvent("Karaoke Content Started", PlaybackLogger.buildEvent(createGenericPlaybackState, songInfo, this.actionOwner), playbackLogger.enabled)) {
                playbackLogger.mediaId = songInfo.assetId
                playbackLogger.playing = true
            }
        }
    }
}
