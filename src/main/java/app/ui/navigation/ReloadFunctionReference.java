/*
 * Supplies destination bodies, one per caseIndex; each is called with a scope, a back stack entry,
 * a composer and a flags number. Cases 0 to 3 share one path: they take a view model store owner
 * from stateHolder.s(), create a SearchViewModel from it, route its back action to its own
 * navigationListener, mark it MAIN and pass it to a screen function that differs per case. The
 * default case instead requires the owner from l2.a_2.a. It creates a SongQueueViewModel, copies
 * the id argument into it and offers a close action depending on the route stack.
 */
package app.ui.navigation;

import L1.v0_2;

import android.os.BaseBundle;

import androidx.lifecycle.X_2;
import androidx.lifecycle.f0;

import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes;
import com.valmeria.karaoke.mobile.ui.navigation.NavigationType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import queue.SongQueueViewModel;

import search.SearchViewModel;

public final class ReloadFunctionReference implements m9.m_2 {
    /**
     * Chosen by the constructor's caller: 0 to 3 select a search destination, and any other value
     * falls into the song queue branch.
     */
    public final int caseIndex;
    /**
     * Provides the owner in cases 0 to 3 and is wrapped by CacheReader in the default case.
     */
    public final N7.i stateHolder;

    @Override
    public final Object i(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.caseIndex) {
            case 0:
                w.h_2 composableScope = (w.h_2) obj;
                F3.j_2 backStackEntry = (F3.j_2) obj2;
                W.o_2 composer = (W.o_2) obj3;
                // The flags number, scope and entry are handed to A0.a_2.p with their parameter
                // names before any other work.
                A0.a_2.p((Number) obj4, composableScope, "$this$composable", backStackEntry, "backStackEntry");
                composer.V(863381239);
                // Remembered per back stack entry: the owner whose view model store is shared
                boolean changed = composer.f(backStackEntry);
                Object remembered = composer.I();
                // s() is called again only when the entry check returns true or nothing is stored
                // yet, so repeated passes for one entry reuse the same owner.
                if (changed || remembered == W.k_2.a) {
                    remembered = this.stateHolder.s();
                    composer.g0(remembered);
                }
                f0 owner = (f0) remembered;
                composer.p(false);
                // A null owner draws nothing for this destination and still returns Unit.
                if (owner != null) {
                    composer.W(1890788296);
                    z8.e_2 factory = O4.u_2.C(owner, composer);
                    composer.W(1729797275);
                    // Owners that are androidx.lifecycle.j_2 supply their own f() extras; any
                    // other owner falls back to k2.a_2.b.
                    k2.c_2 extras = owner instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) owner).f() : k2.a_2.b;
                    X_2 created = v0_2.d0(SearchViewModel.class, owner, null, factory, extras, composer);
                    composer.p(false);
                    composer.p(false);
                    SearchViewModel searchViewModel = (SearchViewModel) created;
                    // Back handling is pointed at the view model's own navigationListener before
                    // the screen receives it.
                    searchViewModel.onBackAction = searchViewModel.navigationListener;
                    searchViewModel.setNavigationType(NavigationType.MAIN);
                    // Apart from the composer keys, this final call is the only difference between
                    // cases 0 to 3.
                    a.a_2.f(searchViewModel, composer, 0);
                }
                return Unit.INSTANCE;
            case 1:
                w.h_2 composableScope2 = (w.h_2) obj;
                F3.j_2 backStackEntry2 = (F3.j_2) obj2;
                W.o_2 composer2 = (W.o_2) obj3;
                A0.a_2.p((Number) obj4, composableScope2, "$this$composable", backStackEntry2, "backStackEntry");
                composer2.V(863401911);
                boolean changed2 = composer2.f(backStackEntry2);
                Object remembered2 = composer2.I();
                if (changed2 || remembered2 == W.k_2.a) {
                    remembered2 = this.stateHolder.s();
                    composer2.g0(remembered2);
                }
                f0 owner2 = (f0) remembered2;
                composer2.p(false);
                if (owner2 != null) {
                    composer2.W(1890788296);
                    z8.e_2 factory2 = O4.u_2.C(owner2, composer2);
                    composer2.W(1729797275);
                    k2.c_2 extras2 = owner2 instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) owner2).f() : k2.a_2.b;
                    X_2 created2 = v0_2.d0(SearchViewModel.class, owner2, null, factory2, extras2, composer2);
                    composer2.p(false);
                    composer2.p(false);
                    SearchViewModel searchViewModel2 = (SearchViewModel) created2;
                    searchViewModel2.onBackAction = searchViewModel2.navigationListener;
                    searchViewModel2.setNavigationType(NavigationType.MAIN);
                    // Case 1 hands the same kind of view model to v0_2.c.
                    v0_2.c(searchViewModel2, composer2, 0);
                }
                return Unit.INSTANCE;
            case 2:
                w.h_2 composableScope3 = (w.h_2) obj;
                F3.j_2 backStackEntry3 = (F3.j_2) obj2;
                W.o_2 composer3 = (W.o_2) obj3;
                A0.a_2.p((Number) obj4, composableScope3, "$this$composable", backStackEntry3, "backStackEntry");
                composer3.V(863422615);
                boolean changed3 = composer3.f(backStackEntry3);
                Object remembered3 = composer3.I();
                if (changed3 || remembered3 == W.k_2.a) {
                    remembered3 = this.stateHolder.s();
                    composer3.g0(remembered3);
                }
                f0 owner3 = (f0) remembered3;
                composer3.p(false);
                if (owner3 != null) {
                    composer3.W(1890788296);
                    z8.e_2 factory3 = O4.u_2.C(owner3, composer3);
                    composer3.W(1729797275);
                    k2.c_2 extras3 = owner3 instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) owner3).f() : k2.a_2.b;
                    X_2 created3 = v0_2.d0(SearchViewModel.class, owner3, null, factory3, extras3, composer3);
                    composer3.p(false);
                    composer3.p(false);
                    SearchViewModel searchViewModel3 = (SearchViewModel) created3;
                    searchViewModel3.onBackAction = searchViewModel3.navigationListener;
                    searchViewModel3.setNavigationType(NavigationType.MAIN);
                    // Case 2 hands it to t2.c_2.g.
                    t2.c_2.g(searchViewModel3, composer3, 0);
                }
                return Unit.INSTANCE;
            case 3:
                w.h_2 composableScope4 = (w.h_2) obj;
                F3.j_2 backStackEntry4 = (F3.j_2) obj2;
                W.o_2 composer4 = (W.o_2) obj3;
                A0.a_2.p((Number) obj4, composableScope4, "$this$composable", backStackEntry4, "backStackEntry");
                composer4.V(863443415);
                boolean changed4 = composer4.f(backStackEntry4);
                Object remembered4 = composer4.I();
                if (changed4 || remembered4 == W.k_2.a) {
                    remembered4 = this.stateHolder.s();
                    composer4.g0(remembered4);
                }
                f0 owner4 = (f0) remembered4;
                composer4.p(false);
                if (owner4 != null) {
                    composer4.W(1890788296);
                    z8.e_2 factory4 = O4.u_2.C(owner4, composer4);
                    composer4.W(1729797275);
                    k2.c_2 extras4 = owner4 instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) owner4).f() : k2.a_2.b;
                    X_2 created4 = v0_2.d0(SearchViewModel.class, owner4, null, factory4, extras4, composer4);
                    composer4.p(false);
                    composer4.p(false);
                    SearchViewModel searchViewModel4 = (SearchViewModel) created4;
                    searchViewModel4.onBackAction = searchViewModel4.navigationListener;
                    searchViewModel4.setNavigationType(NavigationType.MAIN);
                    // Case 3 hands it to io.sentry.config.a_2.j.
                    io.sentry.config.a_2.j(searchViewModel4, composer4, 0);
                }
                return Unit.INSTANCE;
            default:
                w.h_2 composableScope5 = (w.h_2) obj;
                F3.j_2 backStackEntry5 = (F3.j_2) obj2;
                W.o_2 composer5 = (W.o_2) obj3;
                A0.a_2.p((Number) obj4, composableScope5, "$this$composable", backStackEntry5, "backStackEntry");
                composer5.V(-1500160161);
                composer5.W(1890788296);
                // Unlike cases 0 to 3, a missing owner here throws instead of drawing nothing.
                f0 owner5 = l2.a_2.a(composer5);
                if (owner5 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                z8.e_2 factory5 = O4.u_2.C(owner5, composer5);
                composer5.W(1729797275);
                k2.c_2 extras5 = owner5 instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) owner5).f() : k2.a_2.b;
                X_2 created5 = v0_2.d0(SongQueueViewModel.class, owner5, null, factory5, extras5, composer5);
                composer5.p(false);
                composer5.p(false);
                SongQueueViewModel songQueueViewModel = (SongQueueViewModel) created5;
                // If the entry has no argument bundle, loading becomes null. Otherwise it gets the
                // string under id, which Android also returns as null when that key is absent.
                BaseBundle arguments = backStackEntry5.t.a();
                songQueueViewModel.loading = arguments != null ? arguments.getString("id") : null;
                songQueueViewModel.onBackAction = songQueueViewModel.navigationListener;
                composer5.V(863180412);
                N7.i holder = this.stateHolder;
                boolean holderChanged = composer5.h(holder);
                Object remembered5 = composer5.I();
                // CacheReader with 1 wraps the holder and is rebuilt only when the holder check
                // returns true or nothing is stored yet.
                if (holderChanged || remembered5 == W.k_2.a) {
                    remembered5 = new CacheReader(holder, 1);
                    composer5.g0(remembered5);
                }
                Function0 closeAction = (Function0) remembered5;
                composer5.p(false);
                RouteStack routeStack = songQueueViewModel.routeStack;
                // For example, with three routes the entry at index 1 is compared with the
                // SONG_DETAILS value through StringsKt.u; with one route no comparison runs and
                // onCloseAction is null.
                int size = routeStack.routes.size();
                // The close action is only offered when the previous route is the song details screen
                songQueueViewModel.onCloseAction = (size < 2 || !StringsKt.u((CharSequence) routeStack.routes.get(size - 2), NavigationRoutes.SONG_DETAILS.getValue(), false)) ? null : closeAction;
                songQueueViewModel.setNavigationType(NavigationType.MAIN);
                composer5.p(false);
                E4.i.o(songQueueViewModel, composer5, 0);
                return Unit.INSTANCE;
        }
    }

    /**
     * caseIndex is not range-checked; any value outside 0 to 3 takes the default branch.
     */
    public ReloadFunctionReference(N7.i stateHolder, int caseIndex) {
        this.caseIndex = caseIndex;
        this.stateHolder = stateHolder;
    }
}
