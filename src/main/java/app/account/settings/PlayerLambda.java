/*
 * Emits either an image (kind 0) or a player view (kind 1) into the composition, depending on
 * which constructor built it.
 */
package app.account.settings;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerLambda implements Function2 {
    public final int kind;
    /**
     * Held as Object so one field serves both kinds. The constructor that sets kind also fixes
     * this field's type, which is what lets the casts in invoke succeed.
     */
    public final Object source;
    public final int changed;

    public PlayerLambda(ExoPlayer source, int changed) {
        this.kind = 1;
        this.source = source;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        runtime.Composer composer = (runtime.Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0: {
                // Both branches set bit 0 of the stored flags, so a stored 2 is passed as
                // updateChangedFlags(3).
                int changed = runtime.ComposeUpdater.updateChangedFlags(this.changed | 1);
                controls.PaddingHelper.image((graphics.ImageSource) this.source, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = runtime.ComposeUpdater.updateChangedFlags(this.changed | 1);
                playback.StateHelper.playerView((ExoPlayer) this.source, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    public PlayerLambda(graphics.ImageSource source, int changed) {
        this.kind = 0;
        this.source = source;
        this.changed = changed;
    }
}
