/*
 * Keeps every argument of one DetailScreen call so the composer can replay it. invoke passes the
 * modifier, five strings, two actions and the padding unchanged, along with the Composer it
 * receives.
 */
package app.ui.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import layout.PaddingValues;

import runtime.ComposeUpdater;
import runtime.Composer;

import screens.ComposeHost;

import ui.Modifier;

public final class ComposeParamsLambda implements Function2 {
    public final Modifier modifier;
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final PaddingValues padding;
    public final int changed;
    /**
     * Passed through as saved, without the bit adjustment applied to changed.
     */
    public final int defaults;

    public ComposeParamsLambda(Modifier modifier, String first, String second, String third, String fourth, String fifth, Function0 primaryAction, Function0 secondaryAction, PaddingValues padding, int changed, int defaults) {
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.padding = padding;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer; only its type is checked.
        Composer it = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed flags get their lowest bit set first, so 4 becomes 5.
        ComposeHost.DetailScreen(this.modifier, this.first, this.second, this.third, this.fourth, this.fifth, this.primaryAction, this.secondaryAction, this.padding, it, ComposeUpdater.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
