/*
 * Hosts the app's Compose screen and ties the injected player, casting, companion and deep-link
 * services to the activity lifecycle. onCreate first calls initSharedViewModel, which runs
 * super.onCreate and attaches a scoped holder's creation extras. It then sets up casting for DLNA
 * and Chromecast, connects the companion service and hands the back-press dispatcher and a content
 * lambda to helpers. The injected fields are read only after that first call. onDestroy releases
 * players, casting, the companion listener and CallbackRegistry only when the activity really
 * finishes, while the locale holder and the shared holder are released on every destroy. New
 * intents carrying a data URI go to the deep-link handler.
 */
package com.valmeria.karaoke.mobile

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.lifecycle.ViewModelProvider
import app.browse.StandardBrowseViewModel
import app.callbacks2.MultiActionCallback
import com.valmeria.casting.main.CastingType
import com.valmeria.companion.CompanionManager
import com.valmeria.companion.model.CompanionAppMode
import com.valmeria.companion.model.HostConfig
import com.valmeria.shared.logs.segment.songQueue.SourceType
import app.related.DataStoreManager
import app.home.HomeViewModel
import app.home.SongQueueViewModel
import injection.InjectionListener
import java.util.EnumSet
import javax.inject.Inject
import app.karaoke.lambdas.PlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import legal.FilterViewModel
import legal.HomeViewModel as LegalHomeViewModel
import app.api.DeepLinkHandler
import app.main.MainContentLambda
import managers.CallbackRegistry
import app.core.DeviceIdentifier
import app.core.LocaleHolder
import app.core.ParentalControlsManager
import app.casting.MultiCastingManager
import app.ui.navigation.AppNavigationManager
import app.karaoke.playback.CastingPlayerController
import app.karaoke.playback.CatalogManager
import app.queue.QueueViewModel
import app.tracking.NavigationHelper
import app.queuelog.SourceLog
import app.login.TrialManager
import app.compose.hilt.LazyActivityComponent
import app.compose.hilt.ScopedViewModel
import x.z_2

class MainActivity : ComponentActivity(), C8.b_2 {
    companion object {
        const val DEFAULT_VALUE = 0

        /** Compose's stability mark of this class ($stable), which the content lambdas read. */
        const val stability = 0
    }

    @Inject
    lateinit var regularPlayerManager: CatalogManager

    @Inject
    lateinit var castingPlayerManager: CastingPlayerController

    @Inject
    lateinit var sessionStore: NavigationHelper

    @Inject
    lateinit var companionManager: CompanionManager

    @Inject
    lateinit var deepLinkManager: DeepLinkHandler

    @Inject
    lateinit var deviceManager: DeviceIdentifier

    @Inject
    lateinit var audioRouter: TrialManager

    @Inject
    lateinit var castingManager: MultiCastingManager

    @Inject
    lateinit var parentalControlsManager: ParentalControlsManager

    @Inject
    lateinit var appNavigationManager: AppNavigationManager

    @Inject
    lateinit var analyticsTracker: DataStoreManager

    @Inject
    lateinit var languageManager: LocaleHolder

    /**
     * Volatile so that a thread skipping the lock in componentManager sees a fully built
     * component, while lock guards its one-time creation.
     */
    @Volatile
    var activityComponent: LazyActivityComponent? = null
    val lock = Any()
    var initialized = false

    init {
        // Registered in init, before onCreate, because ComponentActivity.onCreate dispatches the
        // context-available listeners, and the @Inject fields below are read only after that
        // dispatch.
        addOnContextAvailableListener(InjectionListener(this, 2))
    }

    /**
     * Each view model is created lazily on first access, through the factory that
     * defaultViewModelProviderFactory returns below.
     */
    val mainViewModel: SongQueueViewModel by viewModels()
    val searchViewModel: HomeViewModel by viewModels()
    val partyViewModel: StandardBrowseViewModel by viewModels()
    val queueViewModel: QueueViewModel by viewModels()
    val playerViewModel: LegalHomeViewModel by viewModels()
    val deviceViewModel: PlayerViewModel by viewModels()
    val downloadViewModel: FilterViewModel by viewModels()

    /** The mini player bar's click: the full-screen player opens. */
    fun onMiniPlayerClick() = mainViewModel.openPlayerScreen()

    val scope = CoroutineScope(Dispatchers.IO)
    private val mainScope = CoroutineScope(Dispatchers.Main)

    /**
     * Enter transition: fades in while sliding in from one full width to the right over 500 ms, so
     * for a 1080 px width the content starts at x = 1080 and ends at 0.
     */
    val regularPlaybackStream = fadeIn(tween(500, easing = x.A_2.c)) +
        slideInHorizontally(animationSpec = tween(500, easing = z_2.b), initialOffsetX = { it })
    /**
     * Matching exit transition: fades out while sliding right by the full width over 500 ms.
     */
    val castingPlaybackStream = fadeOut(tween(500, easing = x.A_2.c)) +
        slideOutHorizontally(animationSpec = tween(500, easing = z_2.a), targetOffsetX = { it })

    override fun c(): Any {
        return componentManager().generatedComponent()
    }

    var sharedViewModel: A.a_2? = null

    /**
     * The by viewModels() properties above get their instances through this wrapped factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = G4.c_2.K(this, super.defaultViewModelProviderFactory)

    // Lazily created under a lock so that only one component manager exists
    fun componentManager(): LazyActivityComponent {
        // The fast path reads the volatile field without locking. The second null check inside the
        // lock stops two threads that both saw null from creating two components.
        if (activityComponent == null) {
            synchronized(lock) {
                if (activityComponent == null) {
                    activityComponent = LazyActivityComponent(this, 0)
                }
            }
        }
        // Never null here, because every path above leaves activityComponent assigned.
        return activityComponent!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first, because it runs super.onCreate, and the injected fields such as
        // castingManager are read after it.
        initSharedViewModel(savedInstanceState)
        // Casting is set up for two types, DLNA and Chromecast, with one app id and a list of two
        // names.
        val castingTypes = EnumSet.of(CastingType.DLNA)
        castingTypes.add(CastingType.CHROMECAST)
        castingManager.initialize(castingTypes, "YOUR_CHROMECAST_APP_ID", listOf("singcast", "mirafone-dlna"))
        // The parental-controls flag is read once here, so the HostConfig sent on connect keeps
        // the value it had at creation.
        companionManager.connect(
            deviceManager.getDeviceId(),
            588,
            "karaoke_smc_app_android",
            HostConfig(100, CompanionAppMode.SONG_QUEUE_ONLY, parentalControlsManager.settings.enabled.value)
        )
        y4.a_2.p(onBackPressedDispatcher, this, MultiActionCallback(this, 13))
        e.n_2.b(this)
        f.e_2.a(this, e0.c_2(-657509644, MainContentLambda(this, 2), true))
    }

    override fun onDestroy() {
        // Players, casting, the companion listener and CallbackRegistry outlive a rotation or
        // other configuration change and are released only when the activity really finishes.
        if (!isChangingConfigurations()) {
            regularPlayerManager.release()
            castingPlayerManager.release()
            castingManager.release()
            deviceViewModel.releasePlayers()
            val listener = mainViewModel.songQueueManagerCompanionListener
            // The queue view model's listener is removed from the same companion manager it holds.
            listener.companionManager.removeListener(listener)
            CallbackRegistry.listeners.clear()
            CallbackRegistry.callbacks.clear()
        }
        // Runs on every destroy, including configuration changes, as does the super.onDestroy call
        // inside releaseSharedViewModel.
        languageManager.unregister()
        releaseSharedViewModel()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val handler = deepLinkManager
        val dataString = intent.getDataString()
        // Intents without a data URI are ignored. Otherwise the full URI string is both the link
        // and the value logged with SourceType.DEEP_LINK.
        if (dataString != null) {
            handler.handleDeepLink(dataString, SourceLog(SourceType.DEEP_LINK, dataString))
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Calls super.onCreate itself, so onCreate must call this method instead of calling
     * super.onCreate directly.
     */
    fun initSharedViewModel(bundle: Bundle?) {
        super.onCreate(bundle)
        // The scoped holder is fetched only when the application implements the same interface as
        // this activity; otherwise sharedViewModel stays null.
        if (getApplication() is C8.b_2) {
            val componentProvider = componentManager().rootContextWrapper as LazyActivityComponent
            val holder = LazyActivityComponent.createViewModelProvider(componentProvider.activity, componentProvider.rootContextWrapper as ComponentActivity)
                .get(ScopedViewModel::class.java).cleanupProvider
            this.sharedViewModel = holder
            // A holder without creation extras has not been set up yet
            if (holder.e == null) {
                holder.e = defaultViewModelCreationExtras
            }
        }
    }

    fun releaseSharedViewModel() {
        // super.onDestroy runs first. Clearing e afterwards lets the next activity instance fill
        // it again in initSharedViewModel, which fills e only when it is null.
        super.onDestroy()
        sharedViewModel?.e = null
    }

    /** Set once the main screen has set up LabelStyle. */
    var started = false

    /** The navigation view model, whose store keeps the MAIN and TAB nav controllers. */
    fun navigationViewModel(): app.account.NavigationViewModel =
        ViewModelProvider(this)[app.account.NavigationViewModel::class.java]
}
