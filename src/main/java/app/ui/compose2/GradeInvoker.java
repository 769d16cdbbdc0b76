/*
 * Stores a song id string, an offset, a text style and a duration. On each call from the composer
 * it passes them unchanged to ErrorDialogKt.showTextDialog, together with that composer and a
 * changed value built from flags.
 */
package app.ui.compose2;

import app.ui.compose.ComposeUpdater;
import app.ui.compose.Composer;
import app.ui.dialog.ErrorDialogKt;
import app.ui.modifier.Modifier;
import app.ui.text.TextStyleHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GradeInvoker implements Function2<Composer, Integer, Unit> {
    public final Modifier host;
    public final String songId;
    public final long offset;
    public final TextStyleHolder textStyle;
    public final long duration;
    public final int flags;

    public GradeInvoker(Modifier host,
                        String songId,
                        long offset,
                        TextStyleHolder textStyle,
                        long duration,
                        int flags) {
        this.host = host;
        this.songId = songId;
        this.offset = offset;
        this.textStyle = textStyle;
        this.duration = duration;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // OR with 1 keeps the other bits and sets the lowest, so flags 2 becomes 3 before
        // updateChangedFlags.
        int $changed = flags | 1;
        int changedValue = ComposeUpdater.updateChangedFlags($changed);
        ErrorDialogKt.showTextDialog(host, songId, offset, textStyle, duration, composer, changedValue);
        return Unit.INSTANCE;
    }
}
