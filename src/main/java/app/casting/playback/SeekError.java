/*
 * Reports a failed seek to the player through notifyError, with the caught exception's message
 * appended. invoke builds a fresh copy through j that carries player and error, and runs m on it
 * with Unit.
 */
package app.casting.playback;

import L1.v0_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class SeekError extends f9.i implements Function2 {
    public final DlnaCastingPlayer player;
    public final Exception error;

    public SeekError(DlnaCastingPlayer player, Exception exception, Continuation continuation) {
        super(2, continuation);
        this.player = player;
        this.error = exception;
    }

    @Override
    public final Object m(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        v0_2.V(obj);
        // A message "timeout" yields "Error seeking: timeout", and a null message becomes "null"
        // through string concatenation. Position and seekTarget are not touched.
        this.player.notifyError("Error seeking: " + this.error.getMessage());
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SeekError) j((Continuation) continuation, coroutineScope)).m(Unit.INSTANCE);
    }

    @Override
    public final Continuation j(Continuation continuation, Object obj) {
        return new SeekError(this.player, this.error, continuation);
    }
}
