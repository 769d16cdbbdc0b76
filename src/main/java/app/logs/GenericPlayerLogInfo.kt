/*
 * Holds player, queue and lobby fields for playback analytics events; castPlatform may be null,
 * and buildEvent adds its key only when it is set.
 */
package app.logs

import com.valmeria.shared.logs.segment.player.CastPlatform
import com.valmeria.shared.logs.segment.player.VideoPlayerBackground

data class GenericPlayerLogInfo(
    val videoPlayer: String = "KML",
    var videoPlayerBackground: VideoPlayerBackground,
    var fullScreen: Boolean,
    var leadVocals: Boolean,
    var castPlatform: CastPlatform?,
    var lobbyId: String,
    var queueIndex: Int,
    var queueRepeat: String,
    val arFilter: String = "",
    val isGamingMode: Boolean = false,
    val isScorable: Boolean = false
)
