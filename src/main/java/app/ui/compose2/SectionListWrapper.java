/*
 * Deferred call to ComposeSlider.renderSectionList: the constructor stores the scope modifier,
 * item list, selected index, font size, text style, icon color and two masks. invoke delegates to
 * h, which casts its first argument to the composer, ignores the second, and forwards the stored
 * values in constructor order with the composer inserted before the masks.
 */
package app.ui.compose2;

import com.valmeria.karaoke.mobile.utils.FontSize;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import sections.ComposeSlider;

public final class SectionListWrapper
implements Function2 {
    public final j0.o_2 $scope;
    public final List $items;
    /**
     * Not range-checked here; the value reaches renderSectionList as given.
     */
    public final int $selectedIndex;
    public final FontSize $fontSize;
    public final T0.N_2 $textStyle;
    public final long $iconColor;
    public final int $$changed;
    public final int $$default;

    public SectionListWrapper(j0.o_2 modifierCompanion, List list, int n2, FontSize fontSize, T0.N_2 textStyleHolder, long l2, int n3, int n4) {
        this.$scope = modifierCompanion;
        this.$items = list;
        this.$selectedIndex = n2;
        this.$fontSize = fontSize;
        this.$textStyle = textStyleHolder;
        this.$iconColor = l2;
        this.$$changed = n3;
        this.$$default = n4;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return h(object, object2);
    }

    public final Object h(Object object, Object object2) {
        W.o_2 composer = (W.o_2) object;
        // $$changed with bit 0 set goes through W.b_2.A, while $$default is forwarded unchanged as
        // the last argument.
        int n4 = W.b_2.A(this.$$changed | 1);
        long l2 = this.$iconColor;
        int n5 = this.$$default;
        ComposeSlider.renderSectionList(this.$scope, this.$items, this.$selectedIndex, this.$fontSize, this.$textStyle, l2, composer, n4, n5);
        return Unit.INSTANCE;
    }
}
