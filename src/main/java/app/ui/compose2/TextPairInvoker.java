/*
 * Replays a two-line tile through TileComposables.descriptiveTile on each call from the composer.
 * The tile gets primary and secondary text, an index, enabled and selected states and a click
 * callback. The mode is stored and switched on, but both branches pass identical arguments, so the
 * mode value makes no difference to the output. Editing one branch alone would make the two modes
 * diverge.
 */
package app.ui.compose2;

import app.ui.compose.ComposeUpdater;
import app.ui.compose.Composer;
import app.ui.modifier.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Invoker that calls TileComposables.descriptiveTile with the captured arguments; every mode makes the same call.
 */
public final class TextPairInvoker implements Function2<Composer, Integer, Unit> {
    public final int mode;
    public final Modifier host;
    public final String primaryText;
    public final String secondaryText;
    /**
     * Forwarded as the index argument, with no range check made here.
     */
    public final int index;
    public final boolean enabled;
    public final boolean selected;
    public final Function0<Unit> onClick;
    /**
     * Read on each invoke, so the same stored bits produce the same changed value every time.
     */
    public final int flags;

    public TextPairInvoker(Modifier host,
                           String primaryText,
                           String secondaryText,
                           int index,
                           boolean enabled,
                           boolean selected,
                           Function0<Unit> onClick,
                           int flags,
                           int mode) {
        this.mode = mode;
        this.host = host;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.index = index;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        switch (mode) {
            case 0: {
                // OR with 1 forces the lowest bit: flags 4 becomes 5 and flags 5 stays 5, then
                // updateChangedFlags converts it.
                int changedValue = ComposeUpdater.updateChangedFlags(flags | 1);
                TileComposables.descriptiveTile(host, primaryText, secondaryText, index, enabled, selected, onClick, composer, changedValue);
                return Unit.INSTANCE;
            }
            default: {
                int changedValue = ComposeUpdater.updateChangedFlags(flags | 1);
                TileComposables.descriptiveTile(host, primaryText, secondaryText, index, enabled, selected, onClick, composer, changedValue);
                return Unit.INSTANCE;
            }
        }
    }
}
