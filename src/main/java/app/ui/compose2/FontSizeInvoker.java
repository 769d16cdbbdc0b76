/*
 * Captures a label's arguments once and replays them on each invocation. It passes the composer it
 * receives and a changed value computed from the stored flags. The dismiss handler is handed on as
 * given, so it runs only if the label itself invokes it.
 */
package app.ui.compose2;

import app.ui.UiUtils;
import app.ui.compose.ComposeUpdater;
import app.ui.compose.Composer;
import app.ui.modifier.Modifier;
import app.ui.text.TextStyleHolder;
import com.valmeria.karaoke.mobile.utils.FontSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Invoker that calls UiUtils.ClickableLabel with the captured arguments.
 */
public final class FontSizeInvoker implements Function2<Composer, Integer, Unit> {
    public final Modifier host;
    public final String title;
    public final long songId;
    public final FontSize fontSize;
    public final TextStyleHolder textStyle;
    /**
     * Kept as a function object and handed on without being called; this class never runs it
     * itself.
     */
    public final Function0<Unit> onDismiss;
    public final int flags;

    public FontSizeInvoker(Modifier host,
                           String title,
                           long songId,
                           FontSize fontSize,
                           TextStyleHolder textStyle,
                           Function0<Unit> onDismiss,
                           int flags) {
        this.host = host;
        this.title = title;
        this.songId = songId;
        this.fontSize = fontSize;
        this.textStyle = textStyle;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Setting bit 0 before updateChangedFlags means flags of 0 produce an input of 1; with
        // flags 4 the input is 5.
        int changedValue = ComposeUpdater.updateChangedFlags(flags | 1);
        UiUtils.ClickableLabel(host, title, songId, fontSize, textStyle, onDismiss, composer, changedValue);
        return Unit.INSTANCE;
    }
}
