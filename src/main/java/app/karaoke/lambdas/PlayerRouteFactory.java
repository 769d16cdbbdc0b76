/*
 * Navigation-destination content for two routes picked by routeKind: 0 builds a
 * CollectionViewModel, and every other value a GroupViewModel. Both branches resolve the view
 * model from the current ViewModelStoreOwner within two nested composer groups, copy the entry's
 * id argument, attach four callbacks, set NavigationType.PLAYER and pass the view model to a
 * screen call. Any Throwable, including checked ones from URL decoding, leaves invoke through
 * sneakyThrow.
 */
package app.karaoke.lambdas;

import android.os.BaseBundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.ui.compose.ScaffoldHelper;

import applog.AppLog;

import collection.CollectionViewModel;

import com.valmeria.karaoke.mobile.ui.navigation.NavigationType;

import creationextras.CreationExtras;
import creationextras.EmptyCreationExtras;

import group.GroupViewModel;

import java.net.URLDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import locals.ViewModelStoreLocal;

import navigation.BackStackEntry;

import report.CrashReport;

import runtime.Composer;

import scope.ScopeHolder;

import util.ResultUtils;

public final class PlayerRouteFactory implements functions.ComposableFunction4 {
    /**
     * Only 0 selects the collection route; any other value, negative included, selects the group
     * route.
     */
    public final int routeKind;
    public final Function0 onBack;
    public final Function0 onNavigate;
    /**
     * Passed to both view models in addition to onBack and onNavigate, unlike PlayerRouteBuilder,
     * which carries just those two.
     */
    public final Function0 onPlayerTap;
    public final Function0 onQueueTap;

    public PlayerRouteFactory(Function0 onBack, Function0 onNavigate, Function0 onPlayerTap, Function0 onQueueTap, int routeKind) {
        this.routeKind = routeKind;
        this.onBack = onBack;
        this.onNavigate = onNavigate;
        this.onPlayerTap = onPlayerTap;
        this.onQueueTap = onQueueTap;
    }

    /**
     * Only entry and composer are used. entry must be a BackStackEntry in both branches, or the
     * cast throws.
     */
    @Override
    public final Object invoke(Object receiver, Object entry, Object composer, Object changed) {
        try {
            switch (this.routeKind) {
                case 0:
                    {
                        BackStackEntry backStackEntry = (BackStackEntry) entry;
                        Composer $composer = (Composer) composer;
                        // Outer group, paired with the second endGroup after the view model is
                        // resolved.
                        $composer.startGroup(1890788296);
                        ViewModelStoreOwner owner = ViewModelStoreLocal.getCurrent($composer);
                        // Fails fast with IllegalStateException when no ViewModelStoreOwner is in
                        // scope, since no view model could be resolved.
                        if (owner == null) {
                            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        }
                        ScopeHolder scopeHolder = AppLog.currentScope(owner, $composer);
                        $composer.startGroup(1729797275);
                        CreationExtras creationExtras;
                        // Extras come from f() on owners of type j_2; other owners use
                        // EmptyCreationExtras.INSTANCE.
                        if (owner instanceof androidx.lifecycle.j_2) {
                            creationExtras = ((androidx.lifecycle.j_2) owner).f();
                        } else {
                            creationExtras = EmptyCreationExtras.INSTANCE;
                        }
                        ViewModel viewModel = ResultUtils.resolveViewModel(CollectionViewModel.class, owner, null, scopeHolder, creationExtras, $composer);
                        // Closes the inner group, then the outer one, in reverse order of opening.
                        $composer.endGroup(false);
                        $composer.endGroup(false);
                        CollectionViewModel collectionViewModel = (CollectionViewModel) viewModel;
                        BaseBundle bundle = backStackEntry.impl.getArguments();
                        // The collection id is stored as read, not URL-decoded, and is null when
                        // the entry has no arguments.
                        collectionViewModel.contentId = bundle != null ? bundle.getString("id") : null;
                        collectionViewModel.onBack = this.onBack;
                        collectionViewModel.onNavigate = this.onNavigate;
                        collectionViewModel.onPlayerTap = this.onPlayerTap;
                        collectionViewModel.onQueueTap = this.onQueueTap;
                        collectionViewModel.setNavigationType(NavigationType.PLAYER);
                        // All fields are set before scaffold is called with the view model.
                        ScaffoldHelper.scaffold(collectionViewModel, $composer, 0);
                        return Unit.INSTANCE;
                    }
                default:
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
                        CreationExtras creationExtras;
                        if (owner instanceof androidx.lifecycle.j_2) {
                            creationExtras = ((androidx.lifecycle.j_2) owner).f();
                        } else {
                            creationExtras = EmptyCreationExtras.INSTANCE;
                        }
                        ViewModel viewModel = ResultUtils.resolveViewModel(GroupViewModel.class, owner, null, scopeHolder, creationExtras, $composer);
                        $composer.endGroup(false);
                        $composer.endGroup(false);
                        GroupViewModel groupViewModel = (GroupViewModel) viewModel;
                        BaseBundle bundle = backStackEntry.impl.getArguments();
                        // Uses an explicit branch instead of the ternary in route 0, with the same
                        // result: null without arguments.
                        String id;
                        if (bundle != null) {
                            id = bundle.getString("id");
                        } else {
                            id = null;
                        }

                        // Decoded as UTF-8 URL encoding, so 'pop%26rock+2' becomes 'pop&rock 2'.
                        // Decoding with a named charset declares a checked exception, which the
                        // catch below rethrows.
                        groupViewModel.contentId = URLDecoder.decode(id, "utf-8");
                        groupViewModel.onBack = this.onBack;
                        groupViewModel.onNavigate = this.onNavigate;
                        groupViewModel.onPlayerTap = this.onPlayerTap;
                        groupViewModel.onQueueTap = this.onQueueTap;
                        groupViewModel.setNavigationType(NavigationType.PLAYER);
                        // Receives the view model after all its fields are set.
                        CrashReport.report(groupViewModel, $composer, 0);
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // The throw keyword satisfies the compiler; sneakyThrow itself never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erased unchecked cast: the same throwable object is thrown, whether it is checked or
        // not.
        throw (T) thrown;
    }
}
