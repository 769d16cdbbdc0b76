/*
 * Draws a row of three square player buttons, each 85% of the row height, with icons at 60% of
 * their box. The middle box stacks a progress ring under a play-state icon or a loading spinner.
 * Each box takes clicks only when isCompact is true, and the third also needs isActive. Colours
 * come from AppColors.current, and the callbacks are passed in by the caller.
 */
package app.ui.compose2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valmeria.karaoke.mobile.player.PlayerStatus

@Composable
fun PlayerControlsContent(
    isCompact: Boolean,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
    isActive: Boolean,
    onThirdClick: () -> Unit,
    fraction: Float,
    isLoading: Boolean,
    playerStatus: PlayerStatus
) {
    Row(
        modifier = Modifier.fillMaxHeight(),
        horizontalArrangement = E.k_2.b,
        verticalAlignment = j0.c_2.w
    ) {
        // First button: clickable only in compact mode, always drawn with the normal content tint.
        Box(
            modifier = Modifier
                .clickable(enabled = isCompact, onClick = onFirstClick)
                .fillMaxHeight(0.85f)
                .aspectRatio(1f),
            contentAlignment = j0.c_2.q
        ) {
            Icon(
                painter = painterResource(2131231239),
                contentDescription = null,
                tint = AppColors.current.content,
                modifier = Modifier
                    .fillMaxHeight(0.6f)
                    .aspectRatio(1f)
            )
        }

        // Middle button: shows progress and play state and takes clicks only in compact mode.
        Box(
            modifier = Modifier
                .fillMaxHeight(0.85f)
                .aspectRatio(1f)
                .clickable(enabled = isCompact, onClick = onSecondClick),
            contentAlignment = j0.c_2.q
        ) {
            val c1 = AppColors.current.progressBackground
            val b1 = AppColors.current.content
            // Same stroke width for the progress ring and the loading spinner
            val strokeWidth = 2.dp
            // Drawn first, so the icon or spinner below is painted on top of the ring within the
            // Box.
            PlayerProgressRing(
                Modifier
                    .fillMaxHeight()
                    .aspectRatio(1f),
                fraction, c1, b1, strokeWidth
            )

            // Loading replaces the icon with a spinner. Otherwise PLAYING selects one drawable and
            // every other status, including STOPPED, selects the other.
            if (!isLoading) {
                val icon = if (playerStatus == PlayerStatus.PLAYING) {
                    2131231232
                } else {
                    2131231233
                }
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    tint = AppColors.current.content,
                    modifier = Modifier
                        .fillMaxHeight(0.6f)
                        .aspectRatio(1f)
                )
            } else {
                val b = AppColors.current.content

                // The spinner is smaller than the icon (40% of the height versus 60%) but shares
                // the ring's stroke width.
                CircularProgressIndicator(
                    modifier = Modifier
                        .fillMaxHeight(0.4f)
                        .aspectRatio(1f),
                    color = b,
                    strokeWidth = strokeWidth
                )
            }
        }

        // Third button: clicks need both isCompact and isActive.
        Box(
            modifier = Modifier
                .clickable(enabled = isCompact && isActive, onClick = onThirdClick)
                .fillMaxHeight(0.85f)
                .aspectRatio(1f),
            contentAlignment = j0.c_2.q
        ) {
            // An inactive button is dimmed with the disabled tint, so its look matches its
            // disabled click state.
            val tint = if (isActive) {
                AppColors.current.content
            } else {
                AppColors.current.disabledContent
            }

            Icon(
                painter = painterResource(2131231238),
                contentDescription = null,
                tint = tint,
                modifier = Modifier
                    .fillMaxHeight(0.6f)
                    .aspectRatio(1f)
            )
        }
    }
}
