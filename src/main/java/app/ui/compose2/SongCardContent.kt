/*
 * Lays out a song's detail card inside a BoxWithConstraints, sizing parts from the scope's maximum
 * width and height. The layout is fixed when the object is built: both constructors take the same
 * values in different parameter orders and differ only in the variant they store. Variant 0 puts
 * artwork beside the title and details. Variant 1 stacks them under a centred artwork row. Both
 * scroll vertically and end with a song list section that receives the loading state and callbacks
 * unchanged.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface
import com.valmeria.karaoke.mobile.utils.LayoutMode
import com.valmeria.kca.model.KaraokeSongResponseV2
import components.CenteredSongDetails
import components.CenteredToggleButton
import components.PlaybackButton
import components.SongDetails
import components.SongListSection
import components.SongTitle
import components.ToggleButton
import screen.LocalLayoutMode
import screen.hasExtraTopSpace
import sizing.computeSizeTier
import theme.SharedTransitionKeys
import theme.prefersMediumControls
import theme.prefersSmallControls

class SongCardContent {
    /**
     * 0 selects the side-by-side layout and any other value selects the stacked one. It is set
     * once by whichever constructor runs, and only 0 or 1 is ever assigned.
     */
    val variant: Int
    /**
     * Applied as padding after fillMaxSize on the scrolling column in both layouts, so it insets
     * the content inside the filled area.
     */
    val modifier: PaddingValues
    val song: KaraokeSongResponseV2?
    val isEnabled: Boolean
    val onClick: (Boolean) -> Unit
    /**
     * This field and the three below are forwarded unchanged to SongListSection, so they reach the
     * screen only when that section is drawn.
     */
    val stateItems: List<Any?>
    val loadingActionHandler: (Any?, Any?) -> Unit
    val loadingState: LoadingInterface.LoadingState
    val onLoadingRetry: () -> Unit
    val onPlaybackClick: () -> Unit
    val showPlaybackIcon: Boolean

    constructor(
        modifier: PaddingValues,
        song: KaraokeSongResponseV2?,
        isEnabled: Boolean,
        onClick: (Boolean) -> Unit,
        stateItems: List<Any?>,
        loadingActionHandler: (Any?, Any?) -> Unit,
        loadingState: LoadingInterface.LoadingState,
        onLoadingRetry: () -> Unit,
        onPlaybackClick: () -> Unit,
        showPlaybackIcon: Boolean
    ) {
        // Song comes second in this overload, and the resulting variant 1 picks the stacked
        // layout.
        variant = 1
        this.modifier = modifier
        this.song = song
        this.isEnabled = isEnabled
        this.onClick = onClick
        this.stateItems = stateItems
        this.loadingActionHandler = loadingActionHandler
        this.loadingState = loadingState
        this.onLoadingRetry = onLoadingRetry
        this.onPlaybackClick = onPlaybackClick
        this.showPlaybackIcon = showPlaybackIcon
    }

    constructor(
        modifier: PaddingValues,
        isEnabled: Boolean,
        onClick: (Boolean) -> Unit,
        stateItems: List<Any?>,
        loadingActionHandler: (Any?, Any?) -> Unit,
        loadingState: LoadingInterface.LoadingState,
        onLoadingRetry: () -> Unit,
        song: KaraokeSongResponseV2?,
        onPlaybackClick: () -> Unit,
        showPlaybackIcon: Boolean
    ) {
        // With song eighth, this overload yields variant 0, the side-by-side layout; argument
        // order alone decides which layout a caller gets.
        variant = 0
        this.modifier = modifier
        this.isEnabled = isEnabled
        this.onClick = onClick
        this.stateItems = stateItems
        this.loadingActionHandler = loadingActionHandler
        this.loadingState = loadingState
        this.onLoadingRetry = onLoadingRetry
        this.song = song
        this.onPlaybackClick = onPlaybackClick
        this.showPlaybackIcon = showPlaybackIcon
    }

    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val sharedTransKeys = SharedTransitionKeys
        when (variant) {
            0 -> {
                // The size tier depends only on available height and is handed to the list section
                // at the bottom.
                val imageSizeTier = computeSizeTier(scope.maxHeight)
                // The artwork edge is 40% of the smaller dimension: for 400dp by 900dp it is
                // min(160dp, 360dp) = 160dp, and aspectRatio(1f) keeps it square.
                val textSizeUnbounded = minOf(scope.maxWidth * 0.4f, scope.maxHeight * 0.4f)
                Column(
                    Modifier.verticalScroll(rememberScrollState(), true).fillMaxSize().padding(modifier),
                    Arrangement.spacedBy(sharedTransKeys.q0()),
                    Alignment.CenterHorizontally
                ) {
                    val rowSpacing = sharedTransKeys.H()
                    // The row takes the minimum intrinsic height of its children, and the text
                    // column's fillMaxSize then fills exactly that height, letting SpaceEvenly
                    // spread the title row and details across it.
                    Row(Modifier.fillMaxWidth().height(IntrinsicSize.Min), Arrangement.spacedBy(rowSpacing)) {
                        SongArtwork(Modifier.width(textSizeUnbounded).aspectRatio(1f), song)
                        // Its vertical padding is half of the outer column's spacing.
                        Column(
                            Modifier.fillMaxSize().padding(vertical = sharedTransKeys.q0() * 0.5f),
                            Arrangement.SpaceEvenly
                        ) {
                            Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(rowSpacing), Alignment.CenterVertically) {
                                // Weight 1f lets the title take whatever width the fixed-size
                                // playback button leaves; this layout passes 5 where the stacked
                                // one passes 3.
                                SongTitle(Modifier.weight(1f), song?.b, song?.c, 5)
                                // The playback button grows with the available layout
                                val buttonSize = when (LocalLayoutMode.current) {
                                    // Used as an expression with no else, this when must name
                                    // every LayoutMode, so a new mode needs a size here before it
                                    // compiles.
                                    LayoutMode.NARROW_COMPACT -> 50.dp
                                    LayoutMode.WIDE_COMPACT -> 60.dp
                                    LayoutMode.WIDE_NORMAL, LayoutMode.WIDE_ULTRA,
                                    LayoutMode.NARROW_ULTRA, LayoutMode.SQUARE_ULTRA -> 80.dp
                                    LayoutMode.SQUARE_COMPACT, LayoutMode.NARROW_NORMAL, LayoutMode.SQUARE_NORMAL ->
                                        if (sharedTransKeys.prefersMediumControls()) {
                                            60.dp
                                        } else if (sharedTransKeys.prefersSmallControls()) {
                                            50.dp
                                        } else {
                                            80.dp
                                        }
                                }
                                PlaybackButton(Modifier.size(buttonSize), onPlaybackClick, showPlaybackIcon, isEnabled)
                            }
                            SongDetails(Modifier.fillMaxWidth(), song?.h, song?.i)
                        }
                    }
                    // The toggle and the playback button share isEnabled, but only the toggle
                    // reports through onClick; the playback button uses onPlaybackClick.
                    ToggleButton(Modifier.fillMaxWidth().wrapContentHeight(), isEnabled, onClick)
                    // The list section is drawn only once song and its key are present; every other
                    // field read above tolerates a null song.
                    song?.a?.let { songKey ->
                        SongListSection(
                            Modifier.padding(top = sharedTransKeys.A0()),
                            stateItems,
                            imageSizeTier,
                            2131427367,
                            loadingActionHandler,
                            loadingState,
                            onLoadingRetry,
                            songKey
                        )
                    }
                }
            }
            else -> {
                val imageSizeTier = computeSizeTier(scope.maxHeight)
                Column(Modifier.verticalScroll(rememberScrollState(), true).fillMaxSize().padding(modifier)) {
                    Row(Modifier.fillMaxWidth()) {
                        // The leading spacer and the button box each take this weight against the
                        // artwork's 0.6. For 360dp of content width, 0.25 gives the artwork 360 ×
                        // 0.6 / 1.1 ≈ 196dp and each side about 82dp. With 0.4 the artwork gets
                        // 360 × 0.6 / 1.4 ≈ 154dp and each side about 103dp.
                        val unboundedImageHeight = if (hasExtraTopSpace(LocalLayoutMode.current)) 0.4f else 0.25f
                        Spacer(Modifier.weight(unboundedImageHeight))
                        SongArtwork(Modifier.weight(0.6f).aspectRatio(1f), song)
                        // The box mirrors the spacer's weight, which keeps the artwork centred.
                        // Its aspectRatio makes it square, so fillMaxSize(0.6f) gives a square
                        // button 60% of the box side, about 49dp in the 0.25 example.
                        Box(Modifier.weight(unboundedImageHeight).aspectRatio(1f)) {
                            PlaybackButton(
                                Modifier.align(Alignment.Center).fillMaxSize(0.6f),
                                onPlaybackClick,
                                showPlaybackIcon,
                                isEnabled
                            )
                        }
                    }
                    // Fixed gaps of 15, 55, 25 and 50dp separate the artwork row, title, details,
                    // toggle and list, and they do not scale with the screen.
                    Spacer(Modifier.fillMaxWidth().height(15.dp))
                    SongTitle(Modifier.align(Alignment.CenterHorizontally).fillMaxWidth(), song?.b, song?.c, 3)
                    Spacer(Modifier.fillMaxWidth().height(55.dp))
                    CenteredSongDetails(Modifier.align(Alignment.CenterHorizontally).fillMaxWidth(), song?.h, song?.i)
                    Spacer(Modifier.fillMaxWidth().height(25.dp))
                    // The horizontal inset is twice the value of G() on each side.
                    CenteredToggleButton(
                        Modifier.fillMaxWidth().padding(horizontal = sharedTransKeys.G() * 2.0f),
                        isEnabled,
                        onClick
                    )
                    Spacer(Modifier.fillMaxWidth().height(50.dp))
                    // This uses the same guard on song and its key as the other layout, but here
                    // the section fills the width with no top padding, and the 50dp spacer above
                    // provides the gap.
                    song?.a?.let { songKey ->
                        SongListSection(
                            Modifier.fillMaxWidth(),
                            stateItems,
                            imageSizeTier,
                            2131427368,
                            loadingActionHandler,
                            loadingState,
                            onLoadingRetry,
                            songKey
                        )
                    }
                }
            }
        }
    }
}
