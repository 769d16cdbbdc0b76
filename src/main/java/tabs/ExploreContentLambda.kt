package tabs

import androidx.compose.runtime.Composable
import app.browse.StandardBrowseViewModel
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen
import navigation.HostController
import screens.TabPage

/** The ExplorePage route's content (kind 1): its title (browse and search come with their issue). */
class ExploreContentLambda(
    val kind: Int,
    val viewModel: StandardBrowseViewModel,
    val navController: HostController,
) : @Composable (Any?, Any?) -> Unit {
    @Composable
    override fun invoke(p1: Any?, p2: Any?) {
        TabPage(StingrayKaraokeTabScreen.ExplorePage) {}
    }
}
