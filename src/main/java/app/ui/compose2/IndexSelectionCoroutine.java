/*
 * Coroutine body that stores its captured index into the highlight-index holder. invoke calls j to
 * build a fresh copy bound to the continuation from its second argument, ignoring the first, then
 * runs that copy's m with Unit. m passes its input to L1.v0_2.V before calling h with $index and
 * finishes with Unit.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexSelectionCoroutine
extends f9.i
implements Function2 {
    public final int $index;
    public final W.e0_2 $highlightIndex$delegate;

    public IndexSelectionCoroutine(int n2, W.e0_2 intStateHolder, d9.c_2 continuation) {
        this.$index = n2;
        this.$highlightIndex$delegate = intStateHolder;
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((IndexSelectionCoroutine) this.j((d9.c_2) object2, object)).m(Unit.INSTANCE);
    }

    @Override
    public final d9.c_2 j(d9.c_2 continuation, Object value) {
        return new IndexSelectionCoroutine(this.$index, this.$highlightIndex$delegate, continuation);
    }

    @Override
    public final Object m(Object object) {
        L1.v0_2.V(object);
        this.$highlightIndex$delegate.h(this.$index);
        return Unit.INSTANCE;
    }
}
