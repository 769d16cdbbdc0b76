/*
 * A coroutine body that brings an external listener in line with the pager. When it runs, it
 * compares the pager's current index with the selected-index state. If they differ, it reports the
 * pager's index through onIndexChanged. It never suspends, so one run does the check once and
 * completes. invoke builds a fresh copy through create for each launch and then runs the body with
 * Unit.
 */
package app.ui.compose2;

import concurrent.CoroutineScope;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import pager.PlayerIndexState;
import pager.PlayerState2;
import results.ResultUtils;
import runtime.IntStateHolder;
import suspend.SuspendLambda;

public final class IndexChangeCoroutine extends SuspendLambda implements Function2 {

    public final PlayerState2 pagerState;

    public final Function1 onIndexChanged;

    /**
     * Compared with the pager index but not updated here; any update is left to onIndexChanged.
     */
    public final IntStateHolder selectedIndex;

    public IndexChangeCoroutine(PlayerState2 playerState2, Function1 function1, IntStateHolder intStateHolder, Continuation continuation) {
        super(2, continuation);
        this.pagerState = playerState2;
        this.onIndexChanged = function1;
        this.selectedIndex = intStateHolder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Each call starts from a new instance bound to the given continuation, so one object can
        // be launched more than once.
        return ((IndexChangeCoroutine) create((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new IndexChangeCoroutine(this.pagerState, this.onIndexChanged, this.selectedIndex, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, it is rethrown here before any state is
        // read.
        ResultUtils.throwOnFailure(obj);
        PlayerIndexState playerIndexState = this.pagerState;
        // When the two indices are equal, no callback fires; e.g. pager at 4 and selection at 4
        // does nothing, while pager at 5 reports 5.
        if (playerIndexState.index() != this.selectedIndex.get()) {
            this.onIndexChanged.invoke(new Integer(playerIndexState.index()));
        }
        return Unit.INSTANCE;
    }
}
