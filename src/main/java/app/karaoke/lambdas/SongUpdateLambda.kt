/*
 * Asks owner.checkFavorite about the response's song, then writes isFavorite into
 * owner.loadingFlag. When the response has audio, it also pushes that audio's videoBackground into
 * currentSongState. Branch 0 starts the check and branch 1 takes its result from the resume value;
 * both then run the shared update code.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.karaoke.lambdas

import app.login.FavoriteStatus
import app.karaoke.playback.QueueItem
import app.util.ResultUtils
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class SongUpdateLambda(
    private val owner: PlayerViewModel,
    private val response: QueueItem?,
    cont: Continuation<Any?>?
) : SuspendLambda(2, cont), Function2<Any?, Any?, Any?> {

    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val status: Any?
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                // songId is null when response or its song is null, and it is passed to
                // checkFavorite as is.
                val songId = response?.song?.id
                label = 1
                status = owner.checkFavorite(songId, this)
                if (status === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                ResultUtils.throwOnFailure(result)
                // After a suspension the status arrives as the resume value, because the local set
                // in branch 0 does not survive the return.
                status = result.getOrNull()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        val isFav = (status as FavoriteStatus).isFavorite
        owner.loadingFlag.value = isFav
        // With no audio, currentSongState is left alone, while loadingFlag has already been
        // updated.
        response?.audio?.let { audio ->
            owner.currentSongState.update(audio.videoBackground)
        }
        return Unit
    }

    /**
     * response is copied into the new instance, so each run reads the same queue item it was built
     * with.
     */
    override fun create(value: Any?, cont: Continuation<*>): Continuation<Unit> =
        SongUpdateLambda(owner, response, cont as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SongUpdateLambda).invokeSuspend(Result.success(Unit))
}
