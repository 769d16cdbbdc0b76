/*
 * Restart callback that calls one of four composables again with arguments captured when it was
 * built. Each constructor fixes selector to a value from 0 to 3 and stores its arguments in shared
 * generic fields, whose meaning differs per selector. invoke casts the fields back and calls
 * ComposeHelpers.showUrlSection, AppLog.showList, UiUtils.ResponsiveRow or
 * StringResources.showTextRow for selectors 0 to 3. In every case the passed int is ignored. The
 * captured changed flags, with bit 0 set, are normalized by ComposeUpdater.updateChangedFlags.
 */
package app.ui.compose2;

import java.util.ArrayList;
import java.util.List;

import layout.PaddingValues;
import runtime.Composer;
import runtime.ComposeUpdater;
import ui.Modifier;
import app.account.settings.FunctionDispatcher;
import app.karaoke.songs.ItemsProvider;
import app.ui.UiUtils;
import app.ui.compose.ComposeHelpers;
import screens.AppLog;
import resources.StringResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListHeaderItems implements Function2 {
    /**
     * Only the constructors set this, and each uses one of 0 to 3; selector 3 is served by the
     * default branch.
     */
    public final int selector;
    /**
     * Holds a Modifier, except for selector 1, where it holds the item list.
     */
    public final Object target;
    /**
     * Holds a Function0, except for selector 2, where it holds the row list.
     */
    public final Object callback;
    /**
     * Holds the name String for selector 0, the content Function2 for 1, the ColorScheme for 2 and
     * the time Long for 3.
     */
    public final Object value;
    public final boolean flag;
    /**
     * Holds PaddingValues for selectors 0 and 1, the Integer columns for 2 and the Function1
     * onChange for 3.
     */
    public final Object extra;
    /**
     * Holds a Function0 for selector 0, the ItemsProvider for 1, the FunctionDispatcher for 2 and
     * the Function0 onStartService for 3.
     */
    public final Object source;
    public final boolean enabled;
    public final int changed;

    /**
     * secondaryCallback goes to source and paddingValues to extra, and invoke passes them back in
     * showUrlSection's argument order.
     */
    public ListHeaderItems(Modifier modifier, boolean flag, boolean enabled, String name, Function0 callback, Function0 secondaryCallback, PaddingValues paddingValues, int changed) {
        this.selector = 0;
        this.target = modifier;
        this.flag = flag;
        this.enabled = enabled;
        this.value = name;
        this.callback = callback;
        this.source = secondaryCallback;
        this.extra = paddingValues;
        this.changed = changed;
    }

    /**
     * Content is kept in value and the provider in source; invoke puts them back into showList's
     * parameter order.
     */
    public ListHeaderItems(ArrayList items, boolean flag, Function0 callback, boolean enabled, PaddingValues paddingValues, Function2 content, ItemsProvider itemsProvider, int changed) {
        this.selector = 1;
        this.target = items;
        this.flag = flag;
        this.callback = callback;
        this.enabled = enabled;
        this.extra = paddingValues;
        this.value = content;
        this.source = itemsProvider;
        this.changed = changed;
    }

    /**
     * Rows are stored in callback. columns stays boxed and is passed on as an Integer, so a null
     * value reaches ResponsiveRow unchanged.
     */
    public ListHeaderItems(Modifier modifier, ColorScheme colorScheme, List rows, FunctionDispatcher dispatcher, Integer columns, boolean flag, boolean enabled, int changed) {
        this.selector = 2;
        this.target = modifier;
        this.value = colorScheme;
        this.callback = rows;
        this.source = dispatcher;
        this.extra = columns;
        this.flag = flag;
        this.enabled = enabled;
        this.changed = changed;
    }

    /**
     * time is a boxed Long kept in value and passed on boxed, so a null time is forwarded as it
     * is.
     */
    public ListHeaderItems(Modifier modifier, Function0 callback, Long time, boolean flag, Function1 onChange, Function0 onStartService, boolean enabled, int changed) {
        this.selector = 3;
        this.target = modifier;
        this.callback = callback;
        this.value = time;
        this.flag = flag;
        this.extra = onChange;
        this.source = onStartService;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any selector other than 0, 1 or 2 takes the default branch, which expects the layout set
        // by the selector-3 constructor.
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = ComposeUpdater.updateChangedFlags(this.changed | 1);
                // These casts are not checked against the constructor that was used; they hold
                // only because each constructor fixes its own selector.
                ComposeHelpers.showUrlSection((Modifier) this.target, this.flag, this.enabled, (String) this.value, (Function0) this.callback, (Function0) this.source, (PaddingValues) this.extra, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = ComposeUpdater.updateChangedFlags(this.changed | 1);
                ArrayList items = (ArrayList) this.target;
                Function2 content = (Function2) this.value;
                ItemsProvider provider = (ItemsProvider) this.source;
                Function0 callback = (Function0) this.callback;
                PaddingValues contentPadding = (PaddingValues) this.extra;
                // showList receives flag before the callback and enabled after it, the same order
                // as the constructor.
                AppLog.showList(items, this.flag, callback, this.enabled, contentPadding, content, provider, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = ComposeUpdater.updateChangedFlags(this.changed | 1);
                List rows = (List) this.callback;
                FunctionDispatcher actions = (FunctionDispatcher) this.source;
                Integer columns = (Integer) this.extra;
                boolean focusable = this.flag;
                boolean enabled = this.enabled;
                UiUtils.ResponsiveRow((Modifier) this.target, (ColorScheme) this.value, rows, actions, columns, focusable, enabled, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = ComposeUpdater.updateChangedFlags(this.changed | 1);
                Long time = (Long) this.value;
                Function0 onStartService = (Function0) this.source;
                boolean enabledFlag = this.enabled;
                // enabled is passed last before the composer, after the onStartService callback.
                StringResources.showTextRow((Modifier) this.target, (Function0) this.callback, time, this.flag, (Function1) this.extra, onStartService, enabledFlag, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
