/*
 * Renders one of three pieces of UI chosen by an integer variant, reading one captured value in
 * whatever form that variant needs. Variant 0 expects PaddingValues and draws a fixed-height bar
 * holding an image. Variant 1 expects a State holding a Color and draws a filled box with a
 * centered icon and text. Any other variant expects a FilterViewModel and shows a settings screen
 * inside ScreenScaffold. The captured value must match the variant, because each branch casts it
 * unchecked and a mismatch throws ClassCastException.
 */
package app.ui.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.LayoutModeDefaults
import legal.FilterViewModel
import app.ui.dimens.SharedTransitionKeys
import app.ui.insets.HostingActivity
import app.ui.scaffold.ScreenScaffold
import app.account.settings.ScreenContent
import app.ui.text.FontSizes
import app.ui.theme.AppTheme
import app.ui.typography.LocalTextStyles
import com.valmeria.karaoke.mobile.utils.FontSize
import com.valmeria.karaoke.mobile.utils.LayoutMode

class ComposableContentSlot(private val captured: Any, private val variant: Int) {
    @Composable
    fun Content() {
        // Read once up front: variant 0 uses it to pick a height, and variant 1 uses it for end
        // padding and item spacing.
        val metrics = SharedTransitionKeys.metrics
        when (variant) {

            0 -> {
                val paddingValues = captured as PaddingValues
                // Horizontal padding comes from the start and end insets of the given
                // PaddingValues, and the top and bottom insets are ignored.
                val barModifier = Modifier.fillMaxWidth()
                    .padding(
                        start = HostingActivity.startPadding(paddingValues),
                        end = HostingActivity.endPadding(paddingValues),
                    )
                // Height depends first on layout mode and, for three modes, on window width. For
                // example, NARROW_NORMAL at medium width gives 50.dp, at a width that is neither
                // medium nor compact gives 60.dp, and otherwise gives 40.dp.
                val pluginHeight = when (LayoutModeDefaults.LocalLayoutMode.current) {
                    LayoutMode.NARROW_COMPACT -> 40.dp
                    LayoutMode.WIDE_COMPACT -> 50.dp
                    LayoutMode.WIDE_NORMAL, LayoutMode.WIDE_ULTRA, LayoutMode.NARROW_ULTRA, LayoutMode.SQUARE_ULTRA -> 60.dp
                    LayoutMode.SQUARE_COMPACT, LayoutMode.NARROW_NORMAL, LayoutMode.SQUARE_NORMAL ->
                        when {
                            // Order matters here: a medium width stops at 50.dp whatever
                            // isCompactWidth returns.
                            metrics.isMediumWidth() -> 50.dp
                            !metrics.isCompactWidth() -> 60.dp
                            else -> 40.dp
                        }
                }
                Box(
                    modifier = barModifier.height(pluginHeight),
                    contentAlignment = j0.c_2.d,
                ) {
                    // fillMaxHeight makes the image follow the chosen bar height.
                    Image(
                        painter = painterResource(2131230808),
                        contentDescription = null,
                        modifier = Modifier.fillMaxHeight().align(j0.c_2.q),
                    )
                }
            }
            1 -> {
                // Reading value during composition makes this slot recompose whenever the state
                // changes.
                val background = (captured as State<*>).value as Color
                Box(
                    modifier = Modifier.background(background)
                        .padding(end = metrics.horizontalPadding())
                        .fillMaxSize(),
                    contentAlignment = j0.c_2.r,
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(metrics.itemSpacing()),
                        horizontalAlignment = j0.c_2.y,
                    ) {
                        // The icon's height is a third of the height available to it.
                        Icon(
                            painter = painterResource(2131231033),
                            contentDescription = null,
                            modifier = Modifier.align(j0.c_2.z).fillMaxHeight(0.33f),
                            tint = AppTheme.colors().content,
                        )
                        Text(
                            text = stringResource(2131820898),
                            color = AppTheme.colors().content,
                            fontSize = FontSizes.toTextUnit(FontSize.Subtitle1),
                            textAlign = TextAlign.Center,
                            style = LocalTextStyles.current.textStyle,
                        )
                    }
                }
            }
            else -> {
                // Sorting is switched off and no sort option is given, so the state carries only
                // the title and what it reads from the view model.
                ScreenScaffold(
                    state = SortableListState(
                        viewModel = captured as FilterViewModel,
                        title = "Dev Settings",
                        allowSorting = false,
                        sortOption = null,
                    ),
                ) {
                    ScreenContent(viewModel = captured as FilterViewModel)
                }
            }
        }
    }

}
