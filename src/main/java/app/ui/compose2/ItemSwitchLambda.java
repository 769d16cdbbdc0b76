/*
 * Serves two renderers from one set of fields. Mode 0 calls UiUtils.PlaceholderMessage with the
 * payload as PlaybackActions, and any other mode calls PlayerControls.bindControls with the
 * payload as a String. Both paths pass the modifier, the enabled flag and defaultFlags unchanged,
 * and set bit 0 of changedBits before W.b_2.A.
 */
package app.ui.compose2;

import app.ui.UiUtils;
import controls.PlayerControls;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemSwitchLambda implements Function2 {
    public final j0.r_2 modifier;
    public final boolean enabled;
    /**
     * The payload's runtime type must match mode, otherwise the cast in invoke throws
     * ClassCastException; a null payload passes either cast.
     */
    public final Object payload;
    public final int changedBits;
    public final int defaultFlags;
    public final int mode;

    public ItemSwitchLambda(j0.r_2 modifier, boolean enabled, Object payload, int changedBits, int defaultFlags, int i) {
        this.mode = i;
        this.modifier = modifier;
        this.enabled = enabled;
        this.payload = payload;
        this.changedBits = changedBits;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer2, Object changed) {
        W.o_2 composer = (W.o_2) composer2;
        switch (this.mode) {
            case 0: {
                int b = W.b_2.A(changedBits | 1);
                int defaultFlags = this.defaultFlags;
                UiUtils.PlaceholderMessage(modifier, enabled, (PlaybackActions) payload, composer, b, defaultFlags);
                break;
            }
            default: {
                int b2 = W.b_2.A(changedBits | 1);
                int defaultFlags2 = this.defaultFlags;
                PlayerControls.bindControls(modifier, enabled, (String) payload, composer, b2, defaultFlags2);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
