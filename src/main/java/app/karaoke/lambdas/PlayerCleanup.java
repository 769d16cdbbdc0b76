/*
 * Calls updateProgress on its PlayerProgressManager each time it is invoked; the Unit argument is
 * ignored, and j builds a fresh instance bound only to the new continuation.
 */
package app.karaoke.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerCleanup extends f9.i implements Function2 {
    /**
     * Despite the name, holds the PlayerProgressManager passed to the constructor; j hands it on
     * to every copy.
     */
    public final /* synthetic */ PlayerProgressManager onInitialize;

    public PlayerCleanup(PlayerProgressManager playerProgressManager, d9.c_2 continuation) {
        super(2, continuation);
        this.onInitialize = playerProgressManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayerCleanup) j((d9.c_2) obj2, (Unit) obj)).m(Unit.INSTANCE);
    }

    @Override
    public final d9.c_2 j(d9.c_2 continuation, Object obj) {
        return new PlayerCleanup(this.onInitialize, continuation);
    }

    @Override
    public final Object m(Object obj) {
        e9.a_2 coroutineSingletons = e9.a_2.COROUTINE_SUSPENDED;
        L1.v0_2.V(obj);
        this.onInitialize.updateProgress();
        return Unit.INSTANCE;
    }
}
