/*
 * Replays one of three composable render calls with captured arguments, as a two-argument function
 * taking a composer and a changed value. The kind field picks the branch. Each branch casts the
 * six captured Objects to the types its target expects, so the argument order given to the general
 * constructor must match the branch that kind selects. The second constructor fixes kind to 1 and
 * puts its arguments in the slots that branch reads.
 */
package collections;

import common.LayoutOptions;

import functions.LambdaBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import layout.ItemContent;
import layout.LayoutConfig;
import layout.LayoutContent;
import layout.LayoutState;
import layout.PlayerViewModel;

import runtime.ComposeUpdater;
import runtime.Composer;

import ui.Modifier;

public final class ComposeContentLambda extends LambdaBase implements Function2 {
    public final int kind;
    public final Object arg1;
    public final Object modifier;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final int changedFlags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // changedArg must be a Number or the cast throws; only the captured changedFlags feed the
        // flags passed on.
        switch (kind) {
            case 0: {
                ((Number) changedArg).intValue();
                // Kind 0 ORs 1 onto the result, while kinds 1 and 2 OR 1 into the input. For
                // example, changedFlags 4 becomes updateChangedFlags(4) | 1 here but
                // updateChangedFlags(5) in the other branches.
                int flags = ComposeUpdater.updateChangedFlags(changedFlags) | 1;
                Boolean flag = (Boolean) arg4;
                ComposableContent content = (ComposableContent) arg1;
                Integer value = (Integer) arg3;
                content.render((Modifier) modifier, value, flag, (Function0) arg5, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Number) changedArg).intValue();
                int flags = ComposeUpdater.updateChangedFlags(changedFlags | 1);
                ComposableContent content = (ComposableContent) arg1;
                // arg3 is read as the state and arg1 as the content, matching where the second
                // constructor stores them.
                io.sentry.config.a_2.d((LayoutState) arg3, (Modifier) modifier, (LayoutConfig) arg4, (LayoutOptions) arg5, content, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                ((Number) changedArg).intValue();
                int flags = ComposeUpdater.updateChangedFlags(changedFlags | 1);
                Object value = arg4;
                ItemContent itemContent = (ItemContent) arg5;
                // arg1 is read as the state and the modifier slot as a PlayerViewModel, so kind 2
                // must be built through the general constructor in that order.
                LayoutContent.render((LayoutState) arg1, (PlayerViewModel) modifier, arg3, value, itemContent, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * changedFlags comes first and kind second, followed by the five captured values in slot
     * order.
     */
    public ComposeContentLambda(int changedFlags, int kind, Object arg1, Object modifier, Object arg3, Object arg4, Object arg5) {
        super(2);
        this.kind = kind;
        this.arg1 = arg1;
        this.modifier = modifier;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.changedFlags = changedFlags;
    }


    public ComposeContentLambda(LayoutState state, Modifier modifier, LayoutConfig config, LayoutOptions options, ComposableContent content, int changedFlags) {
        super(2);
        this.kind = 1;
        this.arg3 = state;
        this.modifier = modifier;
        this.arg4 = config;
        this.arg5 = options;
        this.arg1 = content;
        this.changedFlags = changedFlags;
    }
}
