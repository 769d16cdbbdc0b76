/*
 * Pushes the player's current state to its listener without changing any player field. invoke
 * builds a fresh copy through j with the given continuation and runs m on it with Unit.
 */
package app.casting.playback;

import L1.v0_2;

import listener.CastingDeviceListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotifyStateChanged extends f9.i implements Function2 {
    public final DlnaCastingPlayer player;

    public NotifyStateChanged(DlnaCastingPlayer player, d9.c_2 continuation) {
        super(2, continuation);
        this.player = player;
    }

    @Override
    public final Object m(Object obj) {
        e9.a_2 suspended = e9.a_2.COROUTINE_SUSPENDED;
        v0_2.V(obj);
        CastingDeviceListener listener = this.player.listener;
        // With no listener set, m returns null rather than Unit and nothing is reported.
        if (listener == null) {
            return null;
        }
        // The state is read when m runs, not when the block was built.
        listener.onStateChanged(this.player.state);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((NotifyStateChanged) j((d9.c_2) continuation, coroutineScope)).m(Unit.INSTANCE);
    }

    @Override
    public final d9.c_2 j(d9.c_2 continuation, Object obj) {
        return new NotifyStateChanged(this.player, continuation);
    }
}
