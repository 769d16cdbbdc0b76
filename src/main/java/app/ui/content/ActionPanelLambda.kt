/*
 * Renders one of several screens, chosen by the fixed variant number given at construction, as a
 * composable lambda of a modifier and content padding. Variants 0 through 3 each pass the label,
 * string resources and a remembered ConstantSupplier to MessageScreen. Any other value builds a
 * scrolling, centred column with a heading and either compact or full info content, picked from
 * the current layout mode. The content padding is passed into every branch, so each screen places
 * its content inside the caller's insets.
 */
package app.ui.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.core.AppLog
import app.core.LayoutModeDefaults
import app.menu.theme.AppColors
import app.menu.theme.ThemeLocals
import app.ui.components.CompactInfoContent
import app.ui.components.InfoContent
import app.ui.message.MessageScreen
import app.ui.theme.AppDimensions
import app.ui.util.endPadding
import app.ui.util.startPadding
import app.ui.util.topPadding
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.utils.FontSize
import com.valmeria.karaoke.mobile.utils.LayoutMode

/**
 * Screen content taking a modifier and the content padding.
 *
 * @param label Title handed to the shown screen.
 * @param variant 0 to 3 show a message screen, any other value the scrolling info column.
 */
class ActionPanelLambda(
    val label: String?,
    val variant: Int,
) : @Composable (Modifier, PaddingValues) -> Unit {
    /**
     * variant is a val, so one instance always takes the same branch on each recomposition, which
     * keeps the remember slots below in a stable position.
     */
    @Composable
    override fun invoke(
        modifier: Modifier,
        contentPadding: PaddingValues,
    ) {
        when (variant) {
            // Three string resources follow the label positionally. Because remember has no keys,
            // the ConstantSupplier is built once and the same instance is reused across
            // recompositions, so the click callback keeps its identity.
            0 -> MessageScreen(
                modifier,
                label,
                stringResource(R.string.action_retry),
                stringResource(R.string.failed_to_load_content),
                stringResource(R.string.no_error_details),
                onPrimaryClick = remember { ConstantSupplier(4) },
                contentPadding = contentPadding,
            )
            // This has the same shape as variant 0, but the first two strings are looked up by
            // numeric resource id instead of through R.string names.
            1 -> MessageScreen(
                modifier,
                label,
                stringResource(2131820668),
                stringResource(2131820667),
                stringResource(R.string.no_error_details),
                onPrimaryClick = remember { ConstantSupplier(5) },
                contentPadding = contentPadding,
            )
            // This differs from variant 0 only in its first string and in the number given to
            // ConstantSupplier.
            2 -> MessageScreen(
                modifier,
                label,
                stringResource(R.string.copyright_hide),
                stringResource(R.string.failed_to_load_content),
                stringResource(R.string.no_error_details),
                onPrimaryClick = remember { ConstantSupplier(6) },
                contentPadding = contentPadding,
            )
            // Only two texts are passed, by name, so MessageScreen's other text parameters fall
            // back to their declared defaults.
            3 -> MessageScreen(
                modifier,
                label,
                message = stringResource(R.string.copyright_replace),
                primaryButtonText = stringResource(R.string.no_error_details),
                onPrimaryClick = remember { ConstantSupplier(8) },
                contentPadding = contentPadding,
            )
            else -> Column(
                modifier = modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(AppDimensions.spacing()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The heading takes the top, start and end content padding and adds the theme
                // spacing below. The first element therefore clears the insets, while the
                // scrolling column itself carries no padding.
                Text(
                    modifier = Modifier.fillMaxWidth().padding(
                        bottom = AppDimensions.spacing(),
                        top = contentPadding.topPadding(),
                        start = contentPadding.startPadding(),
                        end = contentPadding.endPadding(),
                    ),
                    text = stringResource(R.string.now_playing),
                    color = AppColors.colors().foreground,
                    fontSize = AppLog.fontSize(FontSize.H7),
                    textAlign = TextAlign.Center,
                    style = ThemeLocals.current.textStyle,
                )
                // Compact layouts get the reduced content
                val isNarrow = LayoutModeDefaults.current == LayoutMode.NARROW_COMPACT ||
                    LayoutModeDefaults.current == LayoutMode.SQUARE_COMPACT
                // The result picks between two composables that both receive only horizontal
                // content padding plus the label.
                if (isNarrow) {
                    CompactInfoContent(
                        Modifier.padding(start = contentPadding.startPadding(), end = contentPadding.endPadding()),
                        label,
                    )
                } else {
                    // The full variant also receives the whole contentPadding, which the compact
                    // one does not.
                    InfoContent(
                        Modifier.padding(start = contentPadding.startPadding(), end = contentPadding.endPadding()),
                        label,
                        contentPadding,
                    )
                }
            }
        }
    }
}
