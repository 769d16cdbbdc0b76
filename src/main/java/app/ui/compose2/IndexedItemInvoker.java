/*
 * Replays a call to TileComposables.integerBadge with a stored modifier and a boxed Integer index
 * on each call from the composer. The index is passed through without unboxing, so a null value
 * reaches integerBadge as is.
 */
package app.ui.compose2;

import app.ui.compose.ComposeUpdater;
import app.ui.compose.Composer;
import app.ui.modifier.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexedItemInvoker implements Function2<Composer, Integer, Unit> {
    public final Modifier host;
    public final Integer index;
    public final int flags;
    public final int extraFlags;

    public IndexedItemInvoker(Modifier host,
                              Integer index,
                              int flags,
                              int extraFlags) {
        this.host = host;
        this.index = index;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        int $changed = flags | 1;
        int changedValue = ComposeUpdater.updateChangedFlags($changed);
        // Two flag values go out here: flags after OR 1 and updateChangedFlags, and extraFlags
        // passed raw without that step.
        TileComposables.integerBadge(host, index, composer, changedValue, extraFlags);
        return Unit.INSTANCE;
    }
}
