/*
 * Wraps a no-argument callback and uses a fixed integer kind to decide what running it means. Kind
 * 0 does nothing, kind 14 hands the callback to a host that shows composable content, and every
 * other kind runs the callback directly. invoke always returns Unit, so any result of the wrapped
 * callback is dropped.
 */
package app.account.settings;

import runtime.PlayerEventHandler;

import app.ui.responsive.SwitchableContent;

import compose.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionLambda implements Function0 {
    /**
     * Set once at construction; only 0 and 14 behave differently from the run-the-callback
     * default.
     */
    public final int kind;
    public final Function0 content;

    /**
     * Stores whatever kind is passed without a range check; values with no matching case fall to
     * the default branch.
     */
    public ActionLambda(Function0 function0, int kind) {
        this.kind = kind;
        this.content = function0;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Function0 function0 = this.content;
        // Cases 1 to 13 and 15 to 25 match the default branch exactly, so any kind other than 0
        // and 14, negatives included, runs content once. For example, kind 3 calls
        // content.invoke() and returns Unit.
        switch (kind) {
            case 0:
                // Kind 0, which the second constructor sets, returns without touching content.
                return Unit.INSTANCE;
            case 1:
                function0.invoke();
                return Unit.INSTANCE;
            case 2:
                function0.invoke();
                return Unit.INSTANCE;
            case 3:
                function0.invoke();
                return Unit.INSTANCE;
            case 4:
                function0.invoke();
                return Unit.INSTANCE;
            case 5:
                function0.invoke();
                return Unit.INSTANCE;
            case 6:
                function0.invoke();
                return Unit.INSTANCE;
            case 7:
                function0.invoke();
                return Unit.INSTANCE;
            case 8:
                function0.invoke();
                return Unit.INSTANCE;
            case 9:
                function0.invoke();
                return Unit.INSTANCE;
            case 10:
                function0.invoke();
                return Unit.INSTANCE;
            case 11:
                function0.invoke();
                return Unit.INSTANCE;
            case 12:
                function0.invoke();
                return Unit.INSTANCE;
            case 13:
                function0.invoke();
                return Unit.INSTANCE;
            case 14:
                // Here content is not run. It is wrapped in a SwitchableContent with the argument
                // 1, that goes inside a ComposableLambda, and showContent receives it with two
                // nulls, true and 7, so when the callback runs is left to those classes.
                SwitchableContent switchable = new SwitchableContent(function0, 1);
                host.ComposeHost.showContent(null, null, true, new ComposableLambda(1997803824, switchable, true), 7);
                return Unit.INSTANCE;
            case 15:
                function0.invoke();
                return Unit.INSTANCE;
            case 16:
                function0.invoke();
                return Unit.INSTANCE;
            case 17:
                function0.invoke();
                return Unit.INSTANCE;
            case 18:
                function0.invoke();
                return Unit.INSTANCE;
            case 19:
                function0.invoke();
                return Unit.INSTANCE;
            case 20:
                function0.invoke();
                return Unit.INSTANCE;
            case 21:
                function0.invoke();
                return Unit.INSTANCE;
            case 22:
                function0.invoke();
                return Unit.INSTANCE;
            case 23:
                function0.invoke();
                return Unit.INSTANCE;
            case 24:
                function0.invoke();
                return Unit.INSTANCE;
            case 25:
                function0.invoke();
                return Unit.INSTANCE;
            default:
                function0.invoke();
                return Unit.INSTANCE;
        }
    }

    // The event handler is not stored; this variant always does nothing when invoked.
    public ActionLambda(Function0 function0, PlayerEventHandler eventHandler) {
        this.kind = 0;
        this.content = function0;
    }
}
