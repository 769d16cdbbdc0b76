/*
 * Holds the FAQ markdown and a few developer flags for its screen. loadData reports Done at once,
 * so entering the screen loads nothing. loadFaq runs its own Loading then Done or Error cycle.
 */
package legal

import app.core.LocaleHolder
import app.karaoke.songs.BaseViewModel
import app.network.ApiServices
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Keeps the API services for its screen, which loads nothing up front.
 */
class FilterViewModel(
    val kcaService: ApiServices,
    appNavigationManager: AppNavigationManager,
    languageManager: LocaleHolder,
) : BaseViewModel(appNavigationManager, languageManager) {

    override suspend fun loadData() {
        setLoadingState(LoadingState.Done)
    }

    /** The FAQ's markdown, once [loadFaq] has fetched it. */
    val faq = mutableStateOf("")

    /** Fetches the FAQ (the documentation API's /api/faq) for the FAQ screen. */
    suspend fun loadFaq() {
        setLoadingState(LoadingState.Loading)
        try {
            // The network call runs on the IO dispatcher, and the result is written to faq after
            // returning to the caller's context. The request is given an empty list.
            faq.value = withContext(Dispatchers.IO) { kcaService.documentationApi().getDocumentation(ArrayList()).markdown }
            setLoadingState(LoadingState.Done)
        } catch (e: Exception) {
            // On failure faq keeps its previous value, which stays the empty string if nothing has
            // loaded yet.
            Timber.e(e)
            setLoadingState(LoadingState.Error)
        }
    }

    /** Developer flags the main screen subscribes to; off unless a developer setting turns them on. */
    val devSettings = DevSettings()
    /**
     * Both flags start false, and nothing in this class changes them.
     */
    val logChatEnabled = MutableStateFlow(false)
    val devModeEnabled = MutableStateFlow(false)

    class DevSettings {
        val displayInfoEnabled = MutableStateFlow(false)
    }
}
