package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.karaoke.songs.BaseViewModel
import com.valmeria.karaoke.mobile.R
import legal.PlaceholderViewModel
import runtime.ComposerBridge

/**
 * The settings routes' screens (NavDestinationContent), drawn from their view models; the first
 * commit's composables for them (app/account/settings/ScreenContent.kt) stand on view models and
 * views that are not in the tree.
 */
object SettingsScreens {
    /** The settings route: parental controls and the link to About. */
    @JvmStatic
    fun settingsScreen(viewModel: PlaceholderViewModel, composer: Any?, changed: Int) = show(composer) {
        Page(viewModel, stringResource(R.string.settings_title)) {
            val enabled = viewModel.parentalControls.enabledFlow.collectAsState().value
            Row(
                Modifier.fillMaxWidth().toggleable(enabled) { viewModel.toggleParentalControls(it) }.padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f)) {
                    Text(stringResource(R.string.settings_parental_controls))
                    Text(stringResource(R.string.settings_parental_controls_hint), style = MaterialTheme.typography.bodySmall)
                }
                Switch(checked = enabled, onCheckedChange = null)
            }
            Link(stringResource(R.string.settings_about)) { viewModel.onAboutClick() }
        }
    }

    @Suppress("UNCHECKED_CAST")
    internal fun show(composer: Any?, content: @Composable () -> Unit) {
        (content as Function2<Composer, Int, Unit>).invoke(ComposerBridge.real(composer), 0)
    }

    /** A screen's page: its title over its content; the view model loads when the page shows. */
    @Composable
    internal fun Page(viewModel: BaseViewModel, title: String, content: @Composable () -> Unit) {
        LaunchedEffect(viewModel) { viewModel.reload(false) }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            Text(title, style = MaterialTheme.typography.headlineMedium)
            content()
        }
    }

    @Composable
    internal fun Link(label: String, onClick: () -> Unit) {
        Text(label, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp))
    }
}
