/*
 * Captured call to ScaffoldHelper.renderSongListScreen. The constructor takes the scope modifier,
 * current song, queue, loading state, play callback, action handler, expanded flag, its Function1
 * callback, close callback, an E.T_2 value and a changed mask. invoke casts its first argument to
 * the composer, sets bit 0 of the mask, passes it through W.b_2.A and forwards the stored values
 * in constructor order with the composer placed before the mask. It returns Unit.INSTANCE and does
 * not read its second argument.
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

public final class SongListScreenWrapper
implements Function2 {
    public final j0.o_2 $scope;
    public final KaraokeSongResponseV2 $currentSong;
    public final List $queue;
    public final LoadingInterface$LoadingState $loadingState;
    public final Function0 $onPlay;
    public final Function2 $onAction;
    public final boolean $expanded;
    public final Function1 $onExpand;
    public final Function0 $onClose;
    /**
     * Holds the E.T_2 constructor argument, forwarded right before the composer.
     */
    public final E.T_2 $modifier;
    public final int $$changed;

    /**
     * Parameter order here matches the order of the render call, so a new parameter must be added
     * at the same position in both places.
     */
    public SongListScreenWrapper(j0.o_2 modifierCompanion, KaraokeSongResponseV2 karaokeSongResponseV2, List list, LoadingInterface$LoadingState loadingInterface$LoadingState, Function0 function0, Function2 function2, boolean bl2, Function1 function1, Function0 function02, E.T_2 paddingValues, int n2) {
        this.$scope = modifierCompanion;
        this.$currentSong = karaokeSongResponseV2;
        this.$queue = list;
        this.$loadingState = loadingInterface$LoadingState;
        this.$onPlay = function0;
        this.$onAction = function2;
        this.$expanded = bl2;
        this.$onExpand = function1;
        this.$onClose = function02;
        this.$modifier = paddingValues;
        this.$$changed = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        W.o_2 composer = (W.o_2) object;
        // A stored mask of 4 becomes 5 before W.b_2.A; an odd mask is unchanged by the OR.
        int n3 = W.b_2.A(this.$$changed | 1);
        Function0 function02 = this.$onClose;
        E.T_2 paddingValues = this.$modifier;
        ScaffoldHelper.renderSongListScreen(this.$scope, this.$currentSong, this.$queue, this.$loadingState, this.$onPlay, this.$onAction, this.$expanded, this.$onExpand, function02, paddingValues, composer, n3);
        return Unit.INSTANCE;
    }
}
