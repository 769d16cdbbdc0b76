/*
 * Renders a header area for content with an image. Horizontal and vertical padding come from
 * contentPadding. A remembered width updater, rebuilt whenever imageSource changes, is attached to
 * that modifier. The flags then choose among three outcomes: a full PlayerHeader with every action
 * and list, a compact PlayerHeader with only text, click and tab actions, or nothing. Because
 * showFullHeader is checked first, it wins when both flags are true.
 */
package app.ui.compose2;

import java.util.List;

import app.account.settings.FunctionDispatcher;
import app.karaoke.songpage.TabNavigationAction;
import app.ui.UiUtils;
import dialogs.DialogKt;
import image.ImageSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import layout.PaddingValues;
import modifier.Modifier;
import modifier.ModifierCompanion;
import runtime.BooleanState;
import runtime.Composer;
import runtime.ComposerEmpty;

public final class ImageContentComposable implements Function2 {

    /**
     * Only its horizontal and vertical parts are used, as the first and third padding arguments
     * below.
     */
    public final PaddingValues contentPadding;

    public final ImageSource imageSource;

    /**
     * Checked before showCompactHeader, so it takes priority.
     */
    public final boolean showFullHeader;

    public final String title;

    public final String subtitle;

    public final Function0 onPrimaryClick;

    public final Function0 onSecondaryClick;

    public final TabNavigationAction tabAction;

    public final PlaybackActions playbackActions;

    public final List items;

    public final FunctionDispatcher dispatcher;

    public final Integer highlightIndex;

    public final boolean primaryEnabled;

    public final boolean secondaryEnabled;

    public final boolean showCompactHeader;

    /**
     * State handed to WidthDpUpdater together with imageSource.
     */
    public final BooleanState widthState;

    public ImageContentComposable(PaddingValues paddingValues, ImageSource imageSource, boolean z, String str, String str2, Function0 function0, Function0 function02, TabNavigationAction tabNavigationAction, PlaybackActions playbackActions, List list, FunctionDispatcher functionDispatcher, Integer num, boolean z7, boolean z8, boolean z9, BooleanState booleanState) {
        this.contentPadding = paddingValues;
        this.imageSource = imageSource;
        this.showFullHeader = z;
        this.title = str;
        this.subtitle = str2;
        this.onPrimaryClick = function0;
        this.onSecondaryClick = function02;
        this.tabAction = tabNavigationAction;
        this.playbackActions = playbackActions;
        this.items = list;
        this.dispatcher = functionDispatcher;
        this.highlightIndex = num;
        this.primaryEnabled = z7;
        this.secondaryEnabled = z8;
        this.showCompactHeader = z9;
        this.widthState = booleanState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.skipping()) {
            composer.skipToGroupEnding();
        } else {
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            PaddingValues paddingValues = this.contentPadding;
            Modifier m = androidx.compose.foundation.layout.a_2.m(modifierCompanion, DialogKt.horizontalPadding(paddingValues, composer), 0.0f, DialogKt.verticalPadding(paddingValues, composer), 0.0f, 10);
            composer.startReplaceableGroup(1349479384);
            // The updater is rebuilt when imageSource differs from the previous composition, so it
            // never keeps a stale source; otherwise the cached one is reused.
            boolean changed = composer.changed(this.imageSource);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == ComposerEmpty.EMPTY) {
                // The trailing 0 is passed through to WidthDpUpdater unchanged.
                rememberedValue = new WidthDpUpdater(this.imageSource, this.widthState, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 function1 = (Function1) rememberedValue;
            composer.endGroup(false);
            Modifier d = androidx.compose.ui.layout.a_2.d(m, function1);
            if (this.showFullHeader) {
                composer.startReplaceableGroup(-1115578872);
                UiUtils.PlayerHeader(d, this.title, this.subtitle, this.onPrimaryClick, this.onSecondaryClick, this.tabAction, this.playbackActions, this.items, this.dispatcher, this.highlightIndex, this.primaryEnabled, this.secondaryEnabled, false, composer, 0, 0);
                composer.endGroup(false);
            } else if (this.showCompactHeader) {
                composer.startReplaceableGroup(-1114899476);
                // The compact form passes null for playback actions, items, dispatcher and
                // highlight index, and false for both enabled flags, with its own fixed flag
                // values 920125440 and 54.
                UiUtils.PlayerHeader(d, this.title, this.subtitle, this.onPrimaryClick, this.onSecondaryClick, this.tabAction, null, null, null, null, false, false, false, composer, 920125440, 54);
                composer.endGroup(false);
            } else {
                // An empty group is still opened and closed, so this branch leaves a marker in the
                // group structure like the other two.
                composer.startReplaceableGroup(-1114295007);
                composer.endGroup(false);
            }
        }
        return Unit.INSTANCE;
    }
}
