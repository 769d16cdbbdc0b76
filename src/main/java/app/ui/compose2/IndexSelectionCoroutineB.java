/*
 * Coroutine body that writes its captured index into the selected-index holder. invoke makes a new
 * instance through j, bound to the continuation given as its second argument, and runs m on it; j
 * never reads its value argument. m hands its input to L1.v0_2.V first, then calls h with $index.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexSelectionCoroutineB
extends f9.i
implements Function2 {
    public final int $index;
    public final W.e0_2 $selectedIndex$delegate;

    public IndexSelectionCoroutineB(int n2, W.e0_2 intStateHolder, d9.c_2 continuation) {
        this.$index = n2;
        this.$selectedIndex$delegate = intStateHolder;
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((IndexSelectionCoroutineB) this.j((d9.c_2) object2, object)).m(Unit.INSTANCE);
    }

    @Override
    public final d9.c_2 j(d9.c_2 continuation, Object value) {
        return new IndexSelectionCoroutineB(this.$index, this.$selectedIndex$delegate, continuation);
    }

    @Override
    public final Object m(Object object) {
        L1.v0_2.V(object);
        this.$selectedIndex$delegate.h(this.$index);
        return Unit.INSTANCE;
    }
}
