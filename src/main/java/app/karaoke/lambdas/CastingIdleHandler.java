/*
 * Reacts to each CastingState it is invoked with: when the state is IDLE and the view model's
 * overlay-visible flow currently holds false, it calls CastingPlaybackKt.handleCastingIdle on the
 * view model. invoke builds a fresh handler through create, which copies the view model and stores
 * the state argument, then runs invokeSuspend on that copy, so the instance invoke is called on
 * never changes its own state.
 */
package app.karaoke.lambdas;

import com.valmeria.casting.main.CastingState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import results.ResultUtils;

import suspending.SuspendLambda;

public final class CastingIdleHandler extends SuspendLambda implements Function2 {
    public /* synthetic */ Object state;
    public final /* synthetic */ PlayerViewModel viewModel;

    public CastingIdleHandler(PlayerViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments arrive as (state, continuation), but create takes them in the reverse order.
        return ((CastingIdleHandler) create((Continuation) obj2, (CastingState) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        CastingIdleHandler handler = new CastingIdleHandler(this.viewModel, continuation);
        handler.state = obj;
        return handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        if (((CastingState) this.state) == CastingState.IDLE) {
            PlayerViewModel viewModel = this.viewModel;
            // The flow's current value is read at this moment; if the overlay is showing, this
            // IDLE state is ignored and nothing here retries it later.
            if (!((Boolean) viewModel.isOverlayVisibleFlow().getValue()).booleanValue()) {
                CastingPlaybackKt.handleCastingIdle(viewModel);
            }
        }
        return Unit.INSTANCE;
    }
}
