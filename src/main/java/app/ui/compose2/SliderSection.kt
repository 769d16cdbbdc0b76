/*
 * Lays out a progress slider together with a text label of its value. The layout is a column with
 * a full-width slider when expanded and a row with a stretching slider otherwise. The class stores
 * the parameters it needs, and invoke passes them to the two companion composables, which can also
 * be called on their own. Both composables need a non-null value, and the slider's range runs from
 * zero to the duration.
 */
package app.ui.compose2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.LayoutModeDefaults
import app.ui.responsive.HighlightBackground
import com.valmeria.karaoke.mobile.utils.FontSize
import com.valmeria.karaoke.mobile.utils.LayoutMode

/**
 * Each field is passed unchanged to slider or valueLabel. thumbState is shared with the
 * HighlightBackground thumb, so one state object drives the thumb in either layout.
 */
class SliderSection(
    @JvmField val expanded: Boolean,
    @JvmField val modifier: Modifier,
    @JvmField val value: Float?,
    @JvmField val duration: Long,
    @JvmField val onValueChange: (Float) -> Unit,
    @JvmField val enabled: Boolean,
    @JvmField val onValueChangeFinished: () -> Unit,
    @JvmField val interactionSource: MutableInteractionSource,
    @JvmField val thumbState: MutableState<Boolean>
) {

    companion object {
        @JvmStatic
        @Composable
        fun slider(
            value: Float?,
            duration: Long,
            onValueChange: (Float) -> Unit,
            enabled: Boolean,
            onValueChangeFinished: () -> Unit,
            interactionSource: MutableInteractionSource,
            thumbState: MutableState<Boolean>,
            modifier: Modifier
        ) {
            // The slider's height comes from the label size in the shared dimens, which keeps it
            // level with the label.
            val sliderModifier = modifier.height(SharedTransitionKeys.dimens.labelSize())
            // value!! throws NullPointerException on null. The range is 0 to duration as a Float,
            // so a duration of 0 gives the one-point range 0..0. ProgressTrack draws the track
            // from the same value and duration.
            Slider(
                value = value!!,
                onValueChange = onValueChange,
                modifier = sliderModifier,
                enabled = enabled,
                onValueChangeFinished = onValueChangeFinished,
                interactionSource = interactionSource,
                thumb = {
                    HighlightBackground(thumbState, enabled)
                },
                track = {
                    ProgressTrack(value, duration)
                },
                valueRange = 0f..duration.toFloat()
            )
        }

        @JvmStatic
        @Composable
        fun valueLabel(
            value: Float?,
            duration: Long,
            modifier: Modifier = Modifier,
            size: FontSize = FontSize.Subtitle2
        ) {
            // The value is truncated to Long, so 12.9 becomes 12. A null value throws here.
            ProgressText(
                modifier,
                value!!.toLong(),
                duration,
                AppColors.current.text,
                size
            )
        }
    }

    @Composable
    operator fun invoke() {
        // The dimens are read once and used for the row spacing and the label padding below.
        val a = SharedTransitionKeys.dimens
        if (expanded) {
            // every layout currently uses the same spacing
            val f = when (LayoutModeDefaults.LocalLayoutMode.current) {
                LayoutMode.WIDE_ULTRA -> 5.dp
                LayoutMode.NARROW_NORMAL -> 5.dp
                LayoutMode.NARROW_ULTRA, LayoutMode.SQUARE_ULTRA -> 5.dp
                LayoutMode.NARROW_COMPACT -> if (a.isSmallSize()) 5.dp else 5.dp
                LayoutMode.WIDE_COMPACT, LayoutMode.SQUARE_COMPACT, LayoutMode.WIDE_NORMAL, LayoutMode.SQUARE_NORMAL ->
                    if (a.isMediumSize()) 5.dp else if (!a.isSmallSize()) 5.dp else 5.dp
            }
            // The slider is stretched to the full column width and the label sits under it,
            // separated by f.
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(f),
                horizontalAlignment = Alignment.y
            ) {
                slider(
                    value = value,
                    duration = duration,
                    onValueChange = onValueChange,
                    enabled = enabled,
                    onValueChangeFinished = onValueChangeFinished,
                    interactionSource = interactionSource,
                    thumbState = thumbState,
                    modifier = Modifier.fillMaxWidth()
                )
                valueLabel(value, duration)
            }

            // This early return means only the column is emitted for the expanded case.
            return
        } else {
            val f_2 = Alignment.w
            // weight(1f) gives the slider all the width the label does not take, and the gap comes
            // from the dimens spacing.
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(a.spacing()),
                verticalAlignment = f_2
            ) {
                slider(
                    value = value,
                    duration = duration,
                    onValueChange = onValueChange,
                    enabled = enabled,
                    onValueChangeFinished = onValueChangeFinished,
                    interactionSource = interactionSource,
                    thumbState = thumbState,
                    modifier = Modifier.weight(1f)
                )
                // Unlike the expanded layout, the label here uses Body1 and is pushed down by the
                // label size, so its text lines up beside the slider.
                valueLabel(
                    value, duration,
                    Modifier.padding(top = a.labelSize()),
                    FontSize.Body1
                )
            }
        }
    }
}
