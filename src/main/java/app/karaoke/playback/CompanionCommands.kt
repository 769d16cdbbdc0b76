/*
 * Each command maps to exactly one call on the given BasePlayerController. Pause, play, skip,
 * previous and seek are tagged with ActionOwner.COMPANION, and status only asks the controller to
 * sync its state. None of these functions keeps any state of its own.
 */
package app.karaoke.playback

import com.valmeria.shared.logs.segment.ActionOwner

// The companion's playback commands. CompanionListener runs each in its own coroutine on the
// controller's scope, and each acts for the companion as its action owner.

/** "paused" */
internal suspend fun pausedCoroutine(queue: BasePlayerController) {
    queue.pause(ActionOwner.COMPANION)
}

/** "resumed" */
internal suspend fun resumedCoroutine(queue: BasePlayerController) {
    queue.play(ActionOwner.COMPANION)
}

/** "skip" */
internal suspend fun skipCoroutine(queue: BasePlayerController) {
    queue.skip(ActionOwner.COMPANION)
}

/** "previous" */
internal suspend fun previousCoroutine(queue: BasePlayerController) {
    queue.skipPrevious(ActionOwner.COMPANION)
}

/** "status": sends the companion the player's current state. */
internal suspend fun statusCoroutine(queue: BasePlayerController) {
    queue.syncPlayerInfo()
}

/**
 * "seek": positionMs is passed through unchanged. No range check happens here, so a negative or
 * overlong position reaches seekTo exactly as it was sent.
 */
internal suspend fun seekCoroutine(queue: BasePlayerController, positionMs: Long) {
    queue.seekTo(positionMs, ActionOwner.COMPANION)
}
