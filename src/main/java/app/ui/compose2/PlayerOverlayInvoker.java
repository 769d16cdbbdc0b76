/*
 * Captures the full argument set of a player overlay and replays it through
 * ErrorDialogKt.showPlayerDialog whenever the composer invokes it. The arguments include position,
 * duration and buffer times, colors, shape, text style and a click handler. Three integer words
 * travel with the call: flags and extraFlags each pass through updateChangedFlags, while lastFlags
 * is forwarded untouched. The dialog call follows the field order, so adding a parameter means
 * changing the constructor, the fields and that call together.
 */
package app.ui.compose2;

import app.ui.compose.ComposeUpdater;
import app.ui.compose.Composer;
import app.ui.dialog.ErrorDialogKt;
import app.ui.modifier.Modifier;
import app.ui.style.PaddingValues;
import app.ui.style.PlayerColors;
import app.ui.text.TextStyleHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerOverlayInvoker implements Function2<Composer, Integer, Unit> {
    public final Modifier host;
    /**
     * Boxed, so null is kept as null rather than unboxed here.
     */
    public final Integer badgeCount;
    public final boolean visible;
    public final String caption;
    public final long positionMs;
    public final long durationMs;
    public final long bufferMs;
    public final float scale;
    public final PlayerColors colors;
    public final boolean enabled;
    public final PaddingValues shape;
    public final TextStyleHolder textStyle;
    public final boolean clipped;
    public final float elevation;
    public final Function0<Unit> onClick;
    /**
     * First flag word; bit 0 is set before conversion, so flags 8 becomes 9.
     */
    public final int flags;
    /**
     * Second flag word; converted by updateChangedFlags as is, with no bit forced on.
     */
    public final int extraFlags;
    /**
     * Third flag word; passed as the final argument with no conversion at all.
     */
    public final int lastFlags;

    public PlayerOverlayInvoker(Modifier host,
                                Integer badgeCount,
                                boolean visible,
                                String caption,
                                long positionMs,
                                long durationMs,
                                long bufferMs,
                                float scale,
                                PlayerColors colors,
                                boolean enabled,
                                PaddingValues shape,
                                TextStyleHolder textStyle,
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
        this.durationMs = durationMs;
        this.bufferMs = bufferMs;
        this.scale = scale;
        this.colors = colors;
        this.enabled = enabled;
        this.shape = shape;
        this.textStyle = textStyle;
        this.clipped = clipped;
        this.elevation = elevation;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
        this.lastFlags = lastFlags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // flags 0 becomes 1 and flags 3 stays 3 before updateChangedFlags.
        int $changed = flags | 1;
        int changedValue = ComposeUpdater.updateChangedFlags($changed);
        // Unlike the first word, extraFlags is not ORed with 1, so an extraFlags of 0 goes in as
        // 0.
        int forceChanged = ComposeUpdater.updateChangedFlags(extraFlags);
        ErrorDialogKt.showPlayerDialog(
                host,
                badgeCount,
                visible,
                caption,
                positionMs,
                durationMs,
                bufferMs,
                scale,
                colors,
                enabled,
                shape,
                textStyle,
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
