/*
 * Lists the outcomes an attempt to queue a song can report.
 */
package com.valmeria.karaoke.mobile.ui.viewmodel.details

enum class AddSongToQueueResult {
    ADDED,
    TRIAL_EXPIRED,
    TRIAL_FULL,
    DELETE_PLAYING_REQUEST,
    ERROR,
}
