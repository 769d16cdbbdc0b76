/*
 * Renders caption text with a time value via TileComposables.captionText on each call from the
 * composer. Unlike the body-text invoker, it carries a single flag word.
 */
package app.ui.compose2;

import app.ui.compose.ComposeUpdater;
import app.ui.compose.Composer;
import app.ui.modifier.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimedTextItemInvoker implements Function2<Composer, Integer, Unit> {
    public final Modifier host;
    public final String text;
    public final long timeMs;
    public final int flags;

    public TimedTextItemInvoker(Modifier host,
                                String text,
                                long timeMs,
                                int flags) {
        this.host = host;
        this.text = text;
        this.timeMs = timeMs;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Bit 0 is forced on before conversion, so flags 0 becomes 1 and flags 3 stays 3.
        int $changed = flags | 1;
        int changedValue = ComposeUpdater.updateChangedFlags($changed);
        TileComposables.captionText(host, text, timeMs, composer, changedValue);
        return Unit.INSTANCE;
    }
}
