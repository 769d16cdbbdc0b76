/*
 * Captures the inputs of a progress text and renders them through ProgressRenderer when the
 * composer invokes it. The inputs are the text, a time value, font size, index, style, an enabled
 * flag and an Integer-taking click callback. The mode chosen at construction decides between
 * renderProgressText and renderProgressLabel. Both renderers receive identical arguments and the
 * same changed value, so the mode only changes which renderer runs.
 */
package app.ui.compose2;

import app.ui.compose.ComposeUpdater;
import app.ui.compose.Composer;
import app.ui.modifier.Modifier;
import app.ui.progress.ProgressRenderer;
import app.ui.text.TextStyleHolder;

import com.valmeria.karaoke.mobile.utils.FontSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StyledTextInvoker implements Function2<Composer, Integer, Unit> {
    /**
     * 0 selects renderProgressText; any other value selects renderProgressLabel.
     */
    public final int mode;
    public final Modifier host;
    public final boolean enabled;
    /**
     * Takes an Integer; this class does not call it and only hands it to the renderer.
     */
    public final Function1<Integer, Unit> onClick;
    public final String text;
    public final long timeMs;
    public final FontSize fontSize;
    public final int index;
    public final TextStyleHolder textStyle;
    public final int flags;

    public StyledTextInvoker(Modifier host,
                              boolean enabled,
                              Function1<Integer, Unit> onClick,
                              String text,
                              long timeMs,
                              FontSize fontSize,
                              int index,
                              TextStyleHolder textStyle,
                              int flags,
                              int mode) {
        this.mode = mode;
        this.host = host;
        this.enabled = enabled;
        this.onClick = onClick;
        this.text = text;
        this.timeMs = timeMs;
        this.fontSize = fontSize;
        this.index = index;
        this.textStyle = textStyle;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // mode is final, so one instance always takes the same branch.
        switch (mode) {
            case 0: {
                // Setting bit 0 makes flags 0 become 1 and flags 6 become 7 before conversion.
                int $changed = flags | 1;
                int changedValue = ComposeUpdater.updateChangedFlags($changed);
                ProgressRenderer.renderProgressText(host, enabled, onClick, text, timeMs, fontSize, index, textStyle, composer, changedValue);
                return Unit.INSTANCE;
            }
            default: {
                int $changed = flags | 1;
                int changedValue = ComposeUpdater.updateChangedFlags($changed);
                ProgressRenderer.renderProgressLabel(host, enabled, onClick, text, timeMs, fontSize, index, textStyle, composer, changedValue);
                return Unit.INSTANCE;
            }
        }
    }
}
