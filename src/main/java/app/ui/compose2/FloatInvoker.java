/*
 * Holds a fixed set of arguments and, each time the composer calls it, forwards them to
 * ErrorDialogKt.showScaleDialog. It passes the current composer and a changed value derived from
 * the stored flags. Since every field is final, each call repeats the same work with the same
 * values.
 */
package app.ui.compose2;

import app.ui.compose.ComposeUpdater;
import app.ui.compose.Composer;
import app.ui.dialog.ErrorDialogKt;
import app.ui.modifier.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatInvoker implements Function2<Composer, Integer, Unit> {
    public final Modifier host;
    public final int count;
    public final float scale;
    public final long offset;
    public final boolean enabled;
    public final int flags;

    public FloatInvoker(Modifier host,
                        int count,
                        float scale,
                        long offset,
                        boolean enabled,
                        int flags) {
        this.host = host;
        this.count = count;
        this.scale = scale;
        this.offset = offset;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The lowest bit is always forced on: flags 0 gives 1, flags 6 gives 7, and flags 7 stays
        // 7. The result then goes through updateChangedFlags before the dialog call.
        int $changed = flags | 1;
        int changedValue = ComposeUpdater.updateChangedFlags($changed);
        ErrorDialogKt.showScaleDialog(host, count, scale, offset, enabled, composer, changedValue);
        return Unit.INSTANCE;
    }
}
