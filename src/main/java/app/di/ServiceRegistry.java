/*
 * Serves one activity scope, built from the application component and a scoped component.
 * injectMainActivity calls get() on twelve of the application component's providers and casts each
 * result to the activity field's type, so a provider that returns another type fails with
 * ClassCastException. bindings() reports which view-model class names are bound and builds a new
 * map on every call.
 */
package app.di;

import app.main.Injector;
import collect.Checks;
import collect.FrozenMap;
import common.MapBuilder;
import entry.InjectionTarget;
import generated.ComponentMarker;
import inject.KeyMap;
import scopes.ActivityAccess;
import scopes.ActivityScope;

public final class ServiceRegistry implements Injector, InjectionTarget, ActivityScope, ActivityAccess, ComponentMarker {
    /** Returns the binding keys, each mapped to true. */
    public final KeyMap bindings() {
        // The number 27 matches the 27 put calls below. It is passed both to the size check and as
        // the builder's first argument, so keep both equal to the key count when adding a key.
        Checks.checkNonNegative(27, "expectedSize");
        MapBuilder builder = new MapBuilder(27, 1);
        // One shared Boolean.TRUE is used as every value; only the keys differ.
        Boolean present = Boolean.TRUE;
        // Keys are plain strings, so renaming or moving a view model class is not caught here and
        // the matching string must be edited by hand.
        builder.put("app.legal.LegalIndexViewModel", present);
        builder.put("app.account.AccountSettingsViewModel", present);
        builder.put("app.karaoke.songs.SongListViewModel", present);
        builder.put("app.account.LoadingViewModel", present);
        builder.put("app.favorites.FavoritesViewModel", present);
        builder.put("app.legal.LegalPreviewViewModel", present);
        builder.put("app.legal.SubscriptionStatusViewModel", present);
        builder.put("app.browse.StandardBrowseViewModel", present);
        builder.put("legal.FilterViewModel", present);
        builder.put("app.home.HomeViewModel", present);
        builder.put("app.login2.LoginViewModel", present);
        builder.put("app.home.SongQueueViewModel", present);
        builder.put("legal.HomeViewModel", present);
        builder.put("app.browse.AlternateBrowseViewModel", present);
        builder.put("app.karaoke.lambdas.PlayerViewModel", present);
        builder.put("legal.PrivacyPolicyViewModel", present);
        builder.put("app.catalog.CatalogViewModel", present);
        builder.put("legal.PlaceholderViewModel", present);
        builder.put("app.account.NavigationViewModel", present);
        builder.put("app.login2.LoginViewModel2", present);
        builder.put("app.queue.QueueViewModel", present);
        builder.put("app.karaoke.lambdas.QueueActionsViewModel", present);
        builder.put("app.karaoke.songpage.SongPageViewModel", present);
        builder.put("app.search.SearchViewModel", present);
        builder.put("app.login2.StoreSubscriptionViewModel", present);
        builder.put("legal.TermsViewModel", present);
        builder.put("app.account.TvLoginViewModel", present);
        FrozenMap keys = builder.build();
        return new KeyMap(keys);
    }

    public final ScopedComponent scopedComponent;
    public final AppComponent component;

    /**
     * Both arguments are stored as given, with no null check.
     */
    public ServiceRegistry(AppComponent component, ScopedComponent scopedComponent) {
        this.component = component;
        this.scopedComponent = scopedComponent;
    }

    @Override
    public void injectMainActivity(com.valmeria.karaoke.mobile.MainActivity activity) {
        // Activity fields and providers are paired by these lines, not by name. For example,
        // sessionStore receives navigationHelper, audioRouter receives trialManager and
        // analyticsTracker receives dataStoreManager.
        activity.regularPlayerManager = (app.karaoke.playback.CatalogManager) component.catalogManager.get();
        activity.castingPlayerManager = (app.karaoke.playback.CastingPlayerController) component.castingPlayerController.get();
        activity.sessionStore = (app.tracking.NavigationHelper) component.navigationHelper.get();
        activity.companionManager = (com.valmeria.companion.CompanionManager) component.companionManager.get();
        activity.deepLinkManager = (app.api.DeepLinkHandler) component.deepLinkHandler.get();
        activity.deviceManager = (app.core.DeviceIdentifier) component.deviceIdentifier.get();
        activity.audioRouter = (app.login.TrialManager) component.trialManager.get();
        activity.castingManager = (app.casting.MultiCastingManager) component.multiCastingManager.get();
        activity.parentalControlsManager = (app.core.ParentalControlsManager) component.parentalControlsManager.get();
        activity.appNavigationManager = (app.ui.navigation.AppNavigationManager) component.appNavigationManager.get();
        activity.analyticsTracker = (app.related.DataStoreManager) component.dataStoreManager.get();
        // localeHolder is the only provider used here from the ServiceProvider group (id 25 and
        // up); the other eleven come from c_2.f.
        activity.languageManager = (app.core.LocaleHolder) component.localeHolder.get();
    }
}
