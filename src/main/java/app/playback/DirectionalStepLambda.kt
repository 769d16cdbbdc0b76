/*
 * Wraps the controller's step call in two suspend lambdas, one for each Direction, so each can run
 * as a parameterless suspending action.
 */
package app.playback

object DirectionalStepLambda {
    class StepBackward(private val state: PlaybackController) : suspend () -> Unit {
        override suspend fun invoke() {
            state.step(Direction.BACKWARD)
        }
    }

    class StepForward(private val state: PlaybackController) : suspend () -> Unit {
        override suspend fun invoke() {
            state.step(Direction.FORWARD)
        }
    }
}
