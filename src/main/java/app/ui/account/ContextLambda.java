/*
 * A one-argument callback that, given a ContextEvent, releases the captured ApiRepository through
 * ApiRepository.release. The index selects a branch, but each of the four branches makes the same
 * call.
 */
package app.ui.account;

import app.context.ContextEvent;
import app.core2.ApiRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContextLambda implements Function1 {

    public final int           index;
    public final ApiRepository state;

    public ContextLambda(
        ApiRepository state,
        int           index
    ) {
        this.index = index;
        this.state = state;
    }

    @Override
    public Object invoke(Object o) {
        int          i = index;
        // The cast rejects any argument that is not a ContextEvent. The event itself is not read
        // after the cast.
        ContextEvent event = (ContextEvent) o;

        switch(i) {
            case 0: {
                ApiRepository.release(state);
                return Unit.INSTANCE;
            }
            case 1: {
                ApiRepository.release(state);
                return Unit.INSTANCE;
            }
            case 2: {
                ApiRepository.release(state);
                return Unit.INSTANCE;
            }
            default: {
                ApiRepository.release(state);
                return Unit.INSTANCE;
            }
        }
    }
}
