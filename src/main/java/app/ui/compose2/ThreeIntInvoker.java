/*
 * Forwards a labelled item's modifier, integer, label text, two boolean states and click callback
 * to StringResources.showLabelItem each time the composer calls it. Two flag words go with the
 * call.
 */
package app.ui.compose2;

import app.ui.compose.ComposeUpdater;
import app.ui.compose.Composer;
import app.ui.modifier.Modifier;
import app.ui.resources.StringResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThreeIntInvoker implements Function2<Composer, Integer, Unit> {
    public final Modifier host;
    public final int first;
    public final String label;
    public final boolean enabled;
    public final boolean selected;
    public final Function0<Unit> onClick;
    public final int flags;
    public final int extraFlags;

    /**
     * Parameters arrive in a different order from the fields: the three ints first, then modifier,
     * label, callback and the two booleans. Callers must follow this order, since enabled and
     * selected share a type and a swap would still compile.
     */
    public ThreeIntInvoker(int first,
                           int flags,
                           int extraFlags,
                           Modifier host,
                           String label,
                           Function0<Unit> onClick,
                           boolean enabled,
                           boolean selected) {
        this.host = host;
        this.first = first;
        this.label = label;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        int $changed = flags | 1;
        int changedValue = ComposeUpdater.updateChangedFlags($changed);
        // flags is ORed with 1 and converted, while extraFlags is sent as the last argument
        // without conversion.
        StringResources.showLabelItem(host, first, label, enabled, selected, onClick, composer, changedValue, extraFlags);
        return Unit.INSTANCE;
    }
}
