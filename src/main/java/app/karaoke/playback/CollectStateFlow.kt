package app.karaoke.playback

public class CollectStateFlow(public val session: BasePlayerController) {
    // Collecting a state flow never completes
    public suspend fun invokeSuspend(): Nothing {
        // Every current-song emission is handed to the update action for the whole lifetime of the
        // caller's coroutine.
        this.session.songQueue.getCurrentSongReadOnly().collect(UpdateAction(this.session, 10))
    }
}
