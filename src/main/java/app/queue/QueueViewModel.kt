/*
 * Puts the queue panel on the shared karaoke item view model. Navigation, item lookup, deep links,
 * profile, session, trial and locale are handed to KaraokeItemViewModel. The model has no load of
 * its own to wait for, so the screen never shows progress or an error on its behalf.
 */
package app.queue

import app.api.DeepLinkHandler
import app.core.LocaleHolder
import app.karaoke.playback.PlayerControllerFactory
import app.karaoke.playback.SongQueueManager
import app.karaoke.songs.KaraokeItemViewModel
import app.login.ProfileManager
import app.login.TrialManager
import app.login.UserSession
import app.related.KaraokeItemRepository
import app.related.SongsRepository
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState

/**
 * The song queue's view model on the main screen, beside the player: a karaoke item screen over
 * the queue and the player that plays it. It has nothing to fetch.
 */
class QueueViewModel(
    songsRepository: SongsRepository,
    songQueueManager: SongQueueManager,
    playerControllerFactory: PlayerControllerFactory,
    profileManager: ProfileManager,
    userManager: UserSession,
    appNavigationManager: AppNavigationManager,
    trialManager: TrialManager,
    karaokeItemRepository: KaraokeItemRepository,
    deepLinkManager: DeepLinkHandler,
    languageManager: LocaleHolder,
) : KaraokeItemViewModel(
    appNavigationManager,
    karaokeItemRepository,
    deepLinkManager,
    profileManager,
    userManager,
    trialManager,
    languageManager,
) {
    override suspend fun loadData() {
        // Done is set at once, and no Error state can come from this load, since nothing is
        // fetched here.
        setLoadingState(LoadingState.Done)
    }
}
