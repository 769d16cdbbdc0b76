/*
 * Composable overlay of playback controls that draws one of two layouts, fixed when the object is
 * built. The public constructor whose parameters start with onSeekStart stores mode 0 in
 * retryCount, and the one starting with controlsEnabled stores mode 1. Mode 0 builds a
 * right-offset seek bar above a three-part row of side actions, transport controls and lead-vocal
 * selector. Mode 1 builds an inset column of header, full-width seek bar and a single controls
 * block. Every value and callback is captured at construction, so new state needs a new instance.
 */
package app.karaoke.lambdas

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.compose.ComposeHelpers
import app.ui.controls.showLeadVocalSelector
import app.ui.controls.showPlayerControlsContent
import app.ui.controls.showPlayerHeader
import app.ui.controls.showPlayerSeekBar
import app.ui.controls.showPlayerSideActions
import app.ui.modifier.noRippleClickable
import com.valmeria.karaoke.mobile.player.LeadVocalState
import com.valmeria.karaoke.mobile.player.PlayerStatus

/**
 * Because this constructor is private, only the two secondary constructors create instances, so
 * retryCount is always 0 or 1 and invoke's else branch handles exactly mode 1.
 */
internal class PlayerOverlayContent private constructor(
    private val retryCount: Int,
    private val onSeekStart: () -> Unit,
    private val errorCode: Long,
    private val controlsEnabled: Boolean,
    private val errorMessage: (Long) -> Unit,
    private val onSeekEnd: () -> Unit,
    private val isPlaying: Boolean,
    private val queueSize: Int,
    private val status: PlayerStatus,
    private val isBuffering: Boolean,
    private val canSkip: Boolean,
    private val onPlayPause: () -> Unit,
    private val onSkipNext: () -> Unit,
    private val onSkipPrevious: () -> Unit,
    private val onRestart: () -> Unit,
    private val onStop: () -> Unit,
    private val leadVocalState: LeadVocalState,
    private val leadVocalEnabled: Boolean,
    private val onLeadVocalClick: () -> Unit,
    private val isScoreVisible: Boolean,
    private val onScoreClick: () -> Unit,
    private val onSettingsClick: () -> Unit
) : @Composable AnimatedVisibilityScope.() -> Unit {

    /**
     * Overload resolution picks a constructor by the order of argument types. Both constructors
     * use the same parameter names, so a call that names every argument matches both and is
     * ambiguous.
     */
    constructor(
        onSeekStart: () -> Unit,
        errorCode: Long,
        controlsEnabled: Boolean,
        errorMessage: (Long) -> Unit,
        onSeekEnd: () -> Unit,
        isPlaying: Boolean,
        queueSize: Int,
        status: PlayerStatus,
        isBuffering: Boolean,
        canSkip: Boolean,
        onPlayPause: () -> Unit,
        onSkipNext: () -> Unit,
        onSkipPrevious: () -> Unit,
        onRestart: () -> Unit,
        onStop: () -> Unit,
        leadVocalState: LeadVocalState,
        leadVocalEnabled: Boolean,
        onLeadVocalClick: () -> Unit,
        isScoreVisible: Boolean,
        onScoreClick: () -> Unit,
        onSettingsClick: () -> Unit
    ) : this(
        0,
        onSeekStart,
        errorCode,
        controlsEnabled,
        errorMessage,
        onSeekEnd,
        isPlaying,
        queueSize,
        status,
        isBuffering,
        canSkip,
        onPlayPause,
        onSkipNext,
        onSkipPrevious,
        onRestart,
        onStop,
        leadVocalState,
        leadVocalEnabled,
        onLeadVocalClick,
        isScoreVisible,
        onScoreClick,
        onSettingsClick
    )

    /**
     * Takes the same values as the constructor above in a different order, and choosing this order
     * is what selects the inset layout.
     */
    constructor(
        controlsEnabled: Boolean,
        onSeekStart: () -> Unit,
        leadVocalState: LeadVocalState,
        isPlaying: Boolean,
        onSeekEnd: () -> Unit,
        onPlayPause: () -> Unit,
        isBuffering: Boolean,
        onSkipNext: () -> Unit,
        errorCode: Long,
        errorMessage: (Long) -> Unit,
        onSkipPrevious: () -> Unit,
        canSkip: Boolean,
        queueSize: Int,
        status: PlayerStatus,
        leadVocalEnabled: Boolean,
        isScoreVisible: Boolean,
        onRestart: () -> Unit,
        onStop: () -> Unit,
        onLeadVocalClick: () -> Unit,
        onScoreClick: () -> Unit,
        onSettingsClick: () -> Unit
    ) : this(
        1,
        onSeekStart,
        errorCode,
        controlsEnabled,
        errorMessage,
        onSeekEnd,
        isPlaying,
        queueSize,
        status,
        isBuffering,
        canSkip,
        onPlayPause,
        onSkipNext,
        onSkipPrevious,
        onRestart,
        onStop,
        leadVocalState,
        leadVocalEnabled,
        onLeadVocalClick,
        isScoreVisible,
        onScoreClick,
        onSettingsClick
    )

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        if (retryCount == 0) {
            // Both branches attach a remembered no-op click handler, and remember keeps one lambda
            // instance across recompositions instead of creating a new one each time.
            Column(
                modifier = Modifier
                    .padding(
                        bottom = ComposeHelpers.bottomPadding,
                        start = ComposeHelpers.horizontalPadding,
                        end = ComposeHelpers.horizontalPadding
                    )
                    .noRippleClickable(remember { {} }),
                verticalArrangement = Arrangement.spacedBy(ComposeHelpers.itemSpacing),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Controls shrink to two thirds of the base size here, so a 48 dp controlSize
                // would give 32 dp.
                val controlsSize = ComposeHelpers.controlSize / 1.5f
                // This end padding of twice the horizontal padding adds to the column's own end
                // padding and pulls the seek bar further in from the right edge.
                Row(
                    modifier = Modifier.padding(end = ComposeHelpers.horizontalPadding * 2f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With weights 0.5 and 5, the spacer takes 0.5/5.5 of the row width (about 9%)
                    // and the seek bar takes about 91%, which shifts the bar to the right.
                    Spacer(Modifier.weight(0.5f))
                    // Arguments are positional; the trailing false is the flag that the inset
                    // branch sets to true.
                    showPlayerSeekBar(
                        Modifier.weight(5f),
                        onSeekStart,
                        errorCode,
                        controlsEnabled,
                        errorMessage,
                        onSeekEnd,
                        false
                    )
                }
                // The fixed rowHeight gives the fractional fillMaxHeight children below a definite
                // height to measure against.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ComposeHelpers.rowHeight),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weights 0.5, 1 and 0.5 split the row 25%, 50% and 25% between this box, the
                    // transport controls and the lead-vocal selector.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(0.5f)
                    ) {
                        // Centred in its box at 80% of the row height.
                        showPlayerSideActions(
                            Modifier
                                .align(Alignment.Center)
                                .fillMaxHeight(0.8f),
                            controlsEnabled,
                            isScoreVisible,
                            onScoreClick,
                            onSettingsClick
                        )
                    }
                    // animateContentSize animates changes in the controls' measured size instead
                    // of letting them jump to the new size.
                    showPlayerControlsContent(
                        Modifier
                            .animateContentSize()
                            .fillMaxHeight(0.7f)
                            .weight(1f)
                            .heightIn(max = ComposeHelpers.maxControlsHeight),
                        controlsSize,
                        isPlaying,
                        controlsEnabled,
                        queueSize,
                        status,
                        isBuffering,
                        canSkip,
                        onPlayPause,
                        onSkipNext,
                        onSkipPrevious,
                        onRestart,
                        onStop
                    )
                    // Takes 70% of the row height, like the controls, so both sit on the row's
                    // shared vertical centre.
                    showLeadVocalSelector(
                        Modifier
                            .fillMaxHeight(0.7f)
                            .weight(0.5f),
                        null,
                        leadVocalState,
                        leadVocalEnabled,
                        controlsEnabled,
                        onLeadVocalClick
                    )
                }
            }
        } else {
            // Each side gets horizontalPadding plus 15% of contentWidth. With 16 dp padding and a
            // 400 dp contentWidth that is 76 dp per side, which leaves 248 dp if the available
            // width equals contentWidth.
            Column(
                modifier = Modifier
                    .padding(
                        bottom = ComposeHelpers.bottomPadding,
                        start = ComposeHelpers.horizontalPadding + ComposeHelpers.contentWidth * 0.15f,
                        end = ComposeHelpers.horizontalPadding + ComposeHelpers.contentWidth * 0.15f
                    )
                    .noRippleClickable(remember { {} }),
                verticalArrangement = Arrangement.spacedBy(ComposeHelpers.itemSpacing),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Full base control size, unlike the two-thirds size in the other branch.
                val controlsSize = ComposeHelpers.controlSize
                showPlayerHeader(
                    controlsEnabled,
                    onSeekStart,
                    leadVocalState,
                    isPlaying,
                    onSeekEnd,
                    onPlayPause,
                    isBuffering
                )
                // Fills the column width and passes true for the final flag, where the other
                // branch passes false.
                showPlayerSeekBar(
                    Modifier.fillMaxWidth(),
                    onSkipNext,
                    errorCode,
                    controlsEnabled,
                    errorMessage,
                    onSkipPrevious,
                    true
                )
                // This call carries the lead-vocal, score and settings values itself, because this
                // layout has no separate side-actions box or lead-vocal selector.
                showPlayerControlsContent(
                    Modifier
                        .heightIn(max = ComposeHelpers.maxControlsHeight)
                        .fillMaxWidth(),
                    controlsSize,
                    canSkip,
                    controlsEnabled,
                    queueSize,
                    status,
                    leadVocalEnabled,
                    isScoreVisible,
                    onRestart,
                    onStop,
                    onLeadVocalClick,
                    onScoreClick,
                    onSettingsClick
                )
            }
        }
    }
}
