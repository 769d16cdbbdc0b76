/*
 * Captures an item dialog's inputs and replays them on each call from the composer. The inputs are
 * an enabled flag, an index, a raw list, two time values, a label, a font size and an alpha. The
 * click callback is carried along but never run by this class; only the dialog receives it. The
 * changed value is recomputed from the stored flags on each call, so repeated invocations send
 * identical arguments.
 */
package app.ui.compose2;

import app.ui.compose.ComposeUpdater;
import app.ui.compose.Composer;
import app.ui.dialog.ErrorDialogKt;
import app.ui.modifier.Modifier;
import com.valmeria.karaoke.mobile.utils.FontSize;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Invoker that calls ErrorDialogKt.showItemDialog with the captured arguments.
 */
public final class SizedTextInvoker implements Function2<Composer, Integer, Unit> {
    public final Modifier host;
    public final boolean enabled;
    /**
     * Index and items are stored separately and forwarded without a bounds check here.
     */
    public final int index;
    public final long offsetMs;
    public final long durationMs;
    public final List items;
    public final String label;
    public final FontSize fontSize;
    /**
     * Passed as given, with no clamping before the dialog call.
     */
    public final float alpha;
    public final Function0<Unit> onClick;
    public final int flags;

    public SizedTextInvoker(Modifier host,
                            boolean enabled,
                            int index,
                            long offsetMs,
                            long durationMs,
                            List items,
                            String label,
                            FontSize fontSize,
                            float alpha,
                            Function0<Unit> onClick,
                            int flags) {
        this.host = host;
        this.enabled = enabled;
        this.index = index;
        this.offsetMs = offsetMs;
        this.durationMs = durationMs;
        this.items = items;
        this.label = label;
        this.fontSize = fontSize;
        this.alpha = alpha;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Bit 0 is always set here, so flags 2 gives 3 before updateChangedFlags.
        int changedValue = ComposeUpdater.updateChangedFlags(flags | 1);
        ErrorDialogKt.showItemDialog(host, enabled, index, offsetMs, durationMs, items, label, fontSize, alpha, onClick, composer, changedValue);
        return Unit.INSTANCE;
    }
}
