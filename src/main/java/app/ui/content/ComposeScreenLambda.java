/*
 * Replays one of three screen composables that each take six objects and two ints. The constructor
 * used fixes kind, and each case casts the six slots back to the types that constructor took. The
 * two ints swap roles between kinds: one is the changed flags, which get their lowest bit set, and
 * the other is passed through unchanged.
 */
package app.ui.content;

import composable.ComposableLambda;

import data.ResultsRepository;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import layout.PaddingValues;

import runtime.ComposeUpdater;
import runtime.Composer;

import screens.ComposeHost;

import ui.Alignment;
import ui.Modifier;

import widgets.AppLog;

public final class ComposeScreenLambda implements Function2 {
    public final int kind;
    /**
     * Only a slot: it holds a String for kind 0, a Modifier for kind 1 and PaddingValues for kind
     * 2.
     */
    public final Object fifth;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Holds a Function0, an Alignment or a ComposableLambda, depending on kind.
     */
    public final Object sixth;
    /**
     * The changed flags for kinds 0 and 2; for kind 1 it is an ordinary argument to InfoCard.
     */
    public final int firstInt;
    /**
     * Passed through unchanged for kinds 0 and 2; for kind 1 it is the changed flags.
     */
    public final int secondInt;

    /**
     * Builds kind 1. Note that the modifier goes into the field named fifth.
     */
    public ComposeScreenLambda(Modifier fifth, String first, String second, String third, String fourth, Alignment sixth, int firstInt, int secondInt) {
        this.kind = 1;
        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.sixth = sixth;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // firstInt is used as the changed flags here, and secondInt goes last unchanged.
                int changed = ComposeUpdater.updateChangedFlags(this.firstInt | 1);
                ComposeHost.MessageScreen((String) this.first, (String) this.second, (String) this.third, (String) this.fourth, (String) this.fifth, (Function0) this.sixth, composer, changed, this.secondInt);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Here the roles swap: secondInt becomes the changed flags, and firstInt is passed
                // before the Composer.
                int changed = ComposeUpdater.updateChangedFlags(this.secondInt | 1);
                AppLog.InfoCard((Modifier) this.fifth, (String) this.first, (String) this.second, (String) this.third, (String) this.fourth, (Alignment) this.sixth, this.firstInt, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed = ComposeUpdater.updateChangedFlags(this.firstInt | 1);
                // Same flag roles as kind 0. The list and the two Function2 values come from the
                // kind 2 constructor.
                AppLog.TabsScaffold((List) this.first, (Function2) this.second, (Function2) this.third, (ResultsRepository) this.fourth, (PaddingValues) this.fifth, (ComposableLambda) this.sixth, composer, changed, this.secondInt);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds kind 0, which replays MessageScreen with five strings and one action.
     */
    public ComposeScreenLambda(String first, String second, String third, String fourth, String fifth, Function0 sixth, int firstInt, int secondInt) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Builds kind 2, which replays TabsScaffold.
     */
    public ComposeScreenLambda(List first, Function2 second, Function2 third, ResultsRepository fourth, PaddingValues fifth, ComposableLambda sixth, int firstInt, int secondInt) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }
}
