/*
 * Turns a captured ApiRepository into pointer-input handlers. Each handler waits for a gesture
 * through PointerHelper.awaitGesture and attaches a ContextLambda that releases the repository.
 * Index 0, 1 and 2 build a ContextLambda with the same index. Any other index builds one with
 * index 3.
 */
package app.ui.account;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.coroutines.CoroutineSingletons;
import app.core2.ApiRepository;
import app.functions.PointerHelper;

import coroutines2.Continuation;

import upnp.ssdp.PointerInputScope;

import kotlin.Unit;

public final class PointerEventLambda implements PointerInputEventHandler {

    public final int           index;
    public final ApiRepository state;

    public PointerEventLambda(
        ApiRepository state,
        int           index
    ) {
        this.index = index;
        this.state = state;
    }

    @Override
    public Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        switch(index) {
            case 0: {
                // The second and fifth arguments are fixed as null and 7 in every branch; only the
                // ContextLambda index varies.
                Object result = PointerHelper.awaitGesture(pointerInputScope, null, new ContextLambda(state, 0), continuation, 7);
                // The suspension marker is returned unchanged so the caller can suspend. Any other
                // result is replaced with Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                Object result = PointerHelper.awaitGesture(pointerInputScope, null, new ContextLambda(state, 1), continuation, 7);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 2: {
                Object result = PointerHelper.awaitGesture(pointerInputScope, null, new ContextLambda(state, 2), continuation, 7);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // Any index outside 0 to 2, including negative ones, lands here and uses ContextLambda
            // index 3.
            default: {
                Object result = PointerHelper.awaitGesture(pointerInputScope, null, new ContextLambda(state, 3), continuation, 7);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
