/*
 * Pairs each deep-link kind with its link name string, for example SongDetails with "song" and
 * SongsGenre with "genres".
 */
package com.valmeria.karaoke.mobile.deeplink

class DeepLinkManager {

    enum class DeepLinkType(val linkName: String) {
        Subscription("subscription"),
        SongDetails("song"),
        ArtistSongs("artist"),
        PartyMix("party_mix"),
        SongsGenre("genres"),
        Era("eras"),
        Language("languages"),
        ArtistsGenre("artists"),
        Account("account"),
        SignUp("sign_up"),
        Login("login")
    }
}
