package app.ui.navigation;

import e0.c_2;

/**
 * Holds one prebuilt c_2 wrapper per navigation destination, so each destination's content object
 * is created once when the class loads and then shared.
 */
public abstract class NavContentLambdas {
    public static final c_2 songPage;
    public static final c_2 history;
    public static final c_2 license;
    public static final c_2 auth;
    public static final c_2 login;
    public static final c_2 secondLogin;
    public static final c_2 tvLogin;
    public static final c_2 accountSettings;
    public static final c_2 content;
    public static final c_2 legal;
    public static final c_2 placeholder;
    public static final c_2 navigation;
    public static final c_2 loading;
    public static final c_2 filter;

    static {
        // Every wrapper pairs a fixed integer key with one NavDestinationContent singleton and
        // passes false as the third argument. Each key differs from the others, so keep new keys
        // distinct.
        NavDestinationContent navDestinationContent = NavDestinationContent.SONG_PAGE;
        songPage = new c_2(1242149981, navDestinationContent, false);
        NavDestinationContent navDestinationContent2 = NavDestinationContent.HISTORY;
        history = new c_2(-414958276, navDestinationContent2, false);
        NavDestinationContent navDestinationContent3 = NavDestinationContent.LICENSE;
        license = new c_2(-2072066533, navDestinationContent3, false);
        NavDestinationContent navDestinationContent4 = NavDestinationContent.AUTH;
        auth = new c_2(565792506, navDestinationContent4, false);
        NavDestinationContent navDestinationContent5 = NavDestinationContent.LOGIN;
        login = new c_2(-1091315751, navDestinationContent5, false);
        NavDestinationContent navDestinationContent6 = NavDestinationContent.SECOND_LOGIN;
        secondLogin = new c_2(1546543288, navDestinationContent6, false);
        NavDestinationContent navDestinationContent7 = NavDestinationContent.TV_LOGIN;
        tvLogin = new c_2(-110564969, navDestinationContent7, false);
        NavDestinationContent navDestinationContent8 = NavDestinationContent.ACCOUNT_SETTINGS;
        accountSettings = new c_2(-1767673226, navDestinationContent8, false);
        NavDestinationContent navDestinationContent9 = NavDestinationContent.CONTENT;
        content = new c_2(1858478346, navDestinationContent9, false);
        NavDestinationContent navDestinationContent10 = NavDestinationContent.LEGAL;
        legal = new c_2(201370089, navDestinationContent10, false);
        NavDestinationContent navDestinationContent11 = NavDestinationContent.PLACEHOLDER;
        placeholder = new c_2(-1455738168, navDestinationContent11, false);
        NavDestinationContent navDestinationContent12 = NavDestinationContent.NAVIGATION;
        navigation = new c_2(1182120871, navDestinationContent12, false);
        NavDestinationContent navDestinationContent13 = NavDestinationContent.LOADING;
        loading = new c_2(-474987386, navDestinationContent13, false);
        // The field order here differs from the variant numbering in NavDestinationContent.
        // Matching is by constant name, not by position.
        NavDestinationContent navDestinationContent14 = NavDestinationContent.FILTER;
        filter = new c_2(-2132095643, navDestinationContent14, false);
    }
}
