/*
 * Builds one object per call for an app-wide component. The two constructor values choose what to
 * build: kind picks between the service table and the view-model table, and index picks the entry
 * inside that table. Each branch constructs a new instance and fills its constructor by calling
 * get() on other providers held by component, casting each result to the parameter type. Building
 * one object can therefore set off a chain of further get() calls. Kotlin evaluates arguments left
 * to right, which fixes the order in which those providers are asked, and an index outside either
 * table ends in an AssertionError carrying that index.
 */
package app.di

import D8.c_2
import android.content.Context
import app.account.AccountSettingsViewModel
import app.account.LoadingViewModel
import app.account.NavigationViewModel
import app.account.TvLoginViewModel
import app.browse.AlternateBrowseViewModel
import app.browse.SearchStateHolder
import app.browse.StandardBrowseViewModel
import app.casting.MultiCastingManager
import app.catalog.CatalogViewModel
import app.content.SongPageRepository
import app.core.DeviceIdentifier
import app.core.LocaleHolder
import app.core.ParentalControlsManager
import app.core.SubscriptionStatusManager
import app.related.DataStoreManager
import app.related.KaraokeItemRepository
import app.related.SongsRepository
import app.related.SortTypeRepository
import app.api.DeepLinkHandler
import app.favorites.FavoritesViewModel
import app.home.HomeViewModel
import app.home.SongQueueViewModel
import app.karaoke.songpage.SongPageViewModel
import app.karaoke.songs.SongListViewModel
import legal.FilterViewModel
import app.legal.LegalIndexViewModel
import app.legal.LegalPreviewViewModel
import legal.HomeViewModel as LibraryViewModel
import legal.PrivacyPolicyViewModel
import app.legal.SubscriptionStatusViewModel
import legal.TermsViewModel
import legal.PlaceholderViewModel
import app.login2.LoginViewModel2 as LoginPromptViewModel
import app.login2.LoginViewModel
import app.login2.StoreSubscriptionViewModel
import app.logs.PlaybackLogger
import app.tracking.NavigationHelper
import app.network.ApiServices
import app.network.HttpClientBuilder
import app.karaoke.playback.CastingPlayerController
import app.karaoke.playback.CatalogManager
import app.karaoke.playback.CompanionQueueListener
import app.karaoke.playback.PlayerControllerFactory
import app.karaoke.playback.SongQueueManager
import app.karaoke.lambdas.PlayerProgressManager
import app.karaoke.lambdas.PlayerViewModel
import app.karaoke.lambdas.QueueActionsViewModel
import app.purchase.PurchaseLogger
import app.queue.QueueViewModel
import app.queuelog.QueueAnalytics
import app.kml.KmlManager
import app.search.SearchViewModel
import app.store.StoreManager
import analytics.Telemetry
import app.ui.background.PlayerBackgroundManager
import app.ui.navigation.AppNavigationManager
import app.login.LoginManager
import app.login.ProfileManager
import app.login.SessionIdProvider
import app.login.SubscriptionManager
import app.login.TrialManager
import app.login.UserSession
import com.valmeria.companion.CompanionManager
import com.valmeria.karaoke.mobile.ui.navigation.NavigationType
import com.valmeria.tvtoweb.AuthenticationManager
import featureusage.AnalyticsHolder

/**
 * Provider que crea cada dependencia de [AppComponent] según su tipo y su índice.
 */
class ServiceProvider(
    @JvmField val component: AppComponent,
    @JvmField val index: Int,
    @JvmField val kind: Int,   // 0 = servicios, cualquier otro valor = viewModels
) : c_2 {

    /**
     * kind 0 selects services 0 to 38, and any other kind, negative values included, selects view
     * models 0 to 26. For example, kind = 0 with index = 7 returns a SongQueueManager, kind = 1
     * with index = 3 returns a LoadingViewModel, and kind = 0 with index = 39 throws
     * AssertionError(39). The declared return type is Any, so callers must cast the result to the
     * type their index stands for.
     */
    override fun get(): Any = when (kind) {

        // ─── SERVICES ────────────────────────────────────────────────────
        0 -> when (index) {
            // Every use of applicationContextModule.d!! throws NullPointerException when d is
            // null, and it does so before the constructor runs. In branches like this one, where d
            // is the only argument, no other provider is touched on that path.
            0 -> ApiServices(component.applicationContextModule.d!!)
            // The ten arguments are fetched in the order written, from apiServices first to
            // dataStoreManager last. Each `as` cast throws ClassCastException if a provider
            // returns a different type, so a provider wired to the wrong entry fails here at
            // construction time rather than at first use. Fetching songQueueManager can itself set
            // off further get() calls inside that provider.
            1 -> LoginManager(component.apiServices.get() as ApiServices, component.telemetry.get() as Telemetry, component.profileManager.get() as ProfileManager, component.userSession.get() as UserSession, component.authenticationManager.get() as AuthenticationManager, component.trialManager.get() as TrialManager, component.deviceIdentifier.get() as DeviceIdentifier, component.songQueueManager.get() as SongQueueManager, component.sessionIdProvider.get() as SessionIdProvider, component.dataStoreManager.get() as DataStoreManager)
            2 -> Telemetry(component.applicationContextModule.d!!)
            3 -> ProfileManager(component.applicationContextModule.d!!, component.apiServices.get() as ApiServices)
            // UserSession, AuthenticationManager (5), CompanionManager (8), KaraokeItemRepository
            // (10) and SortTypeRepository (29) are the five services built with no arguments. They
            // never read component or applicationContextModule.d.
            4 -> UserSession()
            5 -> AuthenticationManager()
            6 -> TrialManager(component.apiServices.get() as ApiServices, component.userSession.get() as UserSession, component.songQueueManager.get() as SongQueueManager, component.dataStoreManager.get() as DataStoreManager)
            // companionManager is requested before songsRepository. When songsRepository is backed
            // by the branch at index 9, that one step reaches apiServices, karaokeItemRepository,
            // telemetry and parentalControlsManager, and the branch at index 11 then reaches
            // analyticsHolder, companionManager and dataStoreManager. Whether these calls return
            // shared or fresh objects is decided by the providers in component, not by this
            // method.
            7 -> SongQueueManager(component.companionManager.get() as CompanionManager, component.songsRepository.get() as SongsRepository, component.queueAnalytics.get() as QueueAnalytics, component.parentalControlsManager.get() as ParentalControlsManager, component.dataStoreManager.get() as DataStoreManager)
            8 -> CompanionManager()
            9 -> SongsRepository(component.apiServices.get() as ApiServices, component.karaokeItemRepository.get() as KaraokeItemRepository, component.telemetry.get() as Telemetry, component.parentalControlsManager.get() as ParentalControlsManager)
            10 -> KaraokeItemRepository()
            11 -> ParentalControlsManager(component.analyticsHolder.get() as AnalyticsHolder, component.companionManager.get() as CompanionManager, component.dataStoreManager.get() as DataStoreManager)
            12 -> AnalyticsHolder(component.applicationContextModule.d!!)
            13 -> DataStoreManager(component.applicationContextModule.d!!)
            14 -> QueueAnalytics(component.applicationContextModule.d!!)
            // DeviceIdentifier and SessionIdProvider (16) both depend on dataStoreManager. The
            // DataStoreManager branch (13) needs only applicationContextModule.d, so when that
            // provider maps to it, the chain stops there.
            15 -> DeviceIdentifier(component.applicationContextModule.d!!, component.dataStoreManager.get() as DataStoreManager)
            16 -> SessionIdProvider(component.dataStoreManager.get() as DataStoreManager)
            17 -> SubscriptionStatusManager(component.applicationContextModule.d!!, component.deviceIdentifier.get() as DeviceIdentifier, component.loginManager.get() as LoginManager, component.userSession.get() as UserSession, component.trialManager.get() as TrialManager, component.dataStoreManager.get() as DataStoreManager)
            18 -> CatalogManager(component.applicationContextModule.d!!, component.companionManager.get() as CompanionManager, component.songQueueManager.get() as SongQueueManager, component.playbackLogger.get() as PlaybackLogger, component.profileManager.get() as ProfileManager, component.dataStoreManager.get() as DataStoreManager)
            19 -> PlaybackLogger(component.applicationContextModule.d!!)
            // This branch and CatalogManager (18) both take companionManager, songQueueManager,
            // playbackLogger and profileManager in the same relative order and both end with
            // dataStoreManager. CatalogManager puts applicationContextModule.d in front of them,
            // while this branch inserts multiCastingManager just before dataStoreManager.
            20 -> CastingPlayerController(component.companionManager.get() as CompanionManager, component.songQueueManager.get() as SongQueueManager, component.playbackLogger.get() as PlaybackLogger, component.profileManager.get() as ProfileManager, component.multiCastingManager.get() as MultiCastingManager, component.dataStoreManager.get() as DataStoreManager)
            21 -> MultiCastingManager(component.applicationContextModule.d!!)
            22 -> NavigationHelper(component.applicationContextModule.d!!)
            23 -> DeepLinkHandler(component.applicationContextModule.d!!, component.userSession.get() as UserSession, component.apiServices.get() as ApiServices, component.karaokeItemRepository.get() as KaraokeItemRepository)
            // No service branch asks for appNavigationManager, but every view-model branch below
            // does. Its own single dependency is navigationHelper.
            24 -> AppNavigationManager(component.navigationHelper.get() as NavigationHelper)
            // Every view model below also receives localeHolder. It is the last argument in all of
            // them except SongQueueViewModel (11).
            25 -> LocaleHolder(component.applicationContextModule.d!!)
            // SubscriptionManager asks for storeManager and then purchaseLogger. When storeManager
            // maps to the StoreManager branch (27), which also takes purchaseLogger, the
            // purchaseLogger provider is asked twice while one SubscriptionManager is being built.
            26 -> SubscriptionManager(component.apiServices.get() as ApiServices, component.loginManager.get() as LoginManager, component.storeManager.get() as StoreManager, component.purchaseLogger.get() as PurchaseLogger)
            27 -> StoreManager(component.applicationContextModule.d!!, component.purchaseLogger.get() as PurchaseLogger)
            28 -> PurchaseLogger(component.applicationContextModule.d!!)
            29 -> SortTypeRepository()
            // Indices 30 and 33 run the same constructor with the same two arguments, so each
            // yields its own SearchStateHolder from an identical recipe. View models 7 and 13 read
            // these through component.searchStateHolder and component.alternateSearchStateHolder
            // respectively.
            30 -> SearchStateHolder(component.songsRepository.get() as SongsRepository, component.parentalControlsManager.get() as ParentalControlsManager)
            // playerControllerFactory is fetched second. When it maps to the branch at index 32,
            // that branch asks for catalogManager, castingPlayerController and songQueueManager,
            // and the first two branches (18 and 20) take songQueueManager as well. A single call
            // here can therefore ask the songQueueManager provider several times.
            31 -> CompanionQueueListener(component.songQueueManager.get() as SongQueueManager, component.playerControllerFactory.get() as PlayerControllerFactory, component.companionManager.get() as CompanionManager, component.songsRepository.get() as SongsRepository)
            32 -> PlayerControllerFactory(component.applicationContextModule.d!!, component.catalogManager.get() as CatalogManager, component.castingPlayerController.get() as CastingPlayerController, component.songQueueManager.get() as SongQueueManager)
            33 -> SearchStateHolder(component.songsRepository.get() as SongsRepository, component.parentalControlsManager.get() as ParentalControlsManager)
            // The PlayerBackgroundManager comes from component.navigationLogger, and the cast ties
            // that field to the type built at index 35. PlayerViewModel (14) reads the same field
            // with the same cast.
            34 -> PlayerProgressManager(component.playerControllerFactory.get() as PlayerControllerFactory, component.navigationLogger.get() as PlayerBackgroundManager)
            35 -> PlayerBackgroundManager(component.applicationContextModule.d!!)
            // KmlManager needs catalogManager and httpClientBuilder, and view model 14 reaches it
            // through component.relatedSongs.
            36 -> KmlManager(component.catalogManager.get() as CatalogManager, component.httpClientBuilder.get() as HttpClientBuilder)
            37 -> HttpClientBuilder(component.applicationContextModule.d!!)
            // Among the branches here, only SearchViewModel (23) asks for songPageRepository.
            38 -> SongPageRepository(component.applicationContextModule.d!!, component.apiServices.get() as ApiServices)

            else -> throw AssertionError(index)
        }

        // ─── VIEW MODELS ─────────────────────────────────────────────────
        else -> when (index) {
            // View-model branches obtain everything through providers. In this table only
            // AccountSettingsViewModel (1) also reads applicationContextModule.d.
            0 -> LegalIndexViewModel(component.deviceIdentifier.get() as DeviceIdentifier, component.appNavigationManager.get() as AppNavigationManager, component.localeHolder.get() as LocaleHolder)
            // applicationContextModule.d is the first of thirteen arguments. A null d therefore
            // throws NullPointerException before any of the twelve providers after it is asked.
            1 -> AccountSettingsViewModel(component.applicationContextModule.d!!, component.userSession.get() as UserSession, component.loginManager.get() as LoginManager, component.profileManager.get() as ProfileManager, component.subscriptionManager.get() as SubscriptionManager, component.storeManager.get() as StoreManager, component.parentalControlsManager.get() as ParentalControlsManager, component.purchaseLogger.get() as PurchaseLogger, component.appNavigationManager.get() as AppNavigationManager, component.karaokeItemRepository.get() as KaraokeItemRepository, component.deepLinkHandler.get() as DeepLinkHandler, component.trialManager.get() as TrialManager, component.localeHolder.get() as LocaleHolder)
            2 -> SongListViewModel(component.appNavigationManager.get() as AppNavigationManager, component.userSession.get() as UserSession, component.karaokeItemRepository.get() as KaraokeItemRepository, component.deepLinkHandler.get() as DeepLinkHandler, component.profileManager.get() as ProfileManager, component.songsRepository.get() as SongsRepository, component.sortTypeRepository.get() as SortTypeRepository, component.trialManager.get() as TrialManager, component.localeHolder.get() as LocaleHolder)
            3 -> LoadingViewModel(component.loginManager.get() as LoginManager, component.appNavigationManager.get() as AppNavigationManager, component.localeHolder.get() as LocaleHolder)
            4 -> FavoritesViewModel(component.userSession.get() as UserSession, component.appNavigationManager.get() as AppNavigationManager, component.trialManager.get() as TrialManager, component.localeHolder.get() as LocaleHolder)
            5 -> LegalPreviewViewModel(component.appNavigationManager.get() as AppNavigationManager, component.localeHolder.get() as LocaleHolder)
            // SubscriptionStatusViewModel is the only view model that asks for
            // subscriptionStatusManager.
            6 -> SubscriptionStatusViewModel(component.appNavigationManager.get() as AppNavigationManager, component.subscriptionStatusManager.get() as SubscriptionStatusManager, component.localeHolder.get() as LocaleHolder)
            // navigationType is set inside apply, right after construction and before the
            // instance is returned, so the caller never sees the view model without
            // NavigationType.TAB set. AlternateBrowseViewModel (13) gets the same arguments apart
            // from its SearchStateHolder, but it is returned without this call.
            7 -> StandardBrowseViewModel(component.songsRepository.get() as SongsRepository, component.parentalControlsManager.get() as ParentalControlsManager, component.subscriptionManager.get() as SubscriptionManager, component.searchStateHolder.get() as SearchStateHolder, component.appNavigationManager.get() as AppNavigationManager, component.karaokeItemRepository.get() as KaraokeItemRepository, component.deepLinkHandler.get() as DeepLinkHandler, component.profileManager.get() as ProfileManager, component.userSession.get() as UserSession, component.trialManager.get() as TrialManager, component.localeHolder.get() as LocaleHolder).apply { navigationType = NavigationType.TAB }
            // FilterViewModel and CatalogViewModel (16) take the same three arguments in the same
            // order: apiServices, appNavigationManager, localeHolder.
            8 -> FilterViewModel(component.apiServices.get() as ApiServices, component.appNavigationManager.get() as AppNavigationManager, component.localeHolder.get() as LocaleHolder)
            9 -> HomeViewModel(component.appNavigationManager.get() as AppNavigationManager, component.songsRepository.get() as SongsRepository, component.karaokeItemRepository.get() as KaraokeItemRepository, component.parentalControlsManager.get() as ParentalControlsManager, component.profileManager.get() as ProfileManager, component.songsRepository.get() as SongsRepository, component.subscriptionManager.get() as SubscriptionManager, component.deepLinkHandler.get() as DeepLinkHandler, component.userSession.get() as UserSession, component.trialManager.get() as TrialManager, component.localeHolder.get() as LocaleHolder)
            10 -> LoginViewModel(component.userSession.get() as UserSession, component.loginManager.get() as LoginManager, component.appNavigationManager.get() as AppNavigationManager, component.trialManager.get() as TrialManager, component.localeHolder.get() as LocaleHolder)
            // SongQueueViewModel is the one view model whose localeHolder is not last. After it
            // come karaokeItemRepository, loginManager and apiServices, so that sequence must
            // match the constructor's parameter order.
            11 -> SongQueueViewModel(component.companionQueueListener.get() as CompanionQueueListener, component.appNavigationManager.get() as AppNavigationManager, component.trialManager.get() as TrialManager, component.userSession.get() as UserSession, component.localeHolder.get() as LocaleHolder, component.karaokeItemRepository.get() as KaraokeItemRepository, component.loginManager.get() as LoginManager, component.apiServices.get() as ApiServices)
            12 -> LibraryViewModel(component.songsRepository.get() as SongsRepository, component.karaokeItemRepository.get() as KaraokeItemRepository, component.profileManager.get() as ProfileManager, component.userSession.get() as UserSession, component.loginManager.get() as LoginManager, component.appNavigationManager.get() as AppNavigationManager, component.deepLinkHandler.get() as DeepLinkHandler, component.parentalControlsManager.get() as ParentalControlsManager, component.trialManager.get() as TrialManager, component.localeHolder.get() as LocaleHolder)
            13 -> AlternateBrowseViewModel(component.songsRepository.get() as SongsRepository, component.parentalControlsManager.get() as ParentalControlsManager, component.subscriptionManager.get() as SubscriptionManager, component.alternateSearchStateHolder.get() as SearchStateHolder, component.appNavigationManager.get() as AppNavigationManager, component.karaokeItemRepository.get() as KaraokeItemRepository, component.deepLinkHandler.get() as DeepLinkHandler, component.profileManager.get() as ProfileManager, component.userSession.get() as UserSession, component.trialManager.get() as TrialManager, component.localeHolder.get() as LocaleHolder)
            // This is the widest branch and takes fifteen dependencies. The relatedSongs provider
            // supplies a KmlManager, which pulls in catalogManager and
            // httpClientBuilder (37) before this view model can be created.
            14 -> PlayerViewModel(component.playerControllerFactory.get() as PlayerControllerFactory, component.multiCastingManager.get() as MultiCastingManager, component.playerProgressManager.get() as PlayerProgressManager, component.navigationLogger.get() as PlayerBackgroundManager, component.navigationHelper.get() as NavigationHelper, component.relatedSongs.get() as KmlManager, component.trialManager.get() as TrialManager, component.songQueueManager.get() as SongQueueManager, component.userSession.get() as UserSession, component.profileManager.get() as ProfileManager, component.catalogManager.get() as CatalogManager, component.appNavigationManager.get() as AppNavigationManager, component.karaokeItemRepository.get() as KaraokeItemRepository, component.deepLinkHandler.get() as DeepLinkHandler, component.localeHolder.get() as LocaleHolder)
            // PrivacyPolicyViewModel, LegalPreviewViewModel (5), NavigationViewModel (18) and
            // TermsViewModel (25) take only appNavigationManager and then localeHolder.
            15 -> PrivacyPolicyViewModel(component.appNavigationManager.get() as AppNavigationManager, component.localeHolder.get() as LocaleHolder)
            16 -> CatalogViewModel(component.apiServices.get() as ApiServices, component.appNavigationManager.get() as AppNavigationManager, component.localeHolder.get() as LocaleHolder)
            // PlaceholderViewModel gets nine dependencies and no repository of songs. Its
            // arguments open with loginManager and parentalControlsManager and close with
            // trialManager and localeHolder.
            17 -> PlaceholderViewModel(component.loginManager.get() as LoginManager, component.parentalControlsManager.get() as ParentalControlsManager, component.appNavigationManager.get() as AppNavigationManager, component.userSession.get() as UserSession, component.profileManager.get() as ProfileManager, component.karaokeItemRepository.get() as KaraokeItemRepository, component.deepLinkHandler.get() as DeepLinkHandler, component.trialManager.get() as TrialManager, component.localeHolder.get() as LocaleHolder)
            18 -> NavigationViewModel(component.appNavigationManager.get() as AppNavigationManager, component.localeHolder.get() as LocaleHolder)
            // LoginPromptViewModel and LoadingViewModel (3) share the argument list loginManager,
            // appNavigationManager, localeHolder.
            19 -> LoginPromptViewModel(component.loginManager.get() as LoginManager, component.appNavigationManager.get() as AppNavigationManager, component.localeHolder.get() as LocaleHolder)
            // QueueViewModel and QueueActionsViewModel (21) both take songQueueManager and
            // playerControllerFactory, but at different positions. QueueViewModel starts with
            // songsRepository, while 21 starts with songQueueManager and puts appNavigationManager
            // between the two.
            20 -> QueueViewModel(component.songsRepository.get() as SongsRepository, component.songQueueManager.get() as SongQueueManager, component.playerControllerFactory.get() as PlayerControllerFactory, component.profileManager.get() as ProfileManager, component.userSession.get() as UserSession, component.appNavigationManager.get() as AppNavigationManager, component.trialManager.get() as TrialManager, component.karaokeItemRepository.get() as KaraokeItemRepository, component.deepLinkHandler.get() as DeepLinkHandler, component.localeHolder.get() as LocaleHolder)
            21 -> QueueActionsViewModel(component.songQueueManager.get() as SongQueueManager, component.appNavigationManager.get() as AppNavigationManager, component.playerControllerFactory.get() as PlayerControllerFactory, component.trialManager.get() as TrialManager, component.userSession.get() as UserSession, component.localeHolder.get() as LocaleHolder)
            22 -> SongPageViewModel(component.songsRepository.get() as SongsRepository, component.songQueueManager.get() as SongQueueManager, component.sortTypeRepository.get() as SortTypeRepository, component.userSession.get() as UserSession, component.profileManager.get() as ProfileManager, component.parentalControlsManager.get() as ParentalControlsManager, component.appNavigationManager.get() as AppNavigationManager, component.karaokeItemRepository.get() as KaraokeItemRepository, component.deepLinkHandler.get() as DeepLinkHandler, component.trialManager.get() as TrialManager, component.localeHolder.get() as LocaleHolder)
            // SearchViewModel combines loginManager and playerControllerFactory with
            // songPageRepository. When playerControllerFactory maps to branch 32, building it can
            // pull in the catalog and casting services too.
            23 -> SearchViewModel(component.loginManager.get() as LoginManager, component.playerControllerFactory.get() as PlayerControllerFactory, component.songPageRepository.get() as SongPageRepository, component.appNavigationManager.get() as AppNavigationManager, component.localeHolder.get() as LocaleHolder)
            // StoreSubscriptionViewModel asks for storeManager, subscriptionManager and
            // purchaseLogger separately. SubscriptionManager (26) itself takes storeManager and
            // purchaseLogger, so those providers can be reached twice while this view model is
            // built.
            24 -> StoreSubscriptionViewModel(component.userSession.get() as UserSession, component.storeManager.get() as StoreManager, component.subscriptionManager.get() as SubscriptionManager, component.purchaseLogger.get() as PurchaseLogger, component.appNavigationManager.get() as AppNavigationManager, component.trialManager.get() as TrialManager, component.localeHolder.get() as LocaleHolder)
            25 -> TermsViewModel(component.appNavigationManager.get() as AppNavigationManager, component.localeHolder.get() as LocaleHolder)
            // TvLoginViewModel is the only view model that takes authenticationManager. It is the
            // last entry, so with a non-zero kind any index above 26 falls through to the
            // AssertionError below.
            26 -> TvLoginViewModel(component.userSession.get() as UserSession, component.authenticationManager.get() as AuthenticationManager, component.appNavigationManager.get() as AppNavigationManager, component.trialManager.get() as TrialManager, component.localeHolder.get() as LocaleHolder)

            else -> throw AssertionError(index)
        }
    }
}
