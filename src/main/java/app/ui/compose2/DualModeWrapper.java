/*
 * Holds every argument of one of two dual-mode screen calls and replays them as a two-argument
 * function whose first argument is cast to the W.o_2 composer; the second argument is not read.
 * Each constructor fixes $variant: the first sets 0 and routes invoke to
 * ScaffoldHelper.renderDualMode, the second sets 1 and routes it to renderDualModeAlt. Both
 * branches build the masks the same way and pass the same fields in the same order, so the two
 * variants differ only in which ScaffoldHelper method is called. invoke always returns
 * Unit.INSTANCE.
 */
package app.ui.compose2;

import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface$LoadingState;
import com.valmeria.kca.model.KaraokeSongResponseV2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.ui.compose.ScaffoldHelper;

public final class DualModeWrapper
implements Function2 {
    // Selects which screen variant is rendered: 0 for renderDualMode, otherwise renderDualModeAlt.
    public final int $variant;
    public final KaraokeSongResponseV2 $task;
    public final Function2 $onPrimary;
    public final Function1 $onStart;
    public final Function0 $loadPlaylist;
    public final boolean $firstCall;
    public final List $queueLoadedSongs;
    public final Function0 $onReset;
    public final LoadingInterface$LoadingState $loadingState;
    public final boolean $isCommittedWith;
    /**
     * Holds the E.T_2 constructor argument, which invoke forwards as the third argument of either
     * render call.
     */
    public final E.T_2 $queueObserver;
    /**
     * In invoke, $$changed has bit 0 set before it goes through W.b_2.A, while $$changed1 goes
     * through W.b_2.A as is.
     */
    public final int $$changed;
    public final int $$changed1;

    /**
     * Overloads are told apart only by parameter order; here the first Function0 becomes
     * $loadPlaylist and the second $onReset, and the first boolean becomes $firstCall and the
     * second $isCommittedWith, the same mapping the variant 1 constructor uses despite its
     * different positions.
     */
    public DualModeWrapper(Function2 function2, Function1 function1, Function0 function0, KaraokeSongResponseV2 karaokeSongResponseV2, List list, LoadingInterface$LoadingState loadingInterface$LoadingState, Function0 function02, boolean bl2, boolean bl3, E.T_2 paddingValues, int n2, int n3) {
        this.$variant = 0;
        this.$onPrimary = function2;
        this.$onStart = function1;
        this.$loadPlaylist = function0;
        this.$task = karaokeSongResponseV2;
        this.$queueLoadedSongs = list;
        this.$loadingState = loadingInterface$LoadingState;
        this.$onReset = function02;
        this.$firstCall = bl2;
        this.$isCommittedWith = bl3;
        this.$queueObserver = paddingValues;
        this.$$changed = n2;
        this.$$changed1 = n3;
    }

    public DualModeWrapper(KaraokeSongResponseV2 karaokeSongResponseV2, Function2 function2, Function1 function1, Function0 function0, boolean bl2, List list, Function0 function02, LoadingInterface$LoadingState loadingInterface$LoadingState, boolean bl3, E.T_2 paddingValues, int n2, int n3) {
        this.$variant = 1;
        this.$task = karaokeSongResponseV2;
        this.$onPrimary = function2;
        this.$onStart = function1;
        this.$loadPlaylist = function0;
        this.$firstCall = bl2;
        this.$queueLoadedSongs = list;
        this.$onReset = function02;
        this.$loadingState = loadingInterface$LoadingState;
        this.$isCommittedWith = bl3;
        this.$queueObserver = paddingValues;
        this.$$changed = n2;
        this.$$changed1 = n3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.$variant) {
            case 0: {
                W.o_2 composer = (W.o_2) object;
                // For example, a stored $$changed of 6 reaches W.b_2.A as 7, and 7 stays 7.
                int n2 = W.b_2.A(this.$$changed | 1);
                int n3 = W.b_2.A(this.$$changed1);
                boolean bl2 = this.$isCommittedWith;
                E.T_2 paddingValues = this.$queueObserver;
                Function2 function2 = this.$onPrimary;
                Function1 function1 = this.$onStart;
                Function0 function0 = this.$loadPlaylist;
                KaraokeSongResponseV2 karaokeSongResponseV2 = this.$task;
                List list = this.$queueLoadedSongs;
                // Argument order: the two masks, the E.T_2 value, composer, loading state, song,
                // list, $loadPlaylist, $onReset, $onStart, $onPrimary, then $firstCall before
                // $isCommittedWith; swapping the two booleans or the two Function0 values would
                // still compile.
                ScaffoldHelper.renderDualMode(n2, n3, paddingValues, composer, this.$loadingState, karaokeSongResponseV2, list, function0, this.$onReset, function1, function2, this.$firstCall, bl2);
                return Unit.INSTANCE;
            }
            default: {
                W.o_2 composer = (W.o_2) object;
                int n2 = W.b_2.A(this.$$changed | 1);
                int n3 = W.b_2.A(this.$$changed1);
                boolean bl2 = this.$isCommittedWith;
                E.T_2 paddingValues = this.$queueObserver;
                KaraokeSongResponseV2 karaokeSongResponseV2 = this.$task;
                Function2 function2 = this.$onPrimary;
                Function1 function1 = this.$onStart;
                Function0 function0 = this.$loadPlaylist;
                boolean bl3 = this.$firstCall;
                List list = this.$queueLoadedSongs;
                Function0 function02 = this.$onReset;
                // Same arguments in the same order as the variant 0 call.
                ScaffoldHelper.renderDualModeAlt(n2, n3, paddingValues, composer, this.$loadingState, karaokeSongResponseV2, list, function0, function02, function1, function2, bl3, bl2);
                return Unit.INSTANCE;
            }
        }
    }
}
