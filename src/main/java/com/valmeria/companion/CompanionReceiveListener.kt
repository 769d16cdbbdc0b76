/*
 * Callback contract for commands that arrive from a companion connection. It covers seeking,
 * selecting a song, and changing the song queue by adding, removing, moving or clearing songs,
 * plus connection changes.
 */
package com.valmeria.companion

interface CompanionReceiveListener {
    fun onCommandReceived(info: String)
    fun onSeek(time: Long)
    fun onSelectSong(songId: String, index: Int, scoreSong: Boolean)
    /**
     * playlistId, artistId and length are nullable, so a caller may leave them out.
     */
    fun onAddSongs(
        songIds: Array<String>,
        playlistId: String?,
        artistId: String?,
        index: Int,
        playNow: Boolean,
        resetQueue: Boolean,
        replaceOldestSongs: Boolean,
        scoreSong: Boolean,
        length: Int?
    )

    fun onRemoveSong(songId: String, index: Int)
    fun onMoveSong(songId: String, fromIndex: Int, toIndex: Int)
    fun onClearQueue()
    fun onConnectionChanged()
}
