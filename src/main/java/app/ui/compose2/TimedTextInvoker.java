/*
 * Renders body text with a time value via TileComposables.bodyText whenever the composer invokes
 * it. It reuses the stored modifier, text, time and both flag words on every call.
 */
package app.ui.compose2;

import app.ui.compose.ComposeUpdater;
import app.ui.compose.Composer;
import app.ui.modifier.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimedTextInvoker implements Function2<Composer, Integer, Unit> {
    public final Modifier host;
    public final String text;
    public final long timeMs;
    public final int flags;
    public final int extraFlags;

    public TimedTextInvoker(Modifier host, String text, long timeMs, int flags, int extraFlags) {
        this.host = host;
        this.text = text;
        this.timeMs = timeMs;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        int $changed = flags | 1;
        int changedValue = ComposeUpdater.updateChangedFlags($changed);
        // Two flag words go out: flags after OR 1 and updateChangedFlags, so 2 goes in as 3, and
        // extraFlags passed unconverted.
        TileComposables.bodyText(host, text, timeMs, composer, changedValue, extraFlags);
        return Unit.INSTANCE;
    }
}
