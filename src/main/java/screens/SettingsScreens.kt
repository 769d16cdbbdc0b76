/*
 * Draws the settings, about, FAQ and developer-settings routes, and holds the helpers that the
 * other screen objects reuse. Each entry point hands its composable content and the caller's
 * composer to show, which invokes the content directly. Page, Document and Loaded each start
 * reload(false) once per view model and switch on loadingState; Loaded draws its text through
 * Markdown once Done. routeViewModel fetches extra view models from the current back-stack entry,
 * so the about page's documents and the dev page's status live as long as that entry.
 */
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
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.core.SubscriptionStatusManager
import app.karaoke.songs.BaseViewModel
import app.legal.LegalIndexViewModel
import app.legal.SubscriptionStatusViewModel
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import kotlinx.coroutines.launch
import legal.FilterViewModel
import legal.PlaceholderViewModel
import legal.PrivacyPolicyViewModel
import legal.TermsViewModel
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
            // The switch follows enabledFlow, so it flips only when the view model's flow changes,
            // not on the tap itself.
            val enabled = viewModel.parentalControls.enabledFlow.collectAsState().value
            // The whole row is one toggleable and the switch takes no callback. A tap anywhere on
            // the row, the switch included, therefore reaches toggleParentalControls once, with
            // the new value.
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

    /** The about route: the device id, and the privacy policy and the terms, each opened under its link. */
    @JvmStatic
    fun aboutScreen(viewModel: LegalIndexViewModel, composer: Any?, changed: Int) = show(composer) {
        Page(viewModel, stringResource(R.string.settings_about)) {
            Text(viewModel.deviceIdentifier.getDeviceId(), style = MaterialTheme.typography.bodySmall)
            // Only one document is open at a time: the state names the open one, "privacy" or
            // "terms". Tapping a link opens its document, or closes it if it is already open.
            // rememberSaveable keeps the choice across configuration changes.
            var open by rememberSaveable { mutableStateOf("") }
            Link(stringResource(R.string.settings_privacy_policy)) { open = if (open == "privacy") "" else "privacy" }
            if (open == "privacy") {
                // The document's view model is fetched only while the document is open. It is
                // scoped to the back-stack entry, so reopening gets the same view model back, and
                // Document starts reload(false) on it again.
                val document = routeViewModel(PrivacyPolicyViewModel::class.java)
                Document(document, document.content.value) { document.refresh() }
            }
            Link(stringResource(R.string.settings_terms)) { open = if (open == "terms") "" else "terms" }
            if (open == "terms") {
                val document = routeViewModel(TermsViewModel::class.java)
                Document(document, document.content.value) { document.refresh() }
            }
        }
    }

    /** The FAQ route: the questions and answers of the documentation API. */
    @JvmStatic
    fun faqScreen(viewModel: FilterViewModel, composer: Any?, changed: Int) = show(composer) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            Text(stringResource(R.string.settings_faq), style = MaterialTheme.typography.headlineMedium)
            // The FAQ loads through loadFaq, not reload, and the title stays above the indicator
            // while it runs. The retry link launches loadFaq again in the view model's scope.
            LaunchedEffect(viewModel) { viewModel.loadFaq() }
            Loaded(viewModel, viewModel.faq.value, { viewModel.scope.launch { viewModel.loadFaq() } })
        }
    }

    /**
     * The developer settings route: the subscription status the app runs with (device id, serial
     * number, trial) and the device id and serial number it is to use instead, saved on Save.
     */
    @JvmStatic
    fun devSettingsScreen(viewModel: FilterViewModel, composer: Any?, changed: Int) = show(composer) {
        Page(viewModel, stringResource(R.string.settings_dev_settings)) {
            // The status view model belongs to the route's back-stack entry, not to the
            // FilterViewModel the route passes in. Page starts the route view model's reload, and
            // this effect starts the status view model's.
            val status = routeViewModel(SubscriptionStatusViewModel::class.java)
            LaunchedEffect(status) { status.reload(false) }
            val manager = status.subscriptionStatusManager
            Text(manager._deviceId.collectAsState().value)
            Text(manager._serialNumber.collectAsState().value)
            Text(manager.trialText.collectAsState().value, style = MaterialTheme.typography.bodySmall)
            // The fields start from the cached overrides, read once at first composition.
            // rememberSaveable then keeps what is typed, so later changes to the cache do not
            // replace it.
            var deviceId by rememberSaveable { mutableStateOf(SubscriptionStatusManager.cachedDeviceId.orEmpty()) }
            var serialNumber by rememberSaveable { mutableStateOf(SubscriptionStatusManager.cachedSerialNumber.orEmpty()) }
            OutlinedTextField(deviceId, { deviceId = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.settings_dev_device_id)) })
            OutlinedTextField(serialNumber, { serialNumber = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.settings_dev_serial)) })
            // Both fields are trimmed first, so leading or trailing spaces never reach
            // saveOverrides.
            Button({ manager.saveOverrides(deviceId.trim(), serialNumber.trim()) }) { Text(stringResource(R.string.settings_dev_save)) }
        }
    }

    /** A document's markdown as text once loaded; while it loads a progress indicator, a failed load a retry. */
    @Composable
    internal fun Document(viewModel: BaseViewModel, text: String, retry: () -> Unit) {
        // The effect is keyed on the view model, so switching between the privacy policy and the
        // terms starts the load of the newly shown document.
        LaunchedEffect(viewModel) { viewModel.reload(false) }
        Loaded(viewModel, text, retry)
    }

    @Composable
    private fun Loaded(viewModel: BaseViewModel, text: String, retry: () -> Unit) {
        when (viewModel.loadingState.value) {
            LoadingState.Loading -> CircularProgressIndicator()
            LoadingState.Error -> {
                Text(stringResource(R.string.unavailable_item_title))
                Link(stringResource(R.string.settings_retry), retry)
            }
            LoadingState.Done -> Markdown(text)
        }
    }

    /** Markdown's blocks (split at blank lines): a heading ("#" to "######") as a title, else its text. */
    @Composable
    private fun Markdown(text: String) {
        // Blocks are split at a newline, any whitespace and another newline, then trimmed, and
        // empty blocks are dropped. For example, "# Intro\n\nHello\n \nBye" gives the heading
        // "Intro" and two text blocks.
        for (block in text.split(Regex("\\n\\s*\\n")).map { it.trim() }.filter { it.isNotEmpty() }) {
            // Only a block that starts with one to six hashes followed by whitespace counts as a
            // heading. "#Tag" or seven hashes stay plain text, and any later lines of a heading
            // block stay in its title.
            val heading = Regex("^#{1,6}\\s+").find(block)
            if (heading != null) {
                // range.last + 1 is the first character after the hashes and spaces, so "## FAQ"
                // shows "FAQ".
                Text(block.substring(heading.range.last + 1), Modifier.padding(top = 12.dp), style = MaterialTheme.typography.titleMedium)
            } else {
                Text(block, Modifier.padding(top = 4.dp))
            }
        }
    }

    /** A view model of the current route's back-stack entry, made by the activity's Hilt factory. */
    @Composable
    internal fun <T : ViewModel> routeViewModel(modelClass: Class<T>): T {
        val owner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
        val extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        // With a null key, the model class serves as the store key, so each class gets one
        // instance per owner.
        return viewModel(modelClass, owner, null, O4.u_2.C(owner, currentComposer), extras)
    }

    /**
     * The cast relies on a parameterless composable lambda being invocable with a Composer and an
     * Int. The Composer comes from ComposerBridge.real, and the changed flags are always zero.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun show(composer: Any?, content: @Composable () -> Unit) {
        (content as Function2<Composer, Int, Unit>).invoke(ComposerBridge.real(composer), 0)
    }

    /** A screen's page: its title over its content; the view model loads when the page shows. */
    @Composable
    internal fun Page(viewModel: BaseViewModel, title: String, content: @Composable () -> Unit) {
        // Page runs the load itself, so a route that uses Page needs no LaunchedEffect of its own
        // for its view model.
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
