/*
 * Backs the user's own karaoke list on the settings side. It registers itself and wires the home
 * and profiles actions when built. It sets Loading before fetching items in a coroutine. Opening
 * an item follows the same routing as MainViewModel.
 */
package com.valmeria.karaoke.mobile.ui.viewmodel.settings

import account.LoginManager
import account.ProfileManager
import account.UserManager
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface
import com.valmeria.kca.model.KaraokeItem
import com.valmeria.kca.model.KaraokeItemChildType
import com.valmeria.kca.model.KaraokeItemType
import deeplink.DeepLinkManager
import kotlinx.coroutines.launch
import repository.KaraokeItemRepository
import repository.Repository

class MyKaraokeViewModel(
    val repository: Repository,
    private val karaokeItemRepository: KaraokeItemRepository,
    profileManager: ProfileManager,
    userManager: UserManager,
    loginManager: LoginManager,
    private val deepLinkManager: DeepLinkManager
) : BaseSettingsViewModel(loginManager, userManager, profileManager) {

    /**
     * Empty until items are put into it.
     */
    val uiState = mutableStateOf(emptyList<KaraokeItem>())

    init {
        keepInRegistry()

        // The lambdas call home() and profiles() only when the actions are invoked, not when they
        // are assigned here.
        homeAction = { home() }
        profilesAction = { profiles() }
    }

    override suspend fun load() {
        // Loading is set before the launch, so the state already reads Loading while
        // loadKaraokeItems runs and after load has returned.
        setLoadingState(LoadingInterface.LoadingState.Loading)

        viewModelScope.launch {
            loadKaraokeItems()
        }
    }

    fun openKaraokeItem(item: KaraokeItem) {
        // An item whose id is not found is stored before the screen for it is opened.
        if (karaokeItemRepository.find(id = item.id) == null) karaokeItemRepository.add(item)

        // Song goes to the details route. User and Playlist pass a non-null id to deep links.
        // Other types route by childType, and an unlisted child type does nothing.
        when (item.type) {
            KaraokeItemType.Song -> navigator?.navigate(NavigationRoutes.SONG_DETAILS.value + "/" + item.id)
            KaraokeItemType.User -> item.id?.let { deepLinkManager.handle(it) }
            KaraokeItemType.Playlist -> item.id?.let { deepLinkManager.handle(it) }
            else -> {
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
}
