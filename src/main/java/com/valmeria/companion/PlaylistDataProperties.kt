/*
 * Three playlist property keys, each paired with a camelCase string, such as PARTY_MIX_ID with
 * "partyMixId".
 */
package com.valmeria.companion

enum class PlaylistDataProperties(val dataName: String) {
    PARTY_MIX_ID("partyMixId"),
    ARTIST_ID("artistId"),
    LENGTH("length")
}
