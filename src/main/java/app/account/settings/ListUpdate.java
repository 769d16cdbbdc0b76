/*
 * Captures the arguments of one of two list screens and replays them on invoke. kind 0 calls
 * ComposeHost.renderList, and any other kind calls screens.ComposeStub.render. The two
 * constructors fill the same fields but store different types in the Object-typed slots, so invoke
 * casts each slot according to kind. Both branches derive the changed flags from the constant 1
 * and the default flags from the stored flags word, then return Unit.
 */
package app.account.settings;

import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface$LoadingState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListUpdate implements Function2 {
    public final int kind;
    public final ui.ModifierCompanion state;
    public final List items;
    /**
     * Holds a Function0 for kind 0 and a List of titles for kind 1.
     */
    public final Object title;
    /**
     * Holds a Function0 for kind 0 and a String for kind 1.
     */
    public final Object subtitle;
    /**
     * Holds a Function0 for kind 0 and a LoadingState for kind 1.
     */
    public final Object loadingState;
    /**
     * Typed Function2 in both constructors, so neither branch needs to cast it.
     */
    public final Function2 onRefresh;
    /**
     * For kind 0 these hold no-argument callbacks; for kind 1, two-argument ones.
     */
    public final Object onLoadMore;
    public final Object onRetry;
    public final Object onDismiss;
    /**
     * Holds a Function0 for kind 0 and an ItemsProvider for kind 1.
     */
    public final Object viewState;
    public final layout.PaddingValues config;
    public final int flags;

    /**
     * Fixes kind at 0; every Object-typed slot receives a Function0, which matches the casts in
     * the first branch.
     */
    public ListUpdate(ui.ModifierCompanion modifierCompanion, List items, Function2 onRefresh, Function0 title, Function0 subtitle, Function0 loadingState, Function0 onLoadMore, Function0 onRetry, Function0 onDismiss, Function0 viewState, layout.PaddingValues paddingValues, int ignored, int flags) {
        this.kind = 0;
        this.state = modifierCompanion;
        this.items = items;
        this.onRefresh = onRefresh;
        this.title = title;
        this.subtitle = subtitle;
        this.loadingState = loadingState;
        this.onLoadMore = onLoadMore;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.viewState = viewState;
        this.config = paddingValues;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.kind) {
            case 0: {
                runtime.Composer composer = (runtime.Composer) rawComposer;
                ((Number) rawChanged).intValue();
                int updatedFlags = runtime.ComposeUpdater.updateChangedFlags(1);
                int updatedDefaultFlags = runtime.ComposeUpdater.updateChangedFlags(this.flags);
                ui.ModifierCompanion modifierCompanion = this.state;
                List items = this.items;
                Function2 onRefresh = this.onRefresh;
                // These casts must agree with the types stored by the kind-0 constructor; a
                // mismatched value fails here, at invoke time, rather than at construction.
                Function0 title = (Function0) this.title;
                Function0 subtitle = (Function0) this.subtitle;
                Function0 loadingState = (Function0) this.loadingState;
                Function0 onLoadMore = (Function0) this.onLoadMore;
                Function0 onRetry = (Function0) this.onRetry;
                Function0 onDismiss = (Function0) this.onDismiss;
                Function0 viewState = (Function0) this.viewState;
                layout.PaddingValues paddingValues = this.config;
                // renderList takes onRefresh third, right after items, which is the same position
                // it has in this constructor.
                host.ComposeHost.renderList(modifierCompanion, items, onRefresh, title, subtitle, loadingState, onLoadMore, onRetry, onDismiss, viewState, paddingValues, composer, updatedFlags, updatedDefaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                runtime.Composer composer = (runtime.Composer) rawComposer;
                ((Number) rawChanged).intValue();
                int updatedFlags = runtime.ComposeUpdater.updateChangedFlags(1);
                int updatedDefaultFlags = runtime.ComposeUpdater.updateChangedFlags(this.flags);
                ui.ModifierCompanion modifierCompanion = this.state;
                List items = this.items;
                // In this branch the title slot is read as a List, because the kind-1 constructor
                // stored titles there.
                List titles = (List) this.title;
                String subtitle = (String) this.subtitle;
                LoadingInterface$LoadingState loadingState = (LoadingInterface$LoadingState) this.loadingState;
                // ComposeStub.render expects onRefresh after loadingState, whereas renderList
                // takes it right after items, so each call keeps its own target's order.
                Function2 onRefresh = this.onRefresh;
                Function2 onLoadMore = (Function2) this.onLoadMore;
                Function2 onRetry = (Function2) this.onRetry;
                Function2 onDismiss = (Function2) this.onDismiss;
                app.karaoke.songs.ItemsProvider itemsProvider = (app.karaoke.songs.ItemsProvider) this.viewState;
                layout.PaddingValues paddingValues = this.config;
                // Any kind other than 0 reaches this branch; the only such value a constructor
                // sets is 1.
                screens.ComposeStub.render(modifierCompanion, items, titles, subtitle, loadingState, onRefresh, onLoadMore, onRetry, onDismiss, itemsProvider, paddingValues, composer, updatedFlags, updatedDefaultFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes kind at 1 and stores the typed values that the default branch casts back.
     */
    public ListUpdate(ui.ModifierCompanion modifierCompanion, List items, List titles, String subtitle, LoadingInterface$LoadingState loadingState, Function2 onRefresh, Function2 onLoadMore, Function2 onRetry, Function2 onDismiss, app.karaoke.songs.ItemsProvider itemsProvider, layout.PaddingValues paddingValues, int ignored, int flags) {
        this.kind = 1;
        this.state = modifierCompanion;
        this.items = items;
        this.title = titles;
        this.subtitle = subtitle;
        this.loadingState = loadingState;
        this.onRefresh = onRefresh;
        this.onLoadMore = onLoadMore;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.viewState = itemsProvider;
        this.config = paddingValues;
        this.flags = flags;
    }
}
