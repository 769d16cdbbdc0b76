/*
 * Coroutine context element registered under HandlerKey for an ApiRepository. handleFailure only
 * calls getClass on the owner, so a null owner throws NullPointerException.
 */
package repository;

import async.FailureHandler;
import async.HandlerKey;

public final class ErrorHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements FailureHandler {
    public final ApiRepository owner;

    public ErrorHandler(ApiRepository apiRepository) {
        super(HandlerKey.INSTANCE);
        this.owner = apiRepository;
    }

    @Override
    public final void handleFailure(Throwable error) {
        this.owner.getClass();
    }
}
