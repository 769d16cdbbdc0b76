/*
 * Fetches the privacy policy as markdown text in the user's language and holds it in a Compose
 * state for the screen to read. loadData takes the language part of the current locale, maps it to
 * a translated slug, reads the document over the network and reports each step through the loading
 * state. If that fails, it retries the English policy before it reports Error. refresh goes
 * through the base class reload.
 */
package legal

import androidx.compose.runtime.mutableStateOf
import app.karaoke.songs.BaseViewModel
import app.core.LocaleHolder
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import kotlinx.coroutines.launch
import java.net.URL

class PrivacyPolicyViewModel(
    appNavigationManager: AppNavigationManager,
    private val languageManager: app.core.LocaleHolder,
) : BaseViewModel(appNavigationManager, languageManager) {

    companion object {
        /**
         * The %s placeholder receives "<language>/<slug>", so the language appears in the path.
         */
        private const val URL_FORMAT = "https://docs.example/%s/markdown"
        /**
         * Keyed by the text before the first hyphen. Languages missing here, English included, use
         * the slug privacy-policy, so "it" gives it/privacy-policy.
         */
        private val SLUG_BY_LANGUAGE = mapOf(
            "de" to "datenschutzrichtlinie",
            "nl" to "privacybeleid",
            "fr" to "politique-de-confidentialite",
            "es" to "politica-de-privacidad",
            "nb" to "personvernerklaering",
            "pt" to "politica-de-privacidade",
            "fi" to "tietosuojakaytanto",
            "hu" to "adatvedelmi-szabalyzata"
        )
    }

    val content = mutableStateOf("")

    override suspend fun loadData() {
        // The fetch runs in a launched coroutine, so loadData returns before content is set.
        scope.launch {
            try {
                val locale = languageManager.currentLanguage.value
                    .split("-")[0]
                // For example, "pt-BR" gives "pt", which gives pt/politica-de-privacidade.
                val slug = SLUG_BY_LANGUAGE[locale] ?: "privacy-policy"
                setLoadingState(LoadingState.Loading)
                content.value = URL(URL_FORMAT.format("$locale/$slug")).readText()
                setLoadingState(LoadingState.Done)
            } catch (_: Exception) {
                // Fall back to the English policy
                try {
                    setLoadingState(LoadingState.Loading)
                    // If this second read also throws, the state becomes Error and content keeps
                    // whatever text it held before.
                    content.value = URL(URL_FORMAT.format("en/privacy-policy")).readText()
                    setLoadingState(LoadingState.Done)
                } catch (_: Exception) {
                    setLoadingState(LoadingState.Error)
                }
            }
        }
    }

    fun refresh() {
        reload(true)
    }
}
