/*
 * Callback contract exposing a coroutine context and a resumeWith entry that takes its result as
 * an Object.
 */
package coroutines2;

import kotlin.coroutines.CoroutineContext;

public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
