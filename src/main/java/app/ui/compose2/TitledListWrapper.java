/*
 * Captured call to ScaffoldHelper.renderTitledList. The constructor stores a modifier, item list,
 * two ints, a confirm handler, the loading state, a load callback, an owner string and a changed
 * mask. invoke delegates to h, which casts its first argument to the composer, ignores the second,
 * sets bit 0 of the mask, passes it through W.b_2.A and forwards every stored value in constructor
 * order.
 */
package app.ui.compose2;

import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface$LoadingState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.ui.compose.ScaffoldHelper;

public final class TitledListWrapper
implements Function2 {
    public final j0.r_2 $modifier;
    public final List $items;
    /**
     * $x and $downY are forwarded as the third and fourth render arguments without checks.
     */
    public final int $x;
    public final int $downY;
    public final Function2 $onConfirm;
    public final LoadingInterface$LoadingState $loadingState;
    public final Function0 $onLoad;
    public final String $owner;
    public final int $$changed;

    public TitledListWrapper(j0.r_2 modifier, List list, int n2, int n3, Function2 function2, LoadingInterface$LoadingState loadingInterface$LoadingState, Function0 function0, String string, int n4) {
        this.$modifier = modifier;
        this.$items = list;
        this.$x = n2;
        this.$downY = n3;
        this.$onConfirm = function2;
        this.$loadingState = loadingInterface$LoadingState;
        this.$onLoad = function0;
        this.$owner = string;
        this.$$changed = n4;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return this.h(object, object2);
    }

    public final Object h(Object object, Object object2) {
        W.o_2 composer = (W.o_2) object;
        // A mask of 0 reaches W.b_2.A as 1.
        int n4 = W.b_2.A(this.$$changed | 1);
        String string = this.$owner;
        ScaffoldHelper.renderTitledList(this.$modifier, this.$items, this.$x, this.$downY, this.$onConfirm, this.$loadingState, this.$onLoad, string, composer, n4);
        return Unit.INSTANCE;
    }
}
