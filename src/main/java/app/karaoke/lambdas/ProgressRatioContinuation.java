/*
 * Suspend lambda that turns a position and a duration, each any Number widened to long, into a
 * Float ratio. invoke copies them into a fresh instance, and invokeSuspend returns at once without
 * suspending.
 */
package app.karaoke.lambdas;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;

import util.ResultUtils;

public final class ProgressRatioContinuation extends suspending.SuspendLambda implements functions.ComposableFunction {
    public long positionMillis;
    public long durationMillis;

    @Override
    public final Object invoke(Object position, Object duration, Object completion) {
        long positionValue = ((Number) position).longValue();
        long durationValue = ((Number) duration).longValue();
        Continuation continuation = (Continuation) completion;
        ProgressRatioContinuation lambda = new ProgressRatioContinuation(3, continuation);
        lambda.positionMillis = positionValue;
        lambda.durationMillis = durationValue;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        long position = this.positionMillis;
        long duration = this.durationMillis;
        // A duration of zero or less gives 0 instead of dividing by zero; for example, 30000 over
        // 120000 gives 0.25. The ratio is not clamped, so 150000 over 120000 gives 1.25.
        return new Float(duration > 0L ? (float) position / duration : 0.0F);
    }

    public ProgressRatioContinuation(int arity, Continuation completion) {
        super(arity, completion);
    }
}
