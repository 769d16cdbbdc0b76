/*
 * Builds fourteen c_2 values once, in the static initializer that the JVM runs when it first
 * initialises the class, and exposes them as public static final fields that callers read
 * directly. Each field is tied to one NavDestinationContent constant by its assignment in the
 * initializer, not by its own name, so look there to find a field's destination. The class is
 * abstract and declares no instance members, so it only holds these statics, and nothing here can
 * reassign a field after initialisation.
 */
package app.ui.navigation;

import e0.c_2;

/**
 * Holds one prebuilt c_2 wrapper per navigation destination, so each destination's content object
 * is created once when the class loads and then shared.
 */
public abstract class RouteContents {
    /**
     * These can be read from any thread once the class is initialised, because the JVM finishes
     * the static block before any other thread can see these final fields.
     */
    public static final c_2 songs;
    public static final c_2 artists;
    public static final c_2 about;
    public static final c_2 subscription;
    public static final c_2 login;
    public static final c_2 signUp;
    public static final c_2 manageAccount;
    public static final c_2 accountAndSettings;
    public static final c_2 faq;
    public static final c_2 contactUs;
    public static final c_2 settings;
    public static final c_2 signUpAdvantage;
    public static final c_2 signUpCommunication;
    public static final c_2 devSettings;

    static {
        // Every wrapper pairs a fixed integer key with one NavDestinationContent singleton and
        // passes false as the third argument. Each key differs from the others, so keep new keys
        // distinct.
        NavDestinationContent navDestinationContent = NavDestinationContent.SONG_PAGE;
        songs = new c_2(1242149981, navDestinationContent, false);
        NavDestinationContent navDestinationContent2 = NavDestinationContent.HISTORY;
        // The constant decides what the field carries, not the field's name: artists holds
        // HISTORY.
        artists = new c_2(-414958276, navDestinationContent2, false);
        NavDestinationContent navDestinationContent3 = NavDestinationContent.LICENSE;
        about = new c_2(-2072066533, navDestinationContent3, false);
        NavDestinationContent navDestinationContent4 = NavDestinationContent.AUTH;
        // In the same way, subscription holds AUTH; further down, manageAccount holds TV_LOGIN and
        // faq holds CONTENT.
        subscription = new c_2(565792506, navDestinationContent4, false);
        NavDestinationContent navDestinationContent5 = NavDestinationContent.LOGIN;
        login = new c_2(-1091315751, navDestinationContent5, false);
        NavDestinationContent navDestinationContent6 = NavDestinationContent.SECOND_LOGIN;
        signUp = new c_2(1546543288, navDestinationContent6, false);
        NavDestinationContent navDestinationContent7 = NavDestinationContent.TV_LOGIN;
        manageAccount = new c_2(-110564969, navDestinationContent7, false);
        NavDestinationContent navDestinationContent8 = NavDestinationContent.ACCOUNT_SETTINGS;
        accountAndSettings = new c_2(-1767673226, navDestinationContent8, false);
        NavDestinationContent navDestinationContent9 = NavDestinationContent.CONTENT;
        faq = new c_2(1858478346, navDestinationContent9, false);
        NavDestinationContent navDestinationContent10 = NavDestinationContent.LEGAL;
        contactUs = new c_2(201370089, navDestinationContent10, false);
        NavDestinationContent navDestinationContent11 = NavDestinationContent.PLACEHOLDER;
        settings = new c_2(-1455738168, navDestinationContent11, false);
        NavDestinationContent navDestinationContent12 = NavDestinationContent.NAVIGATION;
        signUpAdvantage = new c_2(1182120871, navDestinationContent12, false);
        NavDestinationContent navDestinationContent13 = NavDestinationContent.LOADING;
        signUpCommunication = new c_2(-474987386, navDestinationContent13, false);
        // The field order here differs from the variant numbering in NavDestinationContent.
        // Matching is by constant name, not by position.
        NavDestinationContent navDestinationContent14 = NavDestinationContent.FILTER;
        // A new destination needs both a new final field and an assignment in this block, because
        // Java rejects a static final field that is left unassigned here.
        devSettings = new c_2(-2132095643, navDestinationContent14, false);
    }
}
