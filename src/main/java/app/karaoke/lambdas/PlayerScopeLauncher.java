/*
 * Given a Fa.A_2 value, hands two new coroutine bodies to Fa.D_2.s with it: an ObserveStartLambda
 * and then an ObserveStopLambda, both bound to the same PlayerProgressManager. j stores the
 * incoming value in the BackgroundProcessor field of a fresh instance, and m reads it back as the
 * scope.
 */
package app.karaoke.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerScopeLauncher extends f9.i implements Function2 {
    /**
     * Set only in j, from the argument that invoke has already cast to Fa.A_2.
     */
    public /* synthetic */ Object BackgroundProcessor;
    public final /* synthetic */ PlayerProgressManager onInitialize;

    public PlayerScopeLauncher(PlayerProgressManager playerProgressManager, d9.c_2 continuation) {
        super(2, continuation);
        this.onInitialize = playerProgressManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayerScopeLauncher) j((d9.c_2) obj2, (Fa.A_2) obj)).m(Unit.INSTANCE);
    }

    @Override
    public final d9.c_2 j(d9.c_2 continuation, Object obj) {
        PlayerScopeLauncher playerScopeLauncher = new PlayerScopeLauncher(this.onInitialize, continuation);
        playerScopeLauncher.BackgroundProcessor = obj;
        return playerScopeLauncher;
    }

    @Override
    public final Object m(Object obj) {
        e9.a_2 coroutineSingletons = e9.a_2.COROUTINE_SUSPENDED;
        L1.v0_2.V(obj);
        Fa.A_2 BackgroundProcessor = (Fa.A_2) this.BackgroundProcessor;
        PlayerProgressManager playerProgressManager = this.onInitialize;
        // Both calls get null and 3 as their other arguments and the same manager, in
        // start-then-stop order.
        Fa.D_2.s(BackgroundProcessor, null, new ObserveStartLambda(playerProgressManager, null), 3);
        Fa.D_2.s(BackgroundProcessor, null, new ObserveStopLambda(playerProgressManager, null), 3);
        return Unit.INSTANCE;
    }
}
