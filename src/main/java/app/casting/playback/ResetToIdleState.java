/*
 * Returns a player to IDLE and drops everything tied to the last media: media info, position,
 * duration and any pending seek target. invoke copies the block through j and runs m with Unit.
 */
package app.casting.playback;

import L1.v0_2;

import com.valmeria.casting.main.CastingPlayerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResetToIdleState extends f9.i implements Function2 {
    public final DlnaCastingPlayer player;

    public ResetToIdleState(DlnaCastingPlayer player, d9.c_2 continuation) {
        super(2, continuation);
        this.player = player;
    }

    @Override
    public final Object m(Object obj) {
        e9.a_2 suspended = e9.a_2.COROUTINE_SUSPENDED;
        v0_2.V(obj);
        DlnaCastingPlayer player = this.player;
        player.updateState(CastingPlayerState.IDLE);
        // These fields are cleared after updateState, so they still hold their old values while
        // updateState runs.
        player.mediaInfo = null;
        player.position = 0L;
        player.duration = 0L;
        player.seekTarget = null;
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResetToIdleState) j((d9.c_2) continuation, coroutineScope)).m(Unit.INSTANCE);
    }

    @Override
    public final d9.c_2 j(d9.c_2 continuation, Object obj) {
        return new ResetToIdleState(this.player, continuation);
    }
}
