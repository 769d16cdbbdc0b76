/*
 * A no-op Function0 that returns Unit when invoked, shared through one static instance.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyUnitAction implements Function0 {
    /**
     * A single shared instance; GridItemComposable caches it in composition state as the click
     * action passed to each tile.
     */
    public static final EmptyUnitAction INSTANCE = new EmptyUnitAction();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
