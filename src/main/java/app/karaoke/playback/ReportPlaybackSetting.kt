/*
 * Reports a change of one playback setting. The event holds the common playback properties plus
 * the setting's name and an explicit null video background URL.
 */
package app.karaoke.playback

import analytics.AnalyticsParamsBuilder as EventProperties
import app.logs.AssetLogInfo
import app.logs.GenericPlayerLogInfo
import app.logs.PlaybackLogger
import com.valmeria.shared.logs.segment.ActionOwner
import com.valmeria.shared.logs.segment.player.PlaybackSetting
import java.util.Locale

public class ReportPlaybackSetting(
        public val session: BasePlayerController,
        public val setting: PlaybackSetting,
        public val actionOwner: ActionOwner
) {
    public suspend fun invokeSuspend() {
        val genericPlaybackState: GenericPlayerLogInfo =
                this.session.buildPlaybackState(false)
        val songInfo: AssetLogInfo =
                this.session.buildSongInfo(null)
        val playbackLogger: PlaybackLogger = this.session.playerLogger
        val playbackSetting: PlaybackSetting = this.setting
        val actionOwner: ActionOwner = this.actionOwner
        val eventProperties: EventProperties =
                PlaybackLogger.buildEvent(
                        genericPlaybackState,
                        songInfo,
                        actionOwner
                )
        // Locale.ROOT keeps the lowercasing independent of the device language. The name is
        // wrapped in a one-element list, so a constant named ABC_DEF is sent as ["abc_def"] under
        // changes.
        eventProperties.put(
                listOf(
                        playbackSetting.name.lowercase(
                                Locale.ROOT
                        )
                ),
                "changes"
        )
        // The key is written with a null value rather than being left out.
        eventProperties.put(null, "video_background_url")
        // Sent with literal true, so the logger's enabled flag is not consulted here.
        playbackLogger.sendEvent("Karaoke Playback Setting", eventProperties, true)
    }
}
