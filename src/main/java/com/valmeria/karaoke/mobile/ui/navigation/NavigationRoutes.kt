package com.valmeria.karaoke.mobile.ui.navigation

/**
 * Each value is a route string used by navigation, and the strings must stay unique. SONG_DETAILS
 * maps to "song_detail", without an s.
 */
enum class NavigationRoutes(val value : String) {
    TABS("tabs"),
    SONG_DETAILS("song_detail"),
    SONGS("songs"),
    ARTISTS("artists"),
    ABOUT("about"),
    SUBSCRIPTION("subscription"),
    LOGIN("login"),
    ACCOUNT_AND_SETTINGS("account_and_settings"),
    MANAGE_ACCOUNT("manage_account"),
    FAQ("faq"),
    CONTACT_US("contact_us"),
    SETTINGS("settings"),
    DEV_SETTINGS("dev_settings"),
    SIGN_UP("sign_up"),
    SIGN_UP_ADVANTAGE("sign_up_advantage"),
    SIGN_UP_COMMUNICATION("sign_up_communication"),
    PRODUCTION_REGISTRATION("production_registration"),
    PRODUCTION_REGISTRATION_FORM("production_registration_form"),
    PRODUCTION_REGISTRATION_INFO("production_registration_info"),
    PRODUCTION_REGISTRATION_TERMS("production_registration_terms"),
    PRODUCTION_REGISTRATION_SUCCESS("production_registration_success"),
    ;

    companion object
}
