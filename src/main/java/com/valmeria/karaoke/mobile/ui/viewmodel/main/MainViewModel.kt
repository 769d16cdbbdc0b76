/*
 * Backs the main screen. It holds a Compose list of karaoke items and the selected tab, and starts
 * observing app state on load. It sends an opened item either to a navigation route or to the deep
 * link manager, and it can show a trial prompt overlay. The three lateinit sub-view-models must be
 * assigned from outside before they are read.
 */
package com.valmeria.karaoke.mobile.ui.viewmodel.main

import account.LoginManager
import account.TrialManager
import account.UserManager
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import base.UserViewModel
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen
import com.valmeria.karaoke.mobile.ui.viewmodel.companion.CompanionViewModel
import com.valmeria.karaoke.mobile.ui.viewmodel.explore.ExploreViewModel
import com.valmeria.karaoke.mobile.ui.viewmodel.settings.MyKaraokeViewModel
import com.valmeria.kca.model.KaraokeItem
import com.valmeria.kca.model.KaraokeItemChildType
import com.valmeria.kca.model.KaraokeItemType
import core.OverlayEntry
import core.OverlayRegistry
import deeplink.DeepLinkManager
import kotlinx.coroutines.launch
import player.PlayerManager
import player.SongQueueManager
import repository.KaraokeItemRepository
import repository.Repository

class MainViewModel(
    private val loginManager: LoginManager,
    private val songQueueManager: SongQueueManager,
    val playerManager: PlayerManager,
    private val deepLinkManager: DeepLinkManager,
    val repository: Repository,
    val karaokeItemRepository: KaraokeItemRepository,
    private val trialManager: TrialManager,
    userManager: UserManager
) : UserViewModel(userManager) {

    /**
     * These are never set in this class, so reading one before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var exploreViewModel: ExploreViewModel
    lateinit var myKaraokeViewModel: MyKaraokeViewModel
    lateinit var companionViewModel: CompanionViewModel

    val uiState = mutableStateOf(emptyList<KaraokeItem>())
    val selectedTab = mutableStateOf(StingrayKaraokeTabScreen.Homepage)

    /**
     * The launch means load returns at once while observeAppState runs in viewModelScope, which
     * cancels it when the view model is cleared.
     */
    override suspend fun load() {
        viewModelScope.launch {
            observeAppState()
        }
    }
    
    /**
     * Readiness is read before and after super.update, and a forced notification is sent only when
     * it flips, for example from false to true.
     */
    override fun update() {
        val oldIsReady = isReady()
        super.update()
        if (oldIsReady != isReady()) {
            notifyChanged(force = true)
        }
    }

    /**
     * Stores the item if it is not known yet, then opens its screen or hands its id to the deep link manager.
     */
    fun openKaraokeItem(item: KaraokeItem) {
        // The item is added only when a lookup by its id finds nothing, so it is stored before the
        // screen it leads to is opened.
        if (karaokeItemRepository.find(id = item.id) == null) karaokeItemRepository.add(item)

        when (item.type) {
            // The route is the SONG_DETAILS value, a slash and the id; if navigator is null the
            // safe call does nothing.
            KaraokeItemType.Song -> navigator?.navigate(NavigationRoutes.SONG_DETAILS.value + "/" + item.id)
            // User and Playlist items both pass a non-null id to the deep link manager, and a null
            // id skips the call.
            KaraokeItemType.User -> item.id?.let { deepLinkManager.handle(it) }
            KaraokeItemType.Playlist -> item.id?.let { deepLinkManager.handle(it) }
            else -> {
                // Other types are routed by childType: Channel and Genre both go to SONGS, Artist
                // goes to ARTISTS, and any other child type does nothing.
                when(item.childType) {
                    KaraokeItemChildType.Channel -> navigator?.navigate(NavigationRoutes.SONGS.value + "/" + item.id)
                    KaraokeItemChildType.Genre -> navigator?.navigate(NavigationRoutes.SONGS.value + "/" + item.id)
                    KaraokeItemChildType.Artist -> navigator?.navigate(NavigationRoutes.ARTISTS.value + "/" + item.id)
                    else -> {
                    }
                }
            }
        }

    }

    /**
     * The extension is declared inside the class body, so it can read the private trialManager.
     */
    companion object {
        /**
         * Show a trial prompt if the trial is active.
         * @return true if the trial prompt was shown, false if the trial is not active.
         */
        fun MainViewModel.showTrialPromptIfActive(): Boolean {
            // isActive is read once, so the overlay that is shown and the returned value always
            // agree.
            val isActive = trialManager.isActive
            if (isActive) {
                // The same fresh id names the overlay entry and is given to trialPrompt, so the
                // prompt content knows which overlay it belongs to.
                val id = newTrialPromptId()
                OverlayRegistry.host.show(
                    OverlayEntry(
                        id = id,
                        content = trialPrompt(viewModel = this, overlayId = id),
                    ),
                )
            }
            return isActive
        }
    }
}
