/*
 * Base screen view model with a Compose loading state, reload logic, screen dimensions and
 * navigation to the player. reload sets Loading and then runs the subclass's loadData on
 * viewModelScope. The init block collects the locale holder's current language for the whole life
 * of viewModelScope. onCleared cancels the separate IO scope as well as viewModelScope.
 */
package app.karaoke.songs

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.LocaleHolder
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.navigation.NavigationType
import app.queuelog.QueueLoadTrigger
import app.tracking.logScreen
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class BaseViewModel(
    private val appNavigationManager: AppNavigationManager,
    languageManager: LocaleHolder,
) : ViewModel() {
    val loadingState =
        mutableStateOf<LoadingState>(LoadingState.Loading)
    private val events = MutableLiveData<Any?>()

    /**
     * An IO-dispatched scope separate from viewModelScope; it is cancelled in onCleared, so work
     * launched in it stops with the view model.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    var navigationType = NavigationType.MAIN

    private val navigationListener = CacheReader(this, 0)

    private val trigger = QueueLoadTrigger(0)

    val dimensions =
        mutableStateOf(ItemsProvider(0, 0))

    override fun onCleared() {
        scope.cancel()
        viewModelScope.cancel()
    }

    fun getLoadingState() = loadingState.value

    abstract suspend fun loadData()

    /** Called when the screen stops; nothing to do by default. */
    open fun onStop() {
    }

    open fun onPrepare() {
        // No preparation by default.
    }

    fun reload(force: Boolean) {
        // Reloads from Loading or any other non-Done state; when the state is Done it reloads only
        // if force is true, e.g. Done with force=false does nothing.
        if (getLoadingState() != LoadingState.Done || force) {
            viewModelScope.launch {
                // Nothing here sets Done after loadData, so the final state is whatever loadData
                // sets.
                setLoadingState(LoadingState.Loading)
                loadData()
            }
        }
    }

    fun setDimensions(width: Int, height: Int) {
        dimensions.value = ItemsProvider(width, height)
    }

    fun setLoadingState(state: LoadingState) {
        loadingState.value = state
    }

    var onCloseAction: (() -> Unit)? = null

    var onBackAction: (() -> Unit)? = null

    init {
        viewModelScope.launch {
            // collectLatest cancels the handler for the previous language when a new one arrives.
            languageManager.currentLanguage.collectLatest(
                FunctionReference2(trigger, this@BaseViewModel, null)
            )
        }
    }

    fun openPlayerScreen() {
        // Already inside player navigation, so the player is not opened a second time.
        if (navigationType == NavigationType.PLAYER) {
            return
        }

        appNavigationManager.apply {
            // Raises the screen flow and logs the "Player Screen" view.
            screenFlow.value = true
            navigationLogger.logScreen("Player Screen")
        }
    }

}
