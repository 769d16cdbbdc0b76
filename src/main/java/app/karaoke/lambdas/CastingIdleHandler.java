package app.karaoke.lambdas;

import com.valmeria.casting.main.CastingState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Only an IDLE casting state is acted on, and only while the overlay is hidden; every other state
 * is ignored.
 */
public final class CastingIdleHandler extends f9.i implements Function2 {
    public /* synthetic */ Object state;
    public final /* synthetic */ PlayerViewModel viewModel;

    public CastingIdleHandler(PlayerViewModel viewModel, d9.c_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        return ((CastingIdleHandler) j((d9.c_2) obj2, (CastingState) obj)).m(Unit.a);
    }

    @Override
    public final d9.c_2 j(d9.c_2 continuation, Object obj) {
        CastingIdleHandler handler = new CastingIdleHandler(this.viewModel, continuation);
        handler.state = obj;
        return handler;
    }

    @Override
    public final Object m(Object obj) {
        e9.a_2 coroutineSuspended = e9.a_2.COROUTINE_SUSPENDED;
        L1.v0_2.V(obj);
        if (((CastingState) this.state) == CastingState.IDLE) {
            PlayerViewModel viewModel = this.viewModel;
            // The overlay visibility is read at emission time, so an idle state that arrives while
            // the overlay shows is not replayed later.
            if (!((Boolean) viewModel.isOverlayVisibleState.getValue()).booleanValue()) {
                viewModel.castingManager.handleCastingIdle();
            }
        }
        return Unit.a;
    }
}
