/*
 * Draws again one of two text composables from captured arguments. The constructor that is used
 * fixes the variant: the PaddingHelper.TextField one sets variant 0, and the
 * StringResources.LinkText one sets variant 1. Several fields are typed Object or CharSequence and
 * hold different types per variant. invoke casts them back, so a field's content must match the
 * variant the constructor set. Both paths set bit 0 on changedFlags before updateChangedFlags and
 * pass defaultFlags unchanged.
 */
package app.ui.compose2;

import com.valmeria.karaoke.mobile.utils.FontSize;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import layout.PaddingValues;
import modifier.Modifier;
import runtime.ComposeUpdater;
import runtime.Composer;
import strings.StringResources;
import text.TextFields;
import text.TextStyleHolder;
import textfields.PaddingHelper;

public final class TextComposable implements Function2 {

    public final int variant;

    public final Modifier modifier;

    /**
     * Holds an Integer in variant 0 and a String in variant 1.
     */
    public final Object label;

    public final boolean enabled;

    public final boolean checked;

    /**
     * Holds TextFields in variant 0 and a String in variant 1.
     */
    public final CharSequence text;

    /**
     * A Function1 in variant 0; a Function0 in variant 1.
     */
    public final Object action;

    /**
     * A FontSize in variant 0; a second Function0 in variant 1.
     */
    public final Object extra;

    /**
     * A TextStyleHolder in variant 0; PaddingValues in variant 1.
     */
    public final Object styling;

    public final int changedFlags;

    public final int defaultFlags;

    /**
     * This constructor fixes variant 1, so invoke takes the LinkText path.
     */
    public TextComposable(Modifier modifier, String str, boolean z, boolean z7, String str2, Function0 function0, Function0 function02, PaddingValues paddingValues, int i, int i2) {
        this.variant = 1;
        this.modifier = modifier;
        this.label = str;
        this.enabled = z;
        this.checked = z7;
        // Assigned to the CharSequence field and cast back to String in the variant 1 branch.
        this.text = str2;
        this.action = function0;
        this.extra = function02;
        this.styling = paddingValues;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The casts here rely on the variant 0 constructor having filled these fields.
                PaddingHelper.TextField(this.modifier, (Integer) this.label, (TextFields) this.text, this.enabled, this.checked, (Function1) this.action, (FontSize) this.extra, (TextStyleHolder) this.styling, composer, ComposeUpdater.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The casts here rely on the variant 1 constructor; e.g. stored flags 2 become 3
                // before updateChangedFlags.
                StringResources.LinkText(this.modifier, (String) this.label, this.enabled, this.checked, (String) this.text, (Function0) this.action, (Function0) this.extra, (PaddingValues) this.styling, composer2, ComposeUpdater.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor fixes variant 0, so invoke takes the TextField path.
     */
    public TextComposable(Modifier modifier, Integer num, TextFields textFields, boolean z, boolean z7, Function1 function1, FontSize fontSize, TextStyleHolder textStyleHolder, int i, int i2) {
        this.variant = 0;
        this.modifier = modifier;
        this.label = num;
        this.text = textFields;
        this.enabled = z;
        this.checked = z7;
        this.action = function1;
        this.extra = fontSize;
        this.styling = textStyleHolder;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }
}
