/*
 * Stores a player row's arguments, including a raw item list, and passes them to
 * ErrorDialogKt.showPlayerRowDialog on every call from the composer. They go out in the same order
 * they were captured. It follows the same three-word scheme as the overlay invoker: flags gets bit
 * 0 set and is converted, extraFlags is converted unchanged, and lastFlags goes through raw.
 * Unlike the overlay, the argument list carries an item list and has no buffer time or enabled
 * flag.
 */
package app.ui.compose2;

import app.ui.compose.ComposeUpdater;
import app.ui.compose.Composer;
import app.ui.dialog.ErrorDialogKt;
import app.ui.modifier.Modifier;
import app.ui.style.PaddingValues;
import app.ui.style.PlayerColors;
import app.ui.text.TextStyleHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerRowInvoker implements Function2<Composer, Integer, Unit> {
    public final Modifier host;
    public final Integer badgeCount;
    public final boolean visible;
    public final String caption;
    public final long positionMs;
    public final float scale;
    public final long durationMs;
    public final TextStyleHolder textStyle;
    public final PlayerColors colors;
    public final PaddingValues shape;
    /**
     * Raw List reference handed on as stored, so the row sees the list's contents as they are at
     * call time.
     */
    public final List items;
    public final boolean clipped;
    public final float elevation;
    public final Function0<Unit> onClick;
    public final int flags;
    public final int extraFlags;
    /**
     * Not converted; it reaches the dialog as the last argument exactly as stored.
     */
    public final int lastFlags;

    public PlayerRowInvoker(Modifier host,
                            Integer badgeCount,
                            boolean visible,
                            String caption,
                            long positionMs,
                            float scale,
                            long durationMs,
                            TextStyleHolder textStyle,
                            PlayerColors colors,
                            PaddingValues shape,
                            List items,
                            boolean clipped,
                            float elevation,
                            Function0<Unit> onClick,
                            int flags,
                            int extraFlags,
                            int lastFlags) {
        this.host = host;
        this.badgeCount = badgeCount;
        this.visible = visible;
        this.caption = caption;
        this.positionMs = positionMs;
        this.scale = scale;
        this.durationMs = durationMs;
        this.textStyle = textStyle;
        this.colors = colors;
        this.shape = shape;
        this.items = items;
        this.clipped = clipped;
        this.elevation = elevation;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
        this.lastFlags = lastFlags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // flags 0 becomes 1 and flags 5 stays 5 before updateChangedFlags.
        int $changed = flags | 1;
        int changedValue = ComposeUpdater.updateChangedFlags($changed);
        // extraFlags is converted without forcing bit 0, so its low bit keeps whatever the caller
        // set.
        int forceChanged = ComposeUpdater.updateChangedFlags(extraFlags);
        ErrorDialogKt.showPlayerRowDialog(
                host,
                badgeCount,
                visible,
                caption,
                positionMs,
                scale,
                durationMs,
                textStyle,
                colors,
                shape,
                items,
                clipped,
                elevation,
                onClick,
                composer,
                changedValue,
                forceChanged,
                lastFlags);
        return Unit.INSTANCE;
    }
}
