/*
 * Given a Fa.A_2 value as the scope, hands seven coroutine bodies to Fa.D_2.s, all bound to the
 * same PlayerViewModel: availability, service start, player init, track, queue, device and player
 * state collectors, in that order. j stores the scope argument in a fresh instance, and m reads it
 * back.
 */
package app.karaoke.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerStartupCollectors extends f9.i implements Function2 {
    /**
     * Set only in j, from the argument that invoke has already cast to Fa.A_2.
     */
    public /* synthetic */ Object scope;
    public final /* synthetic */ PlayerViewModel viewModel;

    public PlayerStartupCollectors(PlayerViewModel viewModel, d9.c_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayerStartupCollectors) j((d9.c_2) obj2, (Fa.A_2) obj)).m(Unit.INSTANCE);
    }

    @Override
    public final d9.c_2 j(d9.c_2 continuation, Object obj) {
        PlayerStartupCollectors collectors = new PlayerStartupCollectors(this.viewModel, continuation);
        collectors.scope = obj;
        return collectors;
    }

    @Override
    public final Object m(Object obj) {
        e9.a_2 coroutineSuspended = e9.a_2.COROUTINE_SUSPENDED;
        L1.v0_2.V(obj);
        Fa.A_2 scope = (Fa.A_2) this.scope;
        PlayerViewModel viewModel = this.viewModel;
        // Each call gets null and 3 as its other arguments; the calls are made in the order
        // listed, and m returns Unit after the last one.
        Fa.D_2.s(scope, null, new AvailabilityCollector(viewModel, null), 3);
        Fa.D_2.s(scope, null, new ServiceStartCollector(viewModel, null), 3);
        Fa.D_2.s(scope, null, new PlayerInitLambda(viewModel, null), 3);
        Fa.D_2.s(scope, null, new TrackCollectLambda(viewModel, null), 3);
        Fa.D_2.s(scope, null, new QueueCollectLambda(viewModel, null), 3);
        Fa.D_2.s(scope, null, new DeviceCollectLambda(viewModel, null), 3);
        Fa.D_2.s(scope, null, new PlayerStateCollector(viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
