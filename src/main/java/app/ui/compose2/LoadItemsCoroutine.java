/*
 * A coroutine body that starts automatic pager advancing when the pager's job tracker is not
 * active. The previous handle is kept in jobState. Any earlier job found there is cancelled before
 * a new PagerAutoAdvance is launched in scope. The new handle is then stored, so this code never
 * leaves two of its jobs running from the same state. The body itself never suspends.
 */
package app.ui.compose2;

import java.util.ArrayList;

import concurrent.CoroutineBuilders;
import concurrent.CoroutineScope;
import concurrent.Deferred;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import pager.PlayerState2;
import results.ResultUtils;
import runtime.BooleanState;
import suspend.SuspendLambda;

public final class LoadItemsCoroutine extends SuspendLambda implements Function2 {

    public final PlayerState2 pagerState;

    public final CoroutineScope scope;

    /**
     * Holds the Deferred from the last launch, or null before the first.
     */
    public final BooleanState jobState;

    /**
     * Handed to each new PagerAutoAdvance.
     */
    public final ArrayList items;

    public LoadItemsCoroutine(PlayerState2 playerState2, CoroutineScope coroutineScope, BooleanState booleanState, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.pagerState = playerState2;
        this.scope = coroutineScope;
        this.jobState = booleanState;
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((LoadItemsCoroutine) create((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new LoadItemsCoroutine(this.pagerState, this.scope, this.jobState, this.items, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here before any state is touched.
        ResultUtils.throwOnFailure(obj);
        PlayerState2 playerState2 = this.pagerState;
        // While the tracker reports active, nothing is cancelled or launched, so repeated runs do
        // not restart a running advance.
        if (!playerState2.jobTracker.isActive()) {
            BooleanState booleanState = this.jobState;
            Deferred deferred = (Deferred) booleanState.getValue();
            if (deferred != null) {
                // The old job is cancelled before the replacement starts, so the two never
                // overlap.
                deferred.cancel(null);
            }
            PagerAutoAdvance pagerAutoAdvance = new PagerAutoAdvance(playerState2, this.items, null);
            // The launch handle replaces the old one in jobState, and the next run cancels this
            // one.
            booleanState.setValue(CoroutineBuilders.launch(this.scope, null, pagerAutoAdvance, 3));
        }
        return Unit.INSTANCE;
    }
}
