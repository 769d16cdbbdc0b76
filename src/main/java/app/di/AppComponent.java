/*
 * Builds the application-wide set of value providers. The constructor stores the module it is
 * given, then creates one ValueProvider per field, each built from a reference to this component
 * and an id. The first group comes from c_2.f; the later group is ServiceProvider instances
 * wrapped by Memoizer.memoize. ServiceRegistry calls get() on these fields to fill MainActivity,
 * and ScopedComponent keeps a reference to the component. Every field is final and is assigned
 * once, in the constructor.
 */
package app.di;

import components.AppScope;
import generated.ComponentMarker;
import inject.Memoizer;
import inject.ValueProvider;

public final class AppComponent implements ComponentHolder, AppScope, ComponentMarker {

    /**
     * Always the same object as this, because it is the first thing the constructor sets.
     */
    public final AppComponent self;
    /**
     * Stored unchanged from the constructor argument; nothing else in this class reads it.
     */
    public final B8.a_2 applicationContextModule;
    /**
     * Each ValueProvider field from here down is assigned once in the constructor. Callers read
     * the bound object with get() and cast it to the expected type, as ServiceRegistry does.
     */
    public final ValueProvider apiServices;
    public final ValueProvider telemetry;
    public final ValueProvider profileManager;
    public final ValueProvider userSession;
    public final ValueProvider authenticationManager;
    public final ValueProvider companionManager;
    public final ValueProvider karaokeItemRepository;
    public final ValueProvider analyticsHolder;
    public final ValueProvider dataStoreManager;
    public final ValueProvider parentalControlsManager;
    public final ValueProvider songsRepository;
    public final ValueProvider queueAnalytics;
    public final ValueProvider songQueueManager;
    public final ValueProvider trialManager;
    public final ValueProvider deviceIdentifier;
    public final ValueProvider sessionIdProvider;
    public final ValueProvider loginManager;
    public final ValueProvider subscriptionStatusManager;
    public final ValueProvider playbackLogger;
    public final ValueProvider catalogManager;
    public final ValueProvider multiCastingManager;
    public final ValueProvider castingPlayerController;
    public final ValueProvider navigationHelper;
    public final ValueProvider deepLinkHandler;
    public final ValueProvider appNavigationManager;
    public final ValueProvider localeHolder;
    public final ValueProvider purchaseLogger;
    public final ValueProvider storeManager;
    public final ValueProvider subscriptionManager;
    public final ValueProvider sortTypeRepository;
    public final ValueProvider searchStateHolder;
    public final ValueProvider playerControllerFactory;
    public final ValueProvider companionQueueListener;
    public final ValueProvider alternateSearchStateHolder;
    public final ValueProvider navigationLogger;
    public final ValueProvider playerProgressManager;
    public final ValueProvider httpClientBuilder;
    public final ValueProvider relatedSongs;
    public final ValueProvider songPageRepository;

    public AppComponent(B8.a_2 module) {
        // This component is handed to every provider created below before the constructor returns.
        // A provider that reads a field of this component while it is being built sees null for
        // any field assigned after it.
        this.self = this;
        this.applicationContextModule = module;
        // The number passed is the field's index in ServiceProvider's table. Ids 0 to 24 go
        // through f, 25 to 38 through ServiceProvider, each used exactly once; a new binding needs
        // an unused id.
        this.apiServices = android.support.v4.media.c_2.f(this, 0);
        this.telemetry = android.support.v4.media.c_2.f(this, 2);
        this.profileManager = android.support.v4.media.c_2.f(this, 3);
        this.userSession = android.support.v4.media.c_2.f(this, 4);
        this.authenticationManager = android.support.v4.media.c_2.f(this, 5);
        this.companionManager = android.support.v4.media.c_2.f(this, 8);
        this.karaokeItemRepository = android.support.v4.media.c_2.f(this, 10);
        this.analyticsHolder = android.support.v4.media.c_2.f(this, 12);
        this.dataStoreManager = android.support.v4.media.c_2.f(this, 13);
        this.parentalControlsManager = android.support.v4.media.c_2.f(this, 11);
        this.songsRepository = android.support.v4.media.c_2.f(this, 9);
        this.queueAnalytics = android.support.v4.media.c_2.f(this, 14);
        this.songQueueManager = android.support.v4.media.c_2.f(this, 7);
        this.trialManager = android.support.v4.media.c_2.f(this, 6);
        this.deviceIdentifier = android.support.v4.media.c_2.f(this, 15);
        this.sessionIdProvider = android.support.v4.media.c_2.f(this, 16);
        // Ids do not follow the order of assignment here: id 1 comes after id 16. When adding or
        // moving a line, keep each field paired with its own id rather than with its position.
        this.loginManager = android.support.v4.media.c_2.f(this, 1);
        this.subscriptionStatusManager = android.support.v4.media.c_2.f(this, 17);
        this.playbackLogger = android.support.v4.media.c_2.f(this, 19);
        this.catalogManager = android.support.v4.media.c_2.f(this, 18);
        this.multiCastingManager = android.support.v4.media.c_2.f(this, 21);
        this.castingPlayerController = android.support.v4.media.c_2.f(this, 20);
        this.navigationHelper = android.support.v4.media.c_2.f(this, 22);
        this.deepLinkHandler = android.support.v4.media.c_2.f(this, 23);
        this.appNavigationManager = android.support.v4.media.c_2.f(this, 24);
        // From here on, each provider is a new ServiceProvider built from this component, its id
        // and a trailing 0. It is passed through Memoizer.memoize before being stored.
        this.localeHolder = Memoizer.memoize(new ServiceProvider(this, 25, 0));
        this.purchaseLogger = Memoizer.memoize(new ServiceProvider(this, 28, 0));
        this.storeManager = Memoizer.memoize(new ServiceProvider(this, 27, 0));
        this.subscriptionManager = Memoizer.memoize(new ServiceProvider(this, 26, 0));
        this.sortTypeRepository = Memoizer.memoize(new ServiceProvider(this, 29, 0));
        this.searchStateHolder = Memoizer.memoize(new ServiceProvider(this, 30, 0));
        this.playerControllerFactory = Memoizer.memoize(new ServiceProvider(this, 32, 0));
        this.companionQueueListener = Memoizer.memoize(new ServiceProvider(this, 31, 0));
        this.alternateSearchStateHolder = Memoizer.memoize(new ServiceProvider(this, 33, 0));
        this.navigationLogger = Memoizer.memoize(new ServiceProvider(this, 35, 0));
        this.playerProgressManager = Memoizer.memoize(new ServiceProvider(this, 34, 0));
        this.httpClientBuilder = Memoizer.memoize(new ServiceProvider(this, 37, 0));
        this.relatedSongs = Memoizer.memoize(new ServiceProvider(this, 36, 0));
        this.songPageRepository = Memoizer.memoize(new ServiceProvider(this, 38, 0));
    }

}
