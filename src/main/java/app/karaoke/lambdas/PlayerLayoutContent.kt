/*
 * Composable content for an animated-visibility block that picks one of two player renderers from
 * the ambient layout mode. Both renderers get the same twenty-two captured values and callbacks,
 * in the same order. The class holds nothing beyond its constructor arguments, so each
 * recomposition reads LocalLayoutMode again and can switch renderer when the mode changes.
 */
package app.karaoke.lambdas

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.core.LocalLayoutMode
import app.core.isCompactLayout
import app.ui.player.showPlayerAnimated
import app.ui.player.showPlayerAnimatedAlt
import com.valmeria.karaoke.mobile.player.LeadVocalState
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.karaoke.mobile.utils.LayoutMode

/**
 * Implements the composable function type directly, so an instance can be passed wherever an
 * AnimatedVisibilityScope content lambda is expected. Both renderers take these fields
 * positionally, so reordering fields without matching the renderers would silently swap values of
 * the same type, such as the Unit callbacks.
 */
internal class PlayerLayoutContent(
    private val isCompact: Boolean,
    private val status: PlayerStatus,
    private val isPlaying: Boolean,
    private val queueSize: Int,
    private val isUpdating: Boolean,
    private val lastDurationMs: LeadVocalState,
    private val loadingProgress: Long,
    private val loadingMessage: Boolean,
    private val visible: Boolean,
    private val alertVisible: () -> Unit,
    private val autoplay: () -> Unit,
    private val onSkip: () -> Unit,
    private val onStartOver: (Long) -> Unit,
    private val onStreamUrlInvalid: () -> Unit,
    private val isBuffering: Boolean,
    private val onPlaybackError: () -> Unit,
    private val promptLogin: Boolean,
    private val onRetry: () -> Unit,
    private val onForeground: () -> Unit,
    private val onAppResumed: () -> Unit,
    private val onAppPaused: () -> Unit,
    private val onClose: () -> Unit
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Read inside invoke so the choice follows the nearest provided layout mode at each
        // composition.
        val layoutMode = LocalLayoutMode.current
        // Square-compact and compact layout modes get the compact player layout
        val useAltContent = layoutMode != LayoutMode.SQUARE_COMPACT && !isCompactLayout(layoutMode)

        // SQUARE_COMPACT gives false and takes the else branch, and so does any mode for which
        // isCompactLayout returns true. Every other mode gives true and uses the alternate
        // renderer.
        if (useAltContent) {
            showPlayerAnimatedAlt(
                isCompact,
                status,
                isPlaying,
                queueSize,
                isUpdating,
                lastDurationMs,
                loadingProgress,
                loadingMessage,
                visible,
                alertVisible,
                autoplay,
                onSkip,
                onStartOver,
                onStreamUrlInvalid,
                isBuffering,
                onPlaybackError,
                promptLogin,
                onRetry,
                onForeground,
                onAppResumed,
                onAppPaused,
                onClose
            )
        } else {
            // The argument list is identical to the branch above, so a parameter added to one
            // renderer call must be added to the other as well.
            showPlayerAnimated(
                isCompact,
                status,
                isPlaying,
                queueSize,
                isUpdating,
                lastDurationMs,
                loadingProgress,
                loadingMessage,
                visible,
                alertVisible,
                autoplay,
                onSkip,
                onStartOver,
                onStreamUrlInvalid,
                isBuffering,
                onPlaybackError,
                promptLogin,
                onRetry,
                onForeground,
                onAppResumed,
                onAppPaused,
                onClose
            )
        }
    }
}
