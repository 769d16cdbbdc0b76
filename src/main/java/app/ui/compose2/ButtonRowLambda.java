/*
 * Holds the arguments for one TileComposables.imageTile call and replays them when invoked, with a
 * Composer as the first argument; the second argument is never read. Every kind takes the same
 * path: changedFlags is passed with its lowest bit set, defaults goes through unchanged, and Unit
 * is returned.
 */
package app.ui.compose2;

import runtime.ComposeUpdater;
import runtime.Composer;
import ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonRowLambda implements Function2 {
    public final boolean isChecked;
    public final boolean isEnabled;
    public final int changedFlags;
    public final String label;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int defaults;
    public final Modifier modifier;
    public final int kind;

    /**
     * The positional ints map as follows: i goes to changedFlags, i2 to defaults and i3 to kind. z
     * becomes isEnabled and z2 becomes isChecked, so swapping them at a call site swaps which flag
     * the tile receives.
     */
    public ButtonRowLambda(int i, int i2, int i3, Modifier modifier, String str, Function0 function0, boolean z, boolean z2) {
        this.kind = i3;
        this.modifier = modifier;
        this.label = str;
        this.isEnabled = z;
        this.isChecked = z2;
        this.onClick = function0;
        this.changedFlags = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Modifier modifier = this.modifier;
                String str = this.label;
                boolean z = this.isEnabled;
                boolean z2 = this.isChecked;
                Function0 function0 = this.onClick;
                int i2 = this.changedFlags;
                int i3 = this.defaults;
                Composer composer = (Composer) obj;
                // OR-ing 1 forces the lowest bit on before the value is passed to
                // updateChangedFlags, so 6 becomes 7 and 7 stays 7.
                TileComposables.imageTile(ComposeUpdater.updateChangedFlags(i2 | 1), i3, composer, modifier, str, function0, z, z2);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                TileComposables.imageTile(updateChangedFlags, this.defaults, (Composer) obj, this.modifier, this.label, this.onClick, this.isEnabled, this.isChecked);
                return Unit.INSTANCE;
        }
    }
}
