/*
 * Draws the main screen's tab navigation in two layouts that share one TabItem. TabRail stacks the
 * tabs in a full-height column, centred vertically; TabBar spreads them evenly across a row at the
 * bottom. The caller passes the tabs, the current tab and a navigate callback. A tab counts as
 * selected when it equals currentDestination, and tapping any tab, selected or not, calls
 * onNavigate with it.
 */
package tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen
import style.LabelStyle
import theme.AppColors

/**
 * The main screen's tabs: a rail at the side of wide layouts, a bar at the bottom of narrow ones.
 * Each tab shows its icon and label, the selected one in the accent colour; a tap hands the tab
 * to onNavigate. (app/ui/util/PaddingHelper.kt, left out, holds the fuller BottomTabBar/NavRail.)
 */
object PaddingHelper {
    @Composable
    fun TabRail(
        modifier: Modifier?,
        destinations: List<StingrayKaraokeTabScreen>,
        onNavigate: (StingrayKaraokeTabScreen) -> Unit,
        currentDestination: StingrayKaraokeTabScreen,
    ) {
        Column(
            modifier = (modifier ?: Modifier).fillMaxHeight().padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        ) {
            for (screen in destinations) {
                TabItem(Modifier, screen, screen == currentDestination, onNavigate)
            }
        }
    }

    @Composable
    fun TabBar(
        modifier: Modifier?,
        destinations: List<StingrayKaraokeTabScreen>,
        onNavigate: (StingrayKaraokeTabScreen) -> Unit,
        currentDestination: StingrayKaraokeTabScreen,
    ) {
        // Without a modifier the bar places itself at the bottom of the screen.
        Box(modifier ?: Modifier.fillMaxSize()) {
            // The background is on the row only, so it covers the bar and not the box around it.
            // With a caller's modifier, the box takes that modifier's size, and the row still
            // aligns to its bottom.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(AppColors.colors.navigationBackground),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                for (screen in destinations) {
                    // weight(1f) gives every tab an equal share of the bar's width.
                    TabItem(Modifier.weight(1f), screen, screen == currentDestination, onNavigate)
                }
            }
        }
    }

    @Composable
    private fun TabItem(
        modifier: Modifier,
        screen: StingrayKaraokeTabScreen,
        selected: Boolean,
        onNavigate: (StingrayKaraokeTabScreen) -> Unit,
    ) {
        val tint = if (selected) AppColors.colors.accent else AppColors.colors.inactive
        // The label also serves as the icon's content description.
        val label = stringResource(screen.labelId)
        Column(
            modifier = modifier.clickable { onNavigate(screen) }.padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(painterResource(screen.iconId), label, Modifier.size(24.dp), tint = tint)
            // The label's size is converted from dp to sp at the current density, so it does not
            // follow the font scale. For example, with a font scale of 1.5, 12dp becomes 8sp,
            // which renders at 12dp again.
            Text(
                label,
                color = tint,
                fontSize = with(androidx.compose.ui.platform.LocalDensity.current) {
                    (if (LabelStyle.initialized) LabelStyle.size else 12.dp).toSp()
                },
                maxLines = 1,
            )
        }
    }
}
