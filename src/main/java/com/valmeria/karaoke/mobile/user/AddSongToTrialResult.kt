/*
 * Six outcomes for adding a song to a trial: SUCCESS or five others.
 */
package com.valmeria.karaoke.mobile.user

enum class AddSongToTrialResult {
    SUCCESS,
    SUBSCRIBED,
    ALREADY_IN_TRIAL,
    EXPIRED,
    ALREADY_FULL,
    ERROR
}
