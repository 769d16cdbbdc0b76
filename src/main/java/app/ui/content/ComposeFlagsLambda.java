/*
 * Keeps the arguments of one ToggleSection call so the composer can run it again later. invoke
 * passes them back unchanged, together with the Composer it receives and adjusted changed flags.
 */
package app.ui.content;

import composable.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ComposeUpdater;
import runtime.Composer;

import settings.CrashReport;

public final class ComposeFlagsLambda implements Function2 {
    public final String text;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final ComposableLambda content;
    /**
     * The changed flags of the call being replayed; they are adjusted on each invoke before being
     * passed on.
     */
    public final int changed;
    /**
     * Passed through unchanged on each invoke.
     */
    public final int defaults;

    public ComposeFlagsLambda(String text, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, ComposableLambda content, int changed, int defaults) {
        this.text = text;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer. It is only checked, and its value is not
        // used.
        Composer it = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit of the saved changed flags before updateChangedFlags, so 6 becomes
        // 7.
        CrashReport.ToggleSection(this.text, this.firstFlag, this.secondFlag, this.thirdFlag, this.fourthFlag, this.fifthFlag, this.content, it, ComposeUpdater.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
