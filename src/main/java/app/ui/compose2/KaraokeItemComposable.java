/*
 * Composes one karaoke swimlane per call, identified by an index into items. The change flags for
 * the scope and the index are merged as in other grid lambdas. A lane is drawn only when the item
 * has a non-null, non-empty child list. In that case the Composer caches two actions keyed on
 * their callback and the item: a see-all action, built only when there are more children than
 * maxVisible, and an item click handler. Both go to AppLog.KaraokeItems with the name, sizes and
 * padding. Groups are nested, and every start is matched by an endGroup on the same path.
 */
package app.ui.compose2;

import java.util.List;

import app.account.settings.ItemClickHandler;
import app.account.settings.KaraokeSwimlaneAction;
import com.valmeria.kca.model.KaraokeItem;
import components.AppLog;
import dialogs.DialogKt;
import functiontypes.ComposableFunction4;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lambdas.LambdaBase;
import layout.PaddingValues;
import modifier.Modifier;
import modifier.ModifierCompanion;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.EmptyMarker;
import scopes.ColumnScope;

public final class KaraokeItemComposable extends LambdaBase implements ComposableFunction4 {

    public final List items;

    /**
     * Children beyond this count produce a see-all action; at or below it, that action is null.
     */
    public final int maxVisible;

    /**
     * Wrapped by KaraokeSwimlaneAction together with the item, which makes a zero-argument action.
     */
    public final Function2 onSeeAll;

    public final float itemWidth;

    /**
     * Wrapped by ItemClickHandler together with the item, which makes a one-argument handler.
     */
    public final Function2 onItemClick;

    public final PaddingValues contentPadding;

    public KaraokeItemComposable(List list, int i, Function2 function2, float f, Function2 function22, PaddingValues paddingValues) {
        super(4);
        this.items = list;
        this.maxVisible = i;
        this.onSeeAll = function2;
        this.itemWidth = f;
        this.onItemClick = function22;
        this.contentPadding = paddingValues;
    }

    @Override // functiontypes.ComposableFunction4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        int iIntValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int iIntValue2 = ((Number) obj4).intValue();
        int dirty;
        // Same flag merge as the other index-based lambdas: 4 or 2 for the scope, 32 or 16 for the
        // index, then a mask against 146.
        if ((iIntValue2 & 6) == 0) {
            dirty = (composer.changed(columnScope) ? 4 : 2) | iIntValue2;
        } else {
            dirty = iIntValue2;
        }
        if ((iIntValue2 & 0x30) == 0) {
            dirty |= composer.changed(iIntValue) ? 32 : 16;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            KaraokeItem item = (KaraokeItem) this.items.get(iIntValue);
            composer.startReplaceableGroup(-1139844527);
            List list = item.childItems;
            composer.startReplaceableGroup(378873562);
            // A null child list opens only the outer group and closes it at once, so nothing is
            // drawn for this item.
            if (list != null) {
                // This group exists only on the non-null path, so its endGroup sits inside the
                // null check.
                composer.startReplaceableGroup(378875063);
                if (!list.isEmpty()) {
                    composer.startReplaceableGroup(215691313);
                    int size = list.size();
                    EmptyMarker empty = ComposerEmpty.EMPTY;
                    Function0 function0;
                    // Example: 12 children with maxVisible 10 builds the see-all action; 10
                    // children leaves it null.
                    if (size > this.maxVisible) {
                        composer.startReplaceableGroup(215695100);
                        Function2 function2 = this.onSeeAll;
                        // The cached action is rebuilt when either the callback or the item
                        // instance changes, so it never points at an old item.
                        boolean changed = composer.changed(function2) | composer.changedInstance(item);
                        Object objRememberedValue = composer.rememberedValue();
                        if (changed || objRememberedValue == empty) {
                            objRememberedValue = new KaraokeSwimlaneAction(function2, item, 2);
                            composer.updateRememberedValue(objRememberedValue);
                        }
                        function0 = (Function0) objRememberedValue;
                        composer.endGroup(false);
                    } else {
                        function0 = null;
                    }
                    // Closes the see-all group on both paths, including when no action was built.
                    composer.endGroup(false);
                    Modifier modifierD = androidx.compose.foundation.layout.c_2.d(ModifierCompanion.INSTANCE, 1.0f);
                    String str = item.itemName;
                    // A missing name becomes an empty string, so the lane never receives null
                    // text.
                    String str2 = str == null ? "" : str;
                    composer.startReplaceableGroup(215715571);
                    Function2 function22 = this.onItemClick;
                    boolean changed2 = composer.changed(function22) | composer.changedInstance(item);
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (changed2 || objRememberedValue2 == empty) {
                        objRememberedValue2 = new ItemClickHandler(function22, item, 3);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    Function1 function1 = (Function1) objRememberedValue2;
                    composer.endGroup(false);
                    PaddingValues paddingValues = this.contentPadding;
                    // Only the horizontal and vertical parts of contentPadding are carried into
                    // the lane's own padding.
                    PaddingValues itemPadding = androidx.compose.foundation.layout.a_2.b(DialogKt.horizontalPadding(paddingValues, composer), 0.0f, DialogKt.verticalPadding(paddingValues, composer), 0.0f, 10);
                    AppLog.KaraokeItems(modifierD, str2, this.maxVisible, this.itemWidth, item, list, function0, function1, itemPadding, composer, 6);
                }
                composer.endGroup(false);
            }
            composer.endGroup(false);
            composer.endGroup(false);
        } else {
            composer.skipToGroupEnding();
        }
        return Unit.INSTANCE;
    }
}
