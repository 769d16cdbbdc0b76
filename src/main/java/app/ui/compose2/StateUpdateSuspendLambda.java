/*
 * Suspending four-argument callback that turns two input entries into a ReorderingState, reports
 * it and stores it. invoke builds a fresh instance bound to the given continuation, copies the
 * second and third arguments into first and second, and runs invokeSuspend at once. That step
 * builds the state from the first entry's text and the second entry's value. It passes the state
 * to onResult and then writes it into the shared ValueState, completing without suspending.
 */
package app.ui.compose2;

import input.InputEntry;
import runtime.ValueState;
import app.karaoke.lambdas.ReorderingState;
import result.ResultUtils;
import intrinsics.CoroutineSingletons;
import coroutine.Continuation;
import suspending.SuspendLambda;
import functions.ComposableFunction4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateUpdateSuspendLambda extends SuspendLambda implements ComposableFunction4 {
    public InputEntry first;
    public InputEntry second;
    public final ValueState state;
    public final Function1 onResult;

    public StateUpdateSuspendLambda(Function1 onResult, ValueState state, Continuation continuation) {
        super(4, continuation);
        this.onResult = onResult;
        this.state = state;
    }

    @Override // functions.ComposableFunction4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The first argument is ignored; only the two entries and the continuation are used.
        InputEntry token = (InputEntry) obj2;
        InputEntry revision = (InputEntry) obj3;
        Continuation continuation = (Continuation) obj4;
        // A new instance per call keeps first and second from being overwritten by another
        // invocation.
        StateUpdateSuspendLambda onResultSuspendLambda = new StateUpdateSuspendLambda(onResult, state, continuation);
        onResultSuspendLambda.first = token;
        onResultSuspendLambda.second = revision;
        return onResultSuspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override // suspending.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried by the resumed value is rethrown here, before any state is touched.
        ResultUtils.throwOnFailure(obj);
        InputEntry token = first;
        InputEntry initialData = second;
        // token.text must be a String or the cast throws; initialData.value is passed on as it is.
        ReorderingState picker = new ReorderingState(
                (String) token.text,
                initialData.value
        );

        // onResult runs before setValue, so any read of state inside the callback still sees the
        // previous value.
        onResult.invoke(picker);
        state.setValue(picker);
        return Unit.INSTANCE;
    }
}
