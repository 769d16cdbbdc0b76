/*
 * Reads the current ExoPlayer from the manager's backgroundFlow.playerState and, when D() on it
 * through a B2.N_2 cast returns false, calls d() on it through an s2.e_2 cast. The Fa.A_2 argument
 * is ignored, and j builds a fresh instance with the same manager.
 */
package app.karaoke.lambdas;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerResumeIfPaused extends f9.i implements Function2 {
    public final /* synthetic */ PlayerProgressManager onInitialize;

    public PlayerResumeIfPaused(PlayerProgressManager playerProgressManager, d9.c_2 continuation) {
        super(2, continuation);
        this.onInitialize = playerProgressManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayerResumeIfPaused) j((d9.c_2) obj2, (Fa.A_2) obj)).m(Unit.INSTANCE);
    }

    @Override
    public final d9.c_2 j(d9.c_2 continuation, Object obj) {
        return new PlayerResumeIfPaused(this.onInitialize, continuation);
    }

    @Override
    public final Object m(Object obj) {
        e9.a_2 coroutineSingletons = e9.a_2.COROUTINE_SUSPENDED;
        L1.v0_2.V(obj);
        PlayerProgressManager playerProgressManager = this.onInitialize;
        // The check and the call each read playerState separately; when D() returns true, m does
        // nothing more than return Unit.
        if (!((B2.N_2) ((ExoPlayer) ((Ia.d0_2) playerProgressManager.backgroundFlow.playerState).getValue())).D()) {
            ((s2.e_2) ((ExoPlayer) ((Ia.d0_2) playerProgressManager.backgroundFlow.playerState).getValue())).d();
        }
        return Unit.INSTANCE;
    }
}
