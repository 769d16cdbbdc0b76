/*
 * Navigation-destination content for three routes, picked by routeKind: 0 builds a
 * DetailsViewModel, 1 a QueueActionsViewModel, and any other value a ListingViewModel. Each branch
 * resolves its view model from the current ViewModelStoreOwner inside two nested composer groups,
 * copies the route's id argument when it has one, attaches the onBack and onNavigate callbacks,
 * sets NavigationType.PLAYER, then hands the view model to a screen composable. Any Throwable,
 * including checked exceptions from URL decoding, is rethrown unchanged through sneakyThrow.
 */
package app.karaoke.lambdas;

import android.os.BaseBundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.ui.compose.SongListComposable;

import applog.AppLog;

import com.valmeria.karaoke.mobile.ui.navigation.NavigationType;

import details.DetailsViewModel;

import creationextras.CreationExtras;
import creationextras.EmptyCreationExtras;

import java.net.URLDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import listing.ListingViewModel;

import locals.ViewModelStoreLocal;

import navigation.BackStackEntry;

import runtime.Composer;

import scope.ScopeHolder;

import screens.ComposeStub;

import util.ResultUtils;

public final class PlayerRouteBuilder implements functions.ComposableFunction4 {
    /**
     * Fixed per instance; only 0 and 1 are distinct, and every other value takes the listing
     * branch.
     */
    public final int routeKind;
    public final Function0 onBack;
    public final Function0 onNavigate;

    public PlayerRouteBuilder(Function0 onBack, Function0 onNavigate, int routeKind) {
        this.routeKind = routeKind;
        this.onBack = onBack;
        this.onNavigate = onNavigate;
    }

    /**
     * Only entry and composer are read. entry must be a BackStackEntry for routes 0 and 1, while
     * the listing route never touches it.
     */
    @Override
    public final Object invoke(Object receiver, Object entry, Object composer, Object changed) {
        try {
            switch (this.routeKind) {
                case 0:
                    {
                        BackStackEntry backStackEntry = (BackStackEntry) entry;
                        Composer $composer = (Composer) composer;
                        // Group opened before the owner lookup. It is closed by the second
                        // endGroup below, so start and end calls must stay paired in this order.
                        $composer.startGroup(1890788296);
                        ViewModelStoreOwner owner = ViewModelStoreLocal.getCurrent($composer);
                        // With no owner in scope the route cannot resolve a view model, so it
                        // fails fast with IllegalStateException.
                        if (owner == null) {
                            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        }
                        ScopeHolder scopeHolder = AppLog.currentScope(owner, $composer);
                        $composer.startGroup(1729797275);
                        // Owners of type j_2 supply extras through f(); any other owner gets
                        // EmptyCreationExtras.INSTANCE.
                        CreationExtras creationExtras = owner instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) owner).f() : EmptyCreationExtras.INSTANCE;
                        // Resolved inside the inner group with a null key, the owner's scope and
                        // the extras chosen above.
                        ViewModel viewModel = ResultUtils.resolveViewModel(DetailsViewModel.class, owner, null, scopeHolder, creationExtras, $composer);
                        $composer.endGroup(false);
                        $composer.endGroup(false);
                        DetailsViewModel detailsViewModel = (DetailsViewModel) viewModel;
                        BaseBundle bundle = backStackEntry.impl.getArguments();
                        // The id is URL-decoded as UTF-8, so '%20' and '+' both become spaces; for
                        // example, 'live%2Fset+1' becomes 'live/set 1'.
                        detailsViewModel.contentId = URLDecoder.decode(bundle != null ? bundle.getString("id") : null, "utf-8");
                        detailsViewModel.onBack = this.onBack;
                        detailsViewModel.onNavigate = this.onNavigate;
                        detailsViewModel.setNavigationType(NavigationType.PLAYER);
                        io.sentry.config.a_2.b(detailsViewModel, $composer, 0);
                        return Unit.INSTANCE;
                    }
                case 1:
                    {
                        BackStackEntry backStackEntry = (BackStackEntry) entry;
                        Composer $composer = (Composer) composer;
                        $composer.startGroup(1890788296);
                        ViewModelStoreOwner owner = ViewModelStoreLocal.getCurrent($composer);
                        if (owner == null) {
                            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        }
                        ScopeHolder scopeHolder = AppLog.currentScope(owner, $composer);
                        $composer.startGroup(1729797275);
                        CreationExtras creationExtras = owner instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) owner).f() : EmptyCreationExtras.INSTANCE;
                        ViewModel viewModel = ResultUtils.resolveViewModel(QueueActionsViewModel.class, owner, null, scopeHolder, creationExtras, $composer);
                        $composer.endGroup(false);
                        $composer.endGroup(false);
                        QueueActionsViewModel queueActionsViewModel = (QueueActionsViewModel) viewModel;
                        BaseBundle bundle = backStackEntry.impl.getArguments();
                        // Unlike route 0, the id is stored as read from the bundle, without URL
                        // decoding; a missing bundle yields null.
                        queueActionsViewModel.currentSongId = bundle != null ? bundle.getString("id") : null;
                        queueActionsViewModel.onBack = this.onBack;
                        queueActionsViewModel.onNavigate = this.onNavigate;
                        queueActionsViewModel.setNavigationType(NavigationType.PLAYER);
                        // Fields are assigned before songList is called, so they are in place for
                        // that call.
                        SongListComposable.songList(queueActionsViewModel, $composer, 0);
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        Composer $composer = (Composer) composer;
                        // The listing route reads no arguments from the entry.
                        $composer.startGroup(1890788296);
                        ViewModelStoreOwner owner = ViewModelStoreLocal.getCurrent($composer);
                        if (owner == null) {
                            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        }
                        ScopeHolder scopeHolder = AppLog.currentScope(owner, $composer);
                        $composer.startGroup(1729797275);
                        CreationExtras creationExtras = owner instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) owner).f() : EmptyCreationExtras.INSTANCE;
                        ViewModel viewModel = ResultUtils.resolveViewModel(ListingViewModel.class, owner, null, scopeHolder, creationExtras, $composer);
                        $composer.endGroup(false);
                        $composer.endGroup(false);
                        ListingViewModel listingViewModel = (ListingViewModel) viewModel;
                        listingViewModel.onBack = this.onBack;
                        listingViewModel.onNavigate = this.onNavigate;
                        listingViewModel.setNavigationType(NavigationType.PLAYER);
                        ComposeStub.listingScreen(listingViewModel, true, $composer, 48, 0);
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // The throw is needed only for the compiler, because sneakyThrow never returns
            // normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged in
        // type and stack trace. The RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
