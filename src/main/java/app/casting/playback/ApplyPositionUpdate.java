/*
 * Applies a polled PositionInfo's duration to a DlnaCastingPlayer, then reports the player's
 * current state to its listener if one is set. invoke builds a fresh copy through j with the given
 * continuation and runs m on it with Unit.
 */
package app.casting.playback;

import L1.v0_2;

import app.dlna.PositionInfo;

import listener.CastingDeviceListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ApplyPositionUpdate extends f9.i implements Function2 {
    public final DlnaCastingPlayer player;
    public final PositionInfo update;

    public ApplyPositionUpdate(DlnaCastingPlayer player, PositionInfo update,
            d9.c_2 continuation) {
        super(2, continuation);
        this.player = player;
        this.update = update;
    }

    @Override
    public final Object m(Object result) {
        e9.a_2 suspended = e9.a_2.COROUTINE_SUSPENDED;
        v0_2.V(result);

        // Only the duration is taken from the update, scaled by 1000, so 90 becomes 90000;
        // position and state are left as they were.
        this.player.duration = this.update.duration * 1000;

        CastingDeviceListener listener = this.player.listener;
        // With no listener, m ends with null instead of Unit and reports nothing.
        if (listener == null) {
            return null;
        }
        listener.onStateChanged(this.player.state);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ApplyPositionUpdate) j((d9.c_2) continuation, coroutineScope)).m(Unit.INSTANCE);
    }

    @Override
    public final d9.c_2 j(d9.c_2 continuation, Object obj) {
        return new ApplyPositionUpdate(this.player, this.update, continuation);
    }
}
