/*
 * A single two-argument composable lambda class serving two call shapes. The constructor chosen
 * sets index, and the shared Object fields hold different types in each shape. invoke switches on
 * index to draw either an ItemGrid or a ChipRow. The casts in invoke match exactly what each
 * constructor stored, so field meanings must be read per constructor.
 */
package app.ui.account;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeUpdater;
import app.compose.ui.Modifier;
import app.icons.IconResources;
import app.ui.layout.PaddingValues;
import app.ui3.ErrorDialogKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {

    public final int             index;
    public final Object          state;
    public final Object          modifier;
    public final int             selectedIndex;
    public final float           onLongClick;
    /**
     * In the grid shape this holds the PaddingValues; in the chip shape it holds the Function1
     * click handler.
     */
    public final Object          content;

    public ListContentLambda(
        List           items,
        float          verticalAlignment,
        Function2      horizontalArrangement,
        PaddingValues  padding,
        int            flags
    ) {
        // In the grid shape, selectedIndex holds the caller's flag word, and modifier holds the
        // Function2 arrangement.
        this.index       = 0;
        this.state       = items;
        this.onLongClick = verticalAlignment;
        this.modifier    = horizontalArrangement;
        this.content     = padding;
        this.selectedIndex = flags;
    }

    public ListContentLambda(
        Modifier       modifier,
        ArrayList      items,
        int            selectedIndex,
        float          verticalAlignment,
        Function1      onItemClick,
        int            flags
    ) {
        // In the chip shape, state holds the Modifier and modifier holds the ArrayList of items.
        this.index       = 1;
        this.state       = modifier;
        this.modifier    = items;
        this.selectedIndex = selectedIndex;
        this.onLongClick = verticalAlignment;
        this.content     = onItemClick;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        switch(index) {
            case 0: {
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                // The stored flag word has its low bit set before updateChangedFlags; for example,
                // flags 0 become 1.
                ErrorDialogKt.ItemGrid(
                    (List) state,
                    onLongClick,
                    (Function2) modifier,
                    (PaddingValues) content,
                    composer,
                    ComposeUpdater.updateChangedFlags(selectedIndex | 1)
                );
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                // The chip row always passes updateChangedFlags(1) rather than a stored flag word.
                IconResources.ChipRow(
                    (Modifier) state,
                    (ArrayList) modifier,
                    selectedIndex,
                    onLongClick,
                    (Function1) content,
                    composer,
                    ComposeUpdater.updateChangedFlags(1)
                );
                return Unit.INSTANCE;
            }
        }
    }
}
