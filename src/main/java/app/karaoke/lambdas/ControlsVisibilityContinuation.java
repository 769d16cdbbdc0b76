/*
 * Suspend lambda that folds a loading flag, a player status and a casting state into one Boolean.
 * invoke packs the three inputs into a fresh instance, and invokeSuspend computes the answer
 * straight away with no suspension point.
 */
package app.karaoke.lambdas;

import com.valmeria.casting.main.CastingState;
import com.valmeria.karaoke.mobile.player.PlayerStatus;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;

import util.ResultUtils;

public final class ControlsVisibilityContinuation extends suspending.SuspendLambda implements functions.ComposableFunction4 {
    public boolean isLoading;
    public PlayerStatus playerStatus;
    public CastingState castingState;

    @Override
    public final Object invoke(Object loading, Object status, Object casting, Object completion) {
        boolean loadingValue = ((Boolean) loading).booleanValue();
        PlayerStatus statusValue = (PlayerStatus) status;
        CastingState castingValue = (CastingState) casting;
        Continuation continuation = (Continuation) completion;
        // A fresh instance per call keeps each call's inputs apart from the receiver's fields.
        ControlsVisibilityContinuation lambda = new ControlsVisibilityContinuation(4, continuation);
        lambda.isLoading = loadingValue;
        lambda.playerStatus = statusValue;
        lambda.castingState = castingValue;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        boolean loading = this.isLoading;
        PlayerStatus status = this.playerStatus;
        CastingState casting = this.castingState;
        boolean visible = false;
        // True if loading, if status is STOPPED or PAUSED, or if a non-null casting state reports
        // casting. For example, not loading, any other status and a null casting state gives
        // false.
        if (loading || status == PlayerStatus.STOPPED || status == PlayerStatus.PAUSED || casting != null && casting.isCasting()) {
            visible = true;
        }

        // Autoboxed to Boolean for the Object return.
        return visible;
    }

    public ControlsVisibilityContinuation(int arity, Continuation completion) {
        super(arity, completion);
    }
}
