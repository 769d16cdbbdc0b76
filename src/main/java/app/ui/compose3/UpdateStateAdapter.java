/*
 * Bridges a flow collector to a bound AsyncImagePainter: each emitted PainterState is passed to
 * the painter's updateState, and Unit is returned without suspending.
 */
package app.ui.compose3;

import coil.compose.AsyncImagePainter;

import coroutines2.Continuation;

import flow.ActionScope;

import functions.AdaptedReference;
import functions.FunctionAdapter;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;

import lang.Function;

// Adapter that forwards emitted painter states to AsyncImagePainter.updateState().
public final class UpdateStateAdapter implements ActionScope, FunctionAdapter {
    public final AsyncImagePainter painter;

    public UpdateStateAdapter(AsyncImagePainter painter) {
        this.painter = painter;
    }

    @Override
    public final Function getFunctionDelegate() {
        // The delegate is a new AdaptedReference on each call, naming the painter, the method and
        // its JVM signature; equals and hashCode both defer to it, so the two stay consistent.
        return new AdaptedReference(2, 4,
                AsyncImagePainter.class, this.painter,
                "updateState", "updateState(Lcoil/compose/AsyncImagePainter$State;)V");
    }

    @Override
    public final boolean equals(Object other) {
        // Only objects that are both ActionScope and FunctionAdapter can be equal.
        if ((other instanceof ActionScope) && (other instanceof FunctionAdapter)) {
            return this.getFunctionDelegate().equals(((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A value that is not a PainterState throws ClassCastException.
        PainterState painterState = (PainterState) value;
        AsyncImagePainter asyncImagePainter = this.painter;
        asyncImagePainter.updateState(painterState);
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return unit;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
