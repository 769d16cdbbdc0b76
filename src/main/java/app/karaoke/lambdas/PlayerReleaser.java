/*
 * When invoked, reads the current ExoPlayer from the manager's backgroundFlow.playerState, cast to
 * Ia.d0_2 to call getValue, and calls b() on it through an s2.e_2 cast. The incoming Fa.A_2
 * argument is dropped, and j builds a fresh instance that holds only the manager.
 */
package app.karaoke.lambdas;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerReleaser extends f9.i implements Function2 {
    public final /* synthetic */ PlayerProgressManager onInitialize;

    public PlayerReleaser(PlayerProgressManager playerProgressManager, d9.c_2 continuation) {
        super(2, continuation);
        this.onInitialize = playerProgressManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayerReleaser) j((d9.c_2) obj2, (Fa.A_2) obj)).m(Unit.INSTANCE);
    }

    @Override
    public final d9.c_2 j(d9.c_2 continuation, Object obj) {
        return new PlayerReleaser(this.onInitialize, continuation);
    }

    @Override
    public final Object m(Object obj) {
        e9.a_2 coroutineSingletons = e9.a_2.COROUTINE_SUSPENDED;
        L1.v0_2.V(obj);
        ((s2.e_2) ((ExoPlayer) ((Ia.d0_2) this.onInitialize.backgroundFlow.playerState).getValue())).b();
        return Unit.INSTANCE;
    }
}
