/*
 * Sets a player's state to UNKNOWN and changes nothing else. invoke copies the block through j
 * with the given continuation and runs m on the copy with Unit.
 */
package app.casting.playback;

import L1.v0_2;

import com.valmeria.casting.main.CastingPlayerState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class ResetToUnknownState extends f9.i implements Function2 {
    public final DlnaCastingPlayer player;

    public ResetToUnknownState(DlnaCastingPlayer player, Continuation continuation) {
        super(2, continuation);
        this.player = player;
    }

    @Override
    public final Object m(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        v0_2.V(obj);
        // Unlike ResetToIdleState, this keeps media info, position, duration and the seek target,
        // and it cancels no timer.
        this.player.updateState(CastingPlayerState.UNKNOWN);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResetToUnknownState) j((Continuation) continuation, coroutineScope)).m(Unit.INSTANCE);
    }

    @Override
    public final Continuation j(Continuation continuation, Object obj) {
        return new ResetToUnknownState(this.player, continuation);
    }
}
