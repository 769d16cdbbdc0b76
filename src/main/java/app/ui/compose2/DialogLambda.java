/*
 * Packs the arguments for one of two renderers and picks between them by mode. The first
 * constructor sets mode 0 and leads to UiUtils.ResponsiveRow; the second sets mode 1 and leads to
 * TileComposables.labeledTile. The untyped fields are shared between the two, so invoke casts each
 * one back to the type its constructor stored.
 */
package app.ui.compose2;

import java.io.Serializable;
import java.util.List;

import app.account.settings.FunctionDispatcher;
import app.ui.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogLambda implements Function2 {
    /**
     * Fixed by the chosen constructor; invoke treats any value other than 0 as the labeledTile
     * case.
     */
    public final int mode;

    public DialogLambda(PlaybackActions actions, List items, FunctionDispatcher dispatcher, Integer count, boolean enabled, boolean visible, int i) {
        this.mode = 0;
        this.secondary = actions;
        this.tertiary = items;
        // The field is typed Serializable, so both the FunctionDispatcher here and the String in
        // the other constructor must be assignable to it for this to compile.
        this.primary = dispatcher;
        this.quaternary = count;
        this.enabled = enabled;
        this.visible = visible;
        this.changedBits = i;
    }

    public DialogLambda(j0.r_2 modifier, String value, String subtitle, boolean enabled, boolean visible, Function0 onDismiss, int i) {
        this.mode = 1;
        this.secondary = modifier;
        this.tertiary = value;
        this.primary = subtitle;
        this.enabled = enabled;
        this.visible = visible;
        this.quaternary = onDismiss;
        this.changedBits = i;
    }
    public final Object secondary;
    public final boolean enabled;
    public final boolean visible;
    public final Object quaternary;
    public final Object tertiary;
    public final Serializable primary;
    public final int changedBits;

    @Override
    public final Object invoke(Object composer2, Object changed) {
        W.o_2 composer = (W.o_2) composer2;
        switch (this.mode) {
            case 0:
                // Mode 0 has no modifier of its own, so this case always passes j0.o_2.a.
                j0.o_2 modifier = j0.o_2.a;
                int b = W.b_2.A(this.changedBits | 1);
                boolean enabled = this.enabled;
                boolean visible = this.visible;
                UiUtils.ResponsiveRow(modifier, (PlaybackActions) secondary, (List) tertiary, (FunctionDispatcher) primary, (Integer) quaternary, enabled, visible, composer, b);
                return Unit.INSTANCE;
            default:
                int b2 = W.b_2.A(changedBits | 1);
                boolean visible2 = this.visible;
                // quaternary holds the Integer count in mode 0 and this callback in mode 1. The
                // casts rely on mode having been set by the matching constructor.
                Function0 onDismiss = (Function0) quaternary;
                TileComposables.labeledTile((j0.r_2) secondary, (String) tertiary, (String) primary, this.enabled, visible2, onDismiss, composer, b2);
                return Unit.INSTANCE;
        }
    }
}
