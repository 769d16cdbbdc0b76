/*
 * Restartable composable callback that calls one of three composables again with arguments
 * captured at construction. selector picks the target. Selector 0 calls
 * ComposeHelpers.showLabelValue with a Placement, and 1 calls OverlayRenderer.okDialog with a
 * dismiss function. Any other value calls TileComposables.asyncImage with an ImageBytesProvider.
 * The shared value field holds whichever object the chosen target needs.
 */
package app.ui.compose2;

import overlay.OverlayRenderer;
import runtime.Composer;
import runtime.ComposeUpdater;
import ui.Modifier;
import ui.Placement;
import image.ImageBytesProvider;
import app.ui.compose.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DelegatingLambda implements Function2 {
    public final int selector;
    public final Modifier modifier;
    public final Object value;
    public final boolean enabled;
    public final String label;
    public final int changed;
    public final int changed2;

    /**
     * This constructor always selects case 0, so value is a Placement.
     */
    public DelegatingLambda(Modifier modifier, Placement placement, boolean enabled, String label, int changed, int changed2) {
        this.selector = 0;
        this.modifier = modifier;
        this.value = placement;
        this.enabled = enabled;
        this.label = label;
        this.changed = changed;
        this.changed2 = changed2;
    }

    /**
     * selector decides how value is cast in invoke. Selector 1 needs a Function0, and any selector
     * other than 0 or 1 needs an ImageBytesProvider. A mismatch fails with ClassCastException when
     * invoked.
     */
    public DelegatingLambda(Modifier modifier, String label, boolean enabled, Object value, int changed, int changed2, int selector) {
        this.selector = selector;
        this.modifier = modifier;
        this.label = label;
        this.enabled = enabled;
        this.value = value;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The composer's int argument is unboxed and then ignored. Flags come from the
                // captured changed value with bit 0 forced on, processed by
                // ComposeUpdater.updateChangedFlags.
                int updateChangedFlags = ComposeUpdater.updateChangedFlags(this.changed | 1);
                Placement placement = (Placement) this.value;
                ComposeHelpers.showLabelValue(this.modifier, placement, this.enabled, this.label, composer, updateChangedFlags, this.changed2);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = ComposeUpdater.updateChangedFlags(this.changed | 1);
                Function0 onDismiss = (Function0) this.value;
                // okDialog takes the flags first and the modifier after the composer, unlike the
                // other two targets.
                OverlayRenderer.okDialog(updateChangedFlags2, this.changed2, composer2, this.modifier, this.label, onDismiss, this.enabled);
                return Unit.INSTANCE;
            default:
                // Any selector other than 0 and 1 lands here, including negative values.
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = ComposeUpdater.updateChangedFlags(this.changed | 1);
                ImageBytesProvider imageBytesProvider = (ImageBytesProvider) this.value;
                TileComposables.asyncImage(this.modifier, this.label, this.enabled, imageBytesProvider, composer3, updateChangedFlags3, this.changed2);
                return Unit.INSTANCE;
        }
    }
}
