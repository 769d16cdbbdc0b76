/*
 * Fetches the terms and conditions as markdown in the user's language and exposes the text through
 * a Compose state. loadData picks a path from the locale's language part, reads the URL in a
 * launched coroutine and reports Loading, Done or Error. refresh goes through the base class
 * reload.
 */
package legal

import androidx.compose.runtime.mutableStateOf
import app.karaoke.songs.BaseViewModel
import app.core.LocaleHolder
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import kotlinx.coroutines.launch
import java.net.URL

class TermsViewModel(
    appNavigationManager: AppNavigationManager,
    private val languageManager: app.core.LocaleHolder,
) : BaseViewModel(appNavigationManager, languageManager) {

    companion object {
        private const val URL_FORMAT = "https://docs.example/%s/markdown"
        /**
         * Unlike the privacy map, each value already holds the full language path. Only these five
         * languages have their own terms.
         */
        private val SLUG_BY_LANGUAGE = mapOf(
            "en" to "en/terms-and-conditions",
            "de" to "de/bestimmungen-und-bedingungen",
            "nl" to "nl/algemene-voorwaarden",
            "fr" to "fr/modalites-et-conditions",
            "es" to "es/terminos-y-condiciones"
        )
    }

    val content = mutableStateOf("")

    override suspend fun loadData() {
        scope.launch {
            try {
                val locale = languageManager.currentLanguage.value
                    .split("-")[0]
                // Unsupported languages use the English terms
                val slug = SLUG_BY_LANGUAGE[if (SLUG_BY_LANGUAGE.containsKey(locale)) locale else "en"]

                setLoadingState(LoadingState.Loading)
                content.value = URL(URL_FORMAT.format(slug)).readText()
                setLoadingState(LoadingState.Done)
            } catch (_: Exception) {
                // There is no English retry here, so any failure goes straight to Error.
                setLoadingState(LoadingState.Error)
            }
        }
    }

    fun refresh() {
        reload(true)
    }
}
