/*
 * Each playlist property carries its string key in dataName, such as "artistId".
 */
package com.valmeria.companion.model

enum class PlaylistDataProperties(val dataName: String) {
    PARTY_MIX_ID("partyMixId"),
    ARTIST_ID("artistId"),
    LENGTH("length"),
}
