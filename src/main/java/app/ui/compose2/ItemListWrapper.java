/*
 * Stores the arguments of one list composable and, when invoked with a composer as first argument,
 * forwards them to the a_2.a call together with a flags value from $$changed with bit 0 set,
 * passed through W.b_2.A. invoke only delegates to h, which makes the call and returns
 * Unit.INSTANCE; the second argument is not read.
 */
package app.ui.compose2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.karaoke.songs.ItemsProvider;

public final class ItemListWrapper
implements Function2 {
    public final j0.o_2 $scope;
    /**
     * Holds the ArrayList given as the second constructor argument and forwarded in the same
     * position.
     */
    public final ArrayList $title;
    public final boolean $enabled;
    public final Function0 $onClick;
    public final Function2 $onLongClick;
    public final ItemsProvider $playlist;
    /**
     * Holds the E.T_2 constructor argument, forwarded just before the composer.
     */
    public final E.T_2 $modifier;
    public final int $$changed;

    public ItemListWrapper(j0.o_2 modifierCompanion, ArrayList arrayList, boolean bl2, Function0 function0, Function2 function2, ItemsProvider itemsProvider, E.T_2 paddingValues, int n2) {
        this.$scope = modifierCompanion;
        this.$title = arrayList;
        this.$enabled = bl2;
        this.$onClick = function0;
        this.$onLongClick = function2;
        this.$playlist = itemsProvider;
        this.$modifier = paddingValues;
        this.$$changed = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return this.h(object, object2);
    }

    public final Object h(Object object, Object object2) {
        W.o_2 composer = (W.o_2) object;
        // For example, $$changed of 6 reaches W.b_2.A as 7; an odd value is unchanged by the OR.
        int n3 = W.b_2.A(this.$$changed | 1);
        ArrayList arrayList = this.$title;
        ItemsProvider itemsProvider = this.$playlist;
        E.T_2 paddingValues = this.$modifier;
        io.sentry.config.a_2.a(this.$scope, arrayList, this.$enabled, this.$onClick, this.$onLongClick, itemsProvider, paddingValues, composer, n3);
        return Unit.INSTANCE;
    }
}
