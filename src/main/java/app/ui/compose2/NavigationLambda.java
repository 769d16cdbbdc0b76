/*
 * Captures a modifier, back and next callbacks, a LayoutValues style and the caller's flags. When
 * invoked, it draws one of three ComposeHelpers layouts, selected by kind, with identical
 * arguments.
 */
package app.ui.compose2;

import foundation.LayoutValues;
import runtime.ComposeUpdater;
import runtime.Composer;
import ui.Modifier;

import app.ui.compose.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavigationLambda implements Function2 {
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onNext;
    public final LayoutValues style;
    public final int changedFlags;
    public final int kind; // 0=wide, 1=adaptive, otherwise narrow

    /**
     * kind is stored without a range check, so any value other than 0 or 1, including negative
     * values, reaches the narrow layout.
     */
    public NavigationLambda(Modifier modifier, Function0 onBack, Function0 onNext, LayoutValues style, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.onBack = onBack;
        this.onNext = onNext;
        this.style = style;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The flags are computed once, with bit 1 forced on, before the switch; a stored 2 becomes
        // 3 for every branch.
        int updateChangedFlags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
        Function0 onNext = this.onNext;
        Modifier modifier = this.modifier;
        // Every branch passes the same arguments in the same order, so only the helper being
        // called differs.
        switch (this.kind) {
            case 0:
                ComposeHelpers.showWideLayout(modifier, this.onBack, onNext, this.style, composer, updateChangedFlags);
                break;
            case 1:
                ComposeHelpers.showAdaptiveLayout(modifier, this.onBack, onNext, this.style, composer, updateChangedFlags);
                break;
            default:
                ComposeHelpers.showNarrowLayout(modifier, this.onBack, onNext, this.style, composer, updateChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
