/*
 * Builds the main screen's navigation host. It takes the MAIN controller from the application's
 * navigation manager and builds the graph with TABS as its start and the five view models handed
 * to NavGraphLambda. The host sits under a back dispatcher that no back press reaches. The
 * ComposeHost dialog is drawn after the host, so it appears on top. TabPage is the shared frame of
 * each tab page: a padded full-size column headed by the tab's label.
 */
package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import app.BaseApplication
import app.browse.StandardBrowseViewModel
import app.di.AppComponent
import app.home.HomeViewModel
import app.home.SongQueueViewModel
import app.queue.QueueViewModel
import app.ui.compose.ComposeHost
import app.ui.navigation.AppNavigationManager
import app.ui.navigation.NavGraphLambda
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import com.valmeria.karaoke.mobile.ui.navigation.NavigationType
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen
import navigation.GraphBuilder

/**
 * The main layer of the main screen: a NavHost on the MAIN controller over the app's graph
 * (NavGraphLambda kind 0), whose start, the TABS route, shows the tab pages. AppNavigationManager
 * navigates that controller to the other routes and pops it back. Over it, the dialog of ComposeHost.
 */
object ApplyPlaybackSettingAction {

    /**
     * [viewModel] is the main screen's; the others are the pages': [searchViewModel] the Homepage,
     * [partyViewModel] the ExplorePage (browse and search), [queueViewModel] the CompanionPage and
     * [playbackViewModel] the MyKaraokePage (the user's own karaoke items).
     */
    @Composable
    fun Content(
        viewModel: SongQueueViewModel,
        searchViewModel: HomeViewModel,
        partyViewModel: StandardBrowseViewModel,
        queueViewModel: QueueViewModel,
        playbackViewModel: legal.HomeViewModel,
    ) {
        // MainContentLambda registers the MAIN controller before this content composes.
        val navController = navigationManager().controllers[NavigationType.MAIN]!!
        // Remembered on the controller, so the graph is built once rather than on every
        // recomposition, and a new controller rebuilds it.
        val graph = remember(navController) {
            GraphBuilder(navController.navigatorProvider, NavigationRoutes.TABS.value, null)
                .apply { NavGraphLambda(viewModel, searchViewModel, partyViewModel, queueViewModel, playbackViewModel, 0).invoke(this) }
                .build()
        }
        // Wrapping the NavHost keeps its back handling away from the activity's dispatcher while
        // it still navigates the shared controller.
        WithoutOwnBack { NavHost(navController, graph) }
        // The one dialog a view model hands ComposeHost shows over the screens while it is set.
        ComposeHost.dialog.value?.invoke()
    }

    /**
     * Back is MainActivity's: AppNavigationManager.onBackPressed pops its route list and the
     * controllers together. A NavHost would pop its controller alone first (its BackHandler), so it
     * gets a dispatcher of its own that no back press reaches.
     */
    @Composable
    fun WithoutOwnBack(content: @Composable () -> Unit) {
        val lifecycleOwner = LocalLifecycleOwner.current
        // The detached owner is recreated only when the lifecycle owner changes. It forwards that
        // owner's lifecycle, so callbacks registered on it follow the screen.
        val detached = remember(lifecycleOwner) {
            object : OnBackPressedDispatcherOwner {
                /**
                 * A fresh dispatcher that nothing calls onBackPressed on, so the NavHost's
                 * BackHandler registers here and never fires.
                 */
                override val onBackPressedDispatcher = OnBackPressedDispatcher()
                override val lifecycle get() = lifecycleOwner.lifecycle
            }
        }
        // Only this content sees the detached owner, and the rest of the tree keeps the activity's
        // dispatcher.
        CompositionLocalProvider(LocalOnBackPressedDispatcherOwner provides detached, content = content)
    }

    /** The component's navigation manager, which holds the registered controllers. */
    @Composable
    fun navigationManager(): AppNavigationManager {
        // remember has no keys, so the lookup runs once per call site. The casts require the
        // application to be a BaseApplication and its result an AppComponent.
        val context = LocalContext.current
        return remember {
            ((context.applicationContext as BaseApplication).c() as AppComponent)
                .appNavigationManager.get() as AppNavigationManager
        }
    }
}

/** A tab's page: its title, then its content. */
@Composable
fun TabPage(tab: StingrayKaraokeTabScreen, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
    ) {
        Text(
            text = stringResource(tab.labelId),
            style = MaterialTheme.typography.headlineMedium,
        )
        // content runs in the column's scope, below the headline and under the same padding.
        content()
    }
}
