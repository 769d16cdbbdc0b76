/*
 * Renders one navigation destination per instance: the variant fixed at construction picks both a
 * ViewModel class and the screen function it is handed to. Each call of i takes the composer from
 * its third argument, finds the current ViewModelStoreOwner, and obtains the ViewModel of that
 * class through L1.v0_2.d0. It then clears the ViewModel's back action and sets its navigation
 * type to MAIN before calling the screen. Variants 0 and 6 also first copy the "id" string from
 * the back-stack entry in the second argument into the ViewModel. The fourteen shared constants
 * cover variants 0 to 13.
 */
package app.ui.navigation;

import app.account.AccountSettingsViewModel;
import app.account.LoadingViewModel;
import app.account.NavigationViewModel;
import app.account.TvLoginViewModel;


import android.os.BaseBundle;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import com.valmeria.karaoke.mobile.ui.navigation.NavigationType;


import app.karaoke.songs.SongListViewModel;

import kotlin.Unit;

import app.login2.StoreSubscriptionViewModel;
import app.login2.LoginViewModel;
import app.login2.LoginViewModel2;


import legal.FilterViewModel;
import app.legal.LegalPreviewViewModel;
import app.legal.LegalIndexViewModel;
import legal.PlaceholderViewModel;



import screens.RouteScreens;
import screens.SubscriptionScreens;
import screens.AccountScreens;
import screens.SettingsScreens;
import screens.TvLoginScreens;

import app.karaoke.songpage.SongPageViewModel;


/**
 * Carries no state besides variant, so each shared constant can serve every call of i for its
 * destination.
 */
public final class NavDestinationContent implements m9.m_2 {
    // Selects which destination screen this instance renders.
    public final int variant;
    /**
     * Variant 0: SongPageViewModel, given the id argument, then RouteScreens.songPageScreen.
     */
    public static final NavDestinationContent SONG_PAGE = new NavDestinationContent(0);

    /**
     * Variant 1: LegalPreviewViewModel shown through RouteScreens.legalScreen.
     */
    public static final NavDestinationContent LEGAL = new NavDestinationContent(1);

    /**
     * Variant 2: PlaceholderViewModel shown through SettingsScreens.settingsScreen.
     */
    public static final NavDestinationContent PLACEHOLDER = new NavDestinationContent(2);

    /**
     * Variant 3: NavigationViewModel shown through RouteScreens.navigationScreen.
     */
    public static final NavDestinationContent NAVIGATION = new NavDestinationContent(3);

    /**
     * Variant 4: LoadingViewModel shown through RouteScreens.loadingScreen.
     */
    public static final NavDestinationContent LOADING = new NavDestinationContent(4);

    /**
     * Variant 5: FilterViewModel shown through SettingsScreens.devSettingsScreen.
     */
    public static final NavDestinationContent FILTER = new NavDestinationContent(5);

    /**
     * Variant 6: SongListViewModel, given the id argument, then RouteScreens.artistsScreen.
     */
    public static final NavDestinationContent HISTORY = new NavDestinationContent(6);

    /**
     * Variant 7: LegalIndexViewModel shown through SettingsScreens.aboutScreen.
     */
    public static final NavDestinationContent LICENSE = new NavDestinationContent(7);

    /**
     * Variant 8: StoreSubscriptionViewModel shown through SubscriptionScreens.authScreen.
     */
    public static final NavDestinationContent AUTH = new NavDestinationContent(8);

    /**
     * Variant 9: LoginViewModel shown through AccountScreens.loginScreen.
     */
    public static final NavDestinationContent LOGIN = new NavDestinationContent(9);

    /**
     * Variant 10: LoginViewModel2 shown through AccountScreens.secondLoginScreen.
     */
    public static final NavDestinationContent SECOND_LOGIN = new NavDestinationContent(10);

    /**
     * Variant 11: TvLoginViewModel shown through TvLoginScreens.tvLoginScreen.
     */
    public static final NavDestinationContent TV_LOGIN = new NavDestinationContent(11);

    /**
     * Variant 12: AccountSettingsViewModel shown through AccountScreens.accountSettingsScreen.
     */
    public static final NavDestinationContent ACCOUNT_SETTINGS = new NavDestinationContent(12);

    /**
     * Variant 13: the screen drawn for it is SettingsScreens.faqScreen.
     */
    public static final NavDestinationContent CONTENT = new NavDestinationContent(13);

    /**
     * Variants 0 to 12 each have their own case. Any other value, including 13 (CONTENT), falls
     * through to the default branch and renders FilterViewModel.
     */
    public NavDestinationContent(int variant) {
        // No range check is made; whatever int is passed is stored as is and only decides the
        // branch when i runs.
        this.variant = variant;
    }

    /**
     * Only obj2 and obj3 are read; obj and obj4 are ignored by every branch. obj3 must be a W.o_2,
     * and for variants 0 and 6 obj2 must be an F3.j_2, or the cast throws ClassCastException.
     * Every branch that completes returns Unit.INSTANCE; a missing ViewModelStoreOwner throws
     * instead.
     */
    @Override
    public final Object i(Object obj, Object obj2, Object obj3, Object obj4) {
        // Declared before the switch so the id reads in variants 0 and 6 can assign them inside
        // their null checks.
        String str;
        String str2;
        // Each case spells out the same lookup sequence in full, so a change to that sequence has
        // to be repeated in all fourteen branches.
        switch (this.variant) {
            case 0:
                // The back-stack entry is cast only in the branches that read an id argument from
                // it.
                F3.j_2 backStackEntry = (F3.j_2) obj2;
                W.o_2 composer = (W.o_2) obj3;
                // The two W calls with fixed numbers come before the lookup and two p(false) calls
                // follow it; every branch keeps this same pairing around its ViewModel lookup.
                composer.W(1890788296);
                // The owner is taken from the composer; without one no ViewModel can be looked up,
                // so the branch fails at once with IllegalStateException before any lookup or
                // screen call.
                ViewModelStoreOwner viewModelStoreOwner = l2.a_2.a(composer);
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                // The value from O4.u_2.C is passed as the fourth argument of the lookup below.
                z8.e_2 scope = O4.u_2.C(viewModelStoreOwner, composer);
                composer.W(1729797275);
                // Arguments are the ViewModel class, the owner, a null key, the scope above and
                // creation extras. An owner implementing HasDefaultViewModelProviderFactory
                // supplies its own default extras; any other owner gets k2.a_2.b instead.
                ViewModel viewModel = L1.v0_2.d0(SongPageViewModel.class, viewModelStoreOwner, null, scope, viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : k2.a_2.b, composer);
                composer.p(false);
                composer.p(false);
                // The cast relies on the lookup returning an instance of the class it was asked
                // for.
                SongPageViewModel songPageViewModel = (SongPageViewModel) viewModel;
                // The bundle read through t.a() can be null, which the check below handles.
                BaseBundle bundle = backStackEntry.t.a();
                // A null bundle or a bundle without an "id" string both leave str null. Example: a
                // bundle holding id "42" yields "42"; an empty bundle yields null.
                if (bundle == null || (str = bundle.getString("id")) == null) {
                    // Needed for the case where the bundle is null and getString never ran, so str
                    // is definitely assigned before the next line.
                    str = null;
                }
                // Assigned on every call of i, so a null id overwrites whatever id the ViewModel
                // held before.
                songPageViewModel.id = str;
                // Resetting the back action to its initial value (none: back goes through the
                // navigation manager) on every composition. This happens in every branch.
                songPageViewModel.setOnBackAction(null);
                // Every branch sets MAIN; none chooses another navigation type.
                songPageViewModel.setNavigationType(NavigationType.MAIN);
                // The trailing 0 is the same value every branch passes to its screen function.
                RouteScreens.songPageScreen(songPageViewModel, composer, 0);
                return Unit.INSTANCE;
            // Variants 1 to 5 follow variant 0's sequence without the id step.
            case 1:
                W.o_2 composer2 = (W.o_2) obj3;
                composer2.W(1890788296);
                ViewModelStoreOwner viewModelStoreOwner2 = l2.a_2.a(composer2);
                // This fail-fast check runs in every branch, so a composition without an owner
                // fails on any destination, not just the song page.
                if (viewModelStoreOwner2 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                z8.e_2 scope2 = O4.u_2.C(viewModelStoreOwner2, composer2);
                composer2.W(1729797275);
                // Only the class argument differs from variant 0's lookup; owner, null key, scope
                // and extras are chosen the same way.
                ViewModel viewModel2 = L1.v0_2.d0(LegalPreviewViewModel.class, viewModelStoreOwner2, null, scope2, viewModelStoreOwner2 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner2).getDefaultViewModelCreationExtras() : k2.a_2.b, composer2);
                composer2.p(false);
                composer2.p(false);
                LegalPreviewViewModel legalViewModel = (LegalPreviewViewModel) viewModel2;
                // Unlike variant 0, nothing is copied from the back stack before the back action
                // is cleared.
                legalViewModel.setOnBackAction(null);
                legalViewModel.setNavigationType(NavigationType.MAIN);
                RouteScreens.legalScreen(legalViewModel, composer2, 0);
                return Unit.INSTANCE;
            case 2:
                W.o_2 composer3 = (W.o_2) obj3;
                composer3.W(1890788296);
                ViewModelStoreOwner viewModelStoreOwner3 = l2.a_2.a(composer3);
                if (viewModelStoreOwner3 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                z8.e_2 scope3 = O4.u_2.C(viewModelStoreOwner3, composer3);
                composer3.W(1729797275);
                ViewModel viewModel3 = L1.v0_2.d0(PlaceholderViewModel.class, viewModelStoreOwner3, null, scope3, viewModelStoreOwner3 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner3).getDefaultViewModelCreationExtras() : k2.a_2.b, composer3);
                composer3.p(false);
                composer3.p(false);
                PlaceholderViewModel placeholderViewModel = (PlaceholderViewModel) viewModel3;
                placeholderViewModel.setOnBackAction(null);
                placeholderViewModel.setNavigationType(NavigationType.MAIN);
                // This branch pairs the placeholder ViewModel with the settings screen, not with a
                // screen in RouteScreens.
                SettingsScreens.settingsScreen(placeholderViewModel, composer3, 0);
                return Unit.INSTANCE;
            case 3:
                W.o_2 composer4 = (W.o_2) obj3;
                composer4.W(1890788296);
                ViewModelStoreOwner viewModelStoreOwner4 = l2.a_2.a(composer4);
                if (viewModelStoreOwner4 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                z8.e_2 scope4 = O4.u_2.C(viewModelStoreOwner4, composer4);
                composer4.W(1729797275);
                ViewModel viewModel4 = L1.v0_2.d0(NavigationViewModel.class, viewModelStoreOwner4, null, scope4, viewModelStoreOwner4 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner4).getDefaultViewModelCreationExtras() : k2.a_2.b, composer4);
                composer4.p(false);
                composer4.p(false);
                NavigationViewModel navigationViewModel = (NavigationViewModel) viewModel4;
                navigationViewModel.setOnBackAction(null);
                navigationViewModel.setNavigationType(NavigationType.MAIN);
                RouteScreens.navigationScreen(navigationViewModel, composer4, 0);
                return Unit.INSTANCE;
            case 4:
                W.o_2 composer5 = (W.o_2) obj3;
                composer5.W(1890788296);
                ViewModelStoreOwner viewModelStoreOwner5 = l2.a_2.a(composer5);
                if (viewModelStoreOwner5 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                z8.e_2 scope5 = O4.u_2.C(viewModelStoreOwner5, composer5);
                composer5.W(1729797275);
                ViewModel viewModel5 = L1.v0_2.d0(LoadingViewModel.class, viewModelStoreOwner5, null, scope5, viewModelStoreOwner5 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner5).getDefaultViewModelCreationExtras() : k2.a_2.b, composer5);
                composer5.p(false);
                composer5.p(false);
                LoadingViewModel loadingViewModel = (LoadingViewModel) viewModel5;
                loadingViewModel.setOnBackAction(null);
                loadingViewModel.setNavigationType(NavigationType.MAIN);
                RouteScreens.loadingScreen(loadingViewModel, composer5, 0);
                return Unit.INSTANCE;
            // Variant 5 and the default branch both request FilterViewModel with identical lookup
            // arguments and differ only in the screen they call.
            case 5:
                W.o_2 composer6 = (W.o_2) obj3;
                composer6.W(1890788296);
                ViewModelStoreOwner viewModelStoreOwner6 = l2.a_2.a(composer6);
                if (viewModelStoreOwner6 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                z8.e_2 scope6 = O4.u_2.C(viewModelStoreOwner6, composer6);
                composer6.W(1729797275);
                ViewModel viewModel6 = L1.v0_2.d0(FilterViewModel.class, viewModelStoreOwner6, null, scope6, viewModelStoreOwner6 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner6).getDefaultViewModelCreationExtras() : k2.a_2.b, composer6);
                composer6.p(false);
                composer6.p(false);
                FilterViewModel filterViewModel = (FilterViewModel) viewModel6;
                filterViewModel.setOnBackAction(null);
                filterViewModel.setNavigationType(NavigationType.MAIN);
                // devSettingsScreen here, whereas the default branch passes its FilterViewModel to
                // faqScreen.
                SettingsScreens.devSettingsScreen(filterViewModel, composer6, 0);
                return Unit.INSTANCE;
            // Variant 6 repeats variant 0's id handling, using str2 and SongListViewModel.
            case 6:
                F3.j_2 backStackEntry7 = (F3.j_2) obj2;
                W.o_2 composer7 = (W.o_2) obj3;
                composer7.W(1890788296);
                ViewModelStoreOwner viewModelStoreOwner7 = l2.a_2.a(composer7);
                if (viewModelStoreOwner7 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                z8.e_2 scope7 = O4.u_2.C(viewModelStoreOwner7, composer7);
                composer7.W(1729797275);
                ViewModel viewModel7 = L1.v0_2.d0(SongListViewModel.class, viewModelStoreOwner7, null, scope7, viewModelStoreOwner7 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner7).getDefaultViewModelCreationExtras() : k2.a_2.b, composer7);
                composer7.p(false);
                composer7.p(false);
                SongListViewModel historyViewModel = (SongListViewModel) viewModel7;
                BaseBundle bundle2 = backStackEntry7.t.a();
                // Same rule as variant 0: no bundle or no "id" entry gives null, which is then
                // stored on the ViewModel.
                if (bundle2 == null || (str2 = bundle2.getString("id")) == null) {
                    str2 = null;
                }
                historyViewModel.id = str2;
                historyViewModel.setOnBackAction(null);
                historyViewModel.setNavigationType(NavigationType.MAIN);
                // The SongListViewModel goes to artistsScreen even though the constant for this
                // variant is HISTORY.
                RouteScreens.artistsScreen(historyViewModel, composer7, 0);
                return Unit.INSTANCE;
            // Variants 7 to 12 read nothing from the back stack; they differ only in ViewModel
            // class and screen function.
            case 7:
                W.o_2 composer8 = (W.o_2) obj3;
                composer8.W(1890788296);
                ViewModelStoreOwner viewModelStoreOwner8 = l2.a_2.a(composer8);
                if (viewModelStoreOwner8 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                z8.e_2 scope8 = O4.u_2.C(viewModelStoreOwner8, composer8);
                composer8.W(1729797275);
                ViewModel viewModel8 = L1.v0_2.d0(LegalIndexViewModel.class, viewModelStoreOwner8, null, scope8, viewModelStoreOwner8 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner8).getDefaultViewModelCreationExtras() : k2.a_2.b, composer8);
                composer8.p(false);
                composer8.p(false);
                LegalIndexViewModel licenseViewModel = (LegalIndexViewModel) viewModel8;
                licenseViewModel.setOnBackAction(null);
                licenseViewModel.setNavigationType(NavigationType.MAIN);
                SettingsScreens.aboutScreen(licenseViewModel, composer8, 0);
                return Unit.INSTANCE;
            case 8:
                W.o_2 composer9 = (W.o_2) obj3;
                composer9.W(1890788296);
                ViewModelStoreOwner viewModelStoreOwner9 = l2.a_2.a(composer9);
                if (viewModelStoreOwner9 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                z8.e_2 scope9 = O4.u_2.C(viewModelStoreOwner9, composer9);
                composer9.W(1729797275);
                // StoreSubscriptionViewModel is requested here and handed to SubscriptionScreens,
                // the only branch that calls into that class.
                ViewModel viewModel9 = L1.v0_2.d0(StoreSubscriptionViewModel.class, viewModelStoreOwner9, null, scope9, viewModelStoreOwner9 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner9).getDefaultViewModelCreationExtras() : k2.a_2.b, composer9);
                composer9.p(false);
                composer9.p(false);
                StoreSubscriptionViewModel authViewModel = (StoreSubscriptionViewModel) viewModel9;
                authViewModel.setOnBackAction(null);
                authViewModel.setNavigationType(NavigationType.MAIN);
                SubscriptionScreens.authScreen(authViewModel, composer9, 0);
                return Unit.INSTANCE;
            case 9:
                W.o_2 composer10 = (W.o_2) obj3;
                composer10.W(1890788296);
                ViewModelStoreOwner viewModelStoreOwner10 = l2.a_2.a(composer10);
                if (viewModelStoreOwner10 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                z8.e_2 scope10 = O4.u_2.C(viewModelStoreOwner10, composer10);
                composer10.W(1729797275);
                // Variants 9, 10 and 12 all call into AccountScreens, each with its own ViewModel
                // class.
                ViewModel viewModel10 = L1.v0_2.d0(LoginViewModel.class, viewModelStoreOwner10, null, scope10, viewModelStoreOwner10 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner10).getDefaultViewModelCreationExtras() : k2.a_2.b, composer10);
                composer10.p(false);
                composer10.p(false);
                LoginViewModel loginViewModel = (LoginViewModel) viewModel10;
                loginViewModel.setOnBackAction(null);
                loginViewModel.setNavigationType(NavigationType.MAIN);
                AccountScreens.loginScreen(loginViewModel, composer10, 0);
                return Unit.INSTANCE;
            case 10:
                W.o_2 composer11 = (W.o_2) obj3;
                composer11.W(1890788296);
                ViewModelStoreOwner viewModelStoreOwner11 = l2.a_2.a(composer11);
                if (viewModelStoreOwner11 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                z8.e_2 scope11 = O4.u_2.C(viewModelStoreOwner11, composer11);
                composer11.W(1729797275);
                ViewModel viewModel11 = L1.v0_2.d0(LoginViewModel2.class, viewModelStoreOwner11, null, scope11, viewModelStoreOwner11 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner11).getDefaultViewModelCreationExtras() : k2.a_2.b, composer11);
                composer11.p(false);
                composer11.p(false);
                LoginViewModel2 loginViewModel2 = (LoginViewModel2) viewModel11;
                loginViewModel2.setOnBackAction(null);
                loginViewModel2.setNavigationType(NavigationType.MAIN);
                AccountScreens.secondLoginScreen(loginViewModel2, composer11, 0);
                return Unit.INSTANCE;
            case 11:
                W.o_2 composer12 = (W.o_2) obj3;
                composer12.W(1890788296);
                ViewModelStoreOwner viewModelStoreOwner12 = l2.a_2.a(composer12);
                if (viewModelStoreOwner12 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                z8.e_2 scope12 = O4.u_2.C(viewModelStoreOwner12, composer12);
                composer12.W(1729797275);
                // TvLoginViewModel is requested only in this branch.
                ViewModel viewModel12 = L1.v0_2.d0(TvLoginViewModel.class, viewModelStoreOwner12, null, scope12, viewModelStoreOwner12 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner12).getDefaultViewModelCreationExtras() : k2.a_2.b, composer12);
                composer12.p(false);
                composer12.p(false);
                TvLoginViewModel tvLoginViewModel = (TvLoginViewModel) viewModel12;
                tvLoginViewModel.setOnBackAction(null);
                tvLoginViewModel.setNavigationType(NavigationType.MAIN);
                TvLoginScreens.tvLoginScreen(tvLoginViewModel, composer12, 0);
                return Unit.INSTANCE;
            case 12:
                W.o_2 composer13 = (W.o_2) obj3;
                composer13.W(1890788296);
                ViewModelStoreOwner viewModelStoreOwner13 = l2.a_2.a(composer13);
                if (viewModelStoreOwner13 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                z8.e_2 scope13 = O4.u_2.C(viewModelStoreOwner13, composer13);
                composer13.W(1729797275);
                ViewModel viewModel13 = L1.v0_2.d0(AccountSettingsViewModel.class, viewModelStoreOwner13, null, scope13, viewModelStoreOwner13 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner13).getDefaultViewModelCreationExtras() : k2.a_2.b, composer13);
                composer13.p(false);
                composer13.p(false);
                AccountSettingsViewModel accountSettingsViewModel = (AccountSettingsViewModel) viewModel13;
                accountSettingsViewModel.setOnBackAction(null);
                accountSettingsViewModel.setNavigationType(NavigationType.MAIN);
                AccountScreens.accountSettingsScreen(accountSettingsViewModel, composer13, 0);
                return Unit.INSTANCE;
            // The lookup below uses the same class and arguments as variant 5's.
            default:
                W.o_2 composer14 = (W.o_2) obj3;
                composer14.W(1890788296);
                ViewModelStoreOwner viewModelStoreOwner14 = l2.a_2.a(composer14);
                if (viewModelStoreOwner14 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                z8.e_2 scope14 = O4.u_2.C(viewModelStoreOwner14, composer14);
                composer14.W(1729797275);
                ViewModel viewModel14 = L1.v0_2.d0(FilterViewModel.class, viewModelStoreOwner14, null, scope14, viewModelStoreOwner14 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner14).getDefaultViewModelCreationExtras() : k2.a_2.b, composer14);
                composer14.p(false);
                composer14.p(false);
                // Named contentViewModel here, but it is the FilterViewModel class, the same class
                // variant 5 requests.
                FilterViewModel contentViewModel = (FilterViewModel) viewModel14;
                contentViewModel.setOnBackAction(null);
                contentViewModel.setNavigationType(NavigationType.MAIN);
                // faqScreen is reachable only through this default branch.
                SettingsScreens.faqScreen(contentViewModel, composer14, 0);
                return Unit.INSTANCE;
        }
    }
}
