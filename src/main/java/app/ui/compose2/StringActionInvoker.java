/*
 * Draws one line of text through ComposeHelpers whenever the composer calls it, as either a
 * headline or a subtitle. The choice is fixed by the mode given at construction.
 */
package app.ui.compose2;

import app.ui.compose.ComposeUpdater;
import app.ui.compose.Composer;
import app.ui.compose.ComposeHelpers;
import app.ui.modifier.ModifierCompanion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringActionInvoker implements Function2<Composer, Integer, Unit> {
    // mode: 0=headline, other=subtitle
    public final int mode;
    /**
     * A ModifierCompanion, not a Modifier instance like the other invokers in this package.
     */
    public final ModifierCompanion host;
    public final String text;

    public StringActionInvoker(ModifierCompanion host, String text, int flags, int mode) {
        this.mode = mode;
        this.host = host;
        this.text = text;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Only mode 0 gives the headline; every other value, including negative ones, gives the
        // subtitle.
        switch (mode) {
            case 0: {
                // Both branches use a fixed input of 1, so the changed value never depends on
                // constructor arguments.
                int changedValue = ComposeUpdater.updateChangedFlags(1);
                ComposeHelpers.showHeadline(host, text, composer, changedValue);
                return Unit.INSTANCE;
            }
            default: {
                int changedValue = ComposeUpdater.updateChangedFlags(1);
                ComposeHelpers.showSubtitle(host, text, composer, changedValue);
                return Unit.INSTANCE;
            }
        }
    }
}
