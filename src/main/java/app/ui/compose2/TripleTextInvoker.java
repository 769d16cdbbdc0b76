/*
 * Holds three strings, enabled and selected states and a click callback, and on each call from the
 * composer renders them as one of two tile layouts. Both layouts take the arguments in the same
 * order, so the strings keep their positions whichever layout is picked. The mode is fixed per
 * instance, so a given invoker never switches layout between calls.
 */
package app.ui.compose2;

import app.ui.compose.ComposeUpdater;
import app.ui.compose.Composer;
import app.ui.modifier.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Invoker for TileComposables.detailedTileContent and TileComposables.subtitledTile
 */
public final class TripleTextInvoker implements Function2<Composer, Integer, Unit> {
    // mode: 0=detailedTileContent, other=subtitledTile
    public final int mode;
    public final Modifier host;
    /**
     * The three strings share a type, so reordering them in the constructor or a call compiles
     * without complaint. Keep first, second and third aligned.
     */
    public final String first;
    public final String second;
    public final String third;
    public final boolean enabled;
    public final boolean selected;
    public final Function0<Unit> onClick;
    public final int flags;

    public TripleTextInvoker(Modifier host,
                             String first,
                             String second,
                             String third,
                             boolean enabled,
                             boolean selected,
                             Function0<Unit> onClick,
                             int flags,
                             int mode) {
        this.mode = mode;
        this.host = host;
        this.first = first;
        this.second = second;
        this.third = third;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Any mode other than 0, including negative values, falls through to the default branch.
        switch (mode) {
            case 0: { // detailedTileContent
                // Both branches compute the changed value the same way: flags 6 becomes 7 through
                // OR 1, then goes through updateChangedFlags.
                int changedValue = ComposeUpdater.updateChangedFlags(flags | 1);
                TileComposables.detailedTileContent(host, first, second, third, enabled, selected, onClick, composer, changedValue);
                return Unit.INSTANCE;
            }
            default: { // subtitledTile
                int changedValue = ComposeUpdater.updateChangedFlags(flags | 1);
                TileComposables.subtitledTile(host, first, second, third, enabled, selected, onClick, composer, changedValue);
                return Unit.INSTANCE;
            }
        }
    }
}
