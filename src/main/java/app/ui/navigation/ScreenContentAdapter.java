/*
 * Stores up to four values and passes them, with the composer, to one of four drawing functions
 * chosen by caseIndex. The first constructor serves cases 0 to 2 and the second serves case 3.
 * invoke casts the shared Object and a9.d_2 fields to the types its branch expects.
 */
package app.ui.navigation;

import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen;
import com.valmeria.karaoke.mobile.updater.UpdateState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentAdapter implements Function2 {
    /**
     * Cases 0 and 1 forward a list and a selection callback to Q4.d_2.g or Q4.d_2.f; case 2
     * forwards an UpdateState and two Function0 values to H5.e_2.y.
     */
    public final int caseIndex;
    public final Object content;
    public final Object items;
    public final a9.d_2 onSelect;
    public final Object screen;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                W.o_2 composer = (W.o_2) obj;
                ((Number) obj2).getClass();
                // Case 0 casts content to j0.o_2, whereas case 1 accepts any j0.r_2, so a caller
                // choosing 0 must pass that narrower type.
                Q4.d_2.g((j0.o_2) this.content, (List) this.items, (Function1) this.onSelect, (StingrayKaraokeTabScreen) this.screen, composer, W.b_2.A(1));
                return Unit.INSTANCE;
            case 1:
                W.o_2 composer2 = (W.o_2) obj;
                ((Number) obj2).getClass();
                Q4.d_2.f((j0.r_2) this.content, (List) this.items, (Function1) this.onSelect, (StingrayKaraokeTabScreen) this.screen, composer2, W.b_2.A(1));
                return Unit.INSTANCE;
            case 2:
                W.o_2 composer3 = (W.o_2) obj;
                ((Number) obj2).getClass();
                H5.e_2.y((j0.r_2) this.content, (UpdateState) this.items, (Function0) this.onSelect, (Function0) this.screen, composer3, W.b_2.A(1));
                return Unit.INSTANCE;
            default:
                W.o_2 composer4 = (W.o_2) obj;
                ((Number) obj2).getClass();
                // Case 3 builds its flags from the constant 55 instead of 1, and takes its
                // callbacks in screen, onSelect order.
                E4.k_2.x((String) this.content, (String) this.items, (Function0) this.screen, (Function1) this.onSelect, composer4, W.b_2.A(55));
                return Unit.INSTANCE;
        }
    }

    /**
     * A caseIndex other than 0, 1 or 2 reaches the default branch, which casts content and items
     * to String.
     */
    public ScreenContentAdapter(j0.r_2 content, Object items, a9.d_2 onSelect, Object screen, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.content = content;
        this.items = items;
        this.onSelect = onSelect;
        this.screen = screen;
    }

    public ScreenContentAdapter(String content, String items, Function0 screen, Function1 onSelect, int changed) {
        this.caseIndex = 3;
        this.content = content;
        this.items = items;
        this.screen = screen;
        // The Function1 is cast to a9.d_2 to fit the shared field, and invoke casts it back to
        // Function1.
        this.onSelect = (a9.d_2) onSelect;
    }
}
