package com.valmeria.karaoke.mobile.ui.navigation

import java.net.URLEncoder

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

    /**
     * Routes to the catalogue's collections, built on the songs and artists pages ("songs/<id>",
     * "artists/<id>"). Ids and titles are URL-encoded; a title goes in the "title" argument.
     */
    companion object {
        /** An artist's songs, titled with the artist's name. */
        fun getArtistKiidsRoute(artistId: String, artistName: String?): String =
            titled("${SONGS.value}/${encode(artistId)}", artistName)

        /** The songs of party mixes (ids joined with commas), with the flags the playlist is opened with. */
        fun partyMixPlaylistDetails(partyMixIds: String, artists: Boolean, parties: Boolean): String =
            "${SONGS.value}/${encode(partyMixIds)}?artists=$artists&parties=$parties"

        /** A genre's songs (type "song") or its artists (type "artist"), titled with the genre's name. */
        fun getGenreDetailKiidsRoute(id: String, type: String, title: String): String =
            titled("${(if (type == "artist") ARTISTS else SONGS).value}/${encode(id)}", title)

        /** The songs in a language. */
        fun getLanguageDetailRoute(id: String): String = "${SONGS.value}/${encode(id)}"

        private fun titled(route: String, title: String?): String =
            if (title != null) "$route?title=${encode(title)}" else route

        private fun encode(text: String): String = URLEncoder.encode(text, "utf-8")
    }
}
