/*
 * Coroutine body that passes null to the g method of a UserSession's user holder. userLive refers
 * to that same object, so hasPoints and isLoggedIn read from it afterwards. invoke creates a fresh
 * instance for the completion and runs it once with Unit.
 */
package app.login;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import results.ResultUtils;

import suspending.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearStateLambda extends SuspendLambda implements Function2 {
    public final UserSession holder;

    public ClearStateLambda(UserSession userSession, Continuation continuation) {
        super(2, continuation);
        this.holder = userSession;
    }

    @Override
    public final Object invoke(Object arg, Object completion) {
        return ((ClearStateLambda) create((Continuation) completion, (CoroutineScope) arg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object arg) {
        return new ClearStateLambda(this.holder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume is rethrown here, before the session is touched.
        ResultUtils.throwOnFailure(result);
        this.holder.user.g(null);
        return Unit.INSTANCE;
    }
}
