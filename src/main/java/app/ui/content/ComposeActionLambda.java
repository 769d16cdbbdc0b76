/*
 * Packs the arguments of one of twelve composable calls into a single Function2 so it can be
 * invoked later with a composer. Each constructor stores its arguments in the four Object fields
 * in a different order. invoke() casts those fields back to the types the selected call expects,
 * so the constructor used must match the dispatch index. The second argument to invoke() is
 * ignored, and the stored changedFlags are forwarded instead.
 */
package app.ui.content;

import E.T_2;

import app.support.ComposeStub;
import app.ui.compose3.ImageComposables;
import app.ui.dialog.DialogKt;
import app.ui.icon.IconContent;
import app.ui.label.LabelContent;
import app.ui.list.ListContent;
import app.ui.loading.LoadingContent;
import app.ui.model.ContentModel;
import app.ui.slot.SlotContent;
import app.ui.strings.StringResources;
import app.ui.titled.TitledContent;

import coil.compose.AsyncImagePainter;

import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface$LoadingState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeActionLambda implements Function2 {
    // Selects which composable call invoke() forwards to.
    public final int dispatchIndex;
    /**
     * The four fields hold whatever the chosen call needs; callback is not always a function, for
     * example a G0.j_2 in case 5 and a T_2 in case 7.
     */
    public final Object primary;
    public final Object callback;
    public final Object secondary;
    public final Object tertiary;
    /**
     * Flags captured when the lambda was built; invoke() always sets bit 0 on them before passing
     * them through W.b_2.A.
     */
    public final int changedFlags;

    /**
     * Fits cases 3 and 9, which read primary, callback, secondary and tertiary in that order.
     */
    public ComposeActionLambda(j0.o_2 primary, Function0 callback, Object secondary, T_2 tertiary, int changedFlags, int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
        this.primary = primary;
        this.callback = callback;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.changedFlags = changedFlags;
    }

    /**
     * Fits cases 0, 1, 5 and 7, where callback is the last of the four stored arguments.
     */
    public ComposeActionLambda(Object primary, Object secondary, Object tertiary, Object callback, int changedFlags, int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * Fits cases 2, 4 and 6, which take two Function0 values after primary and secondary.
     */
    public ComposeActionLambda(Object primary, Object secondary, Function0 callback, Function0 tertiary, int changedFlags, int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
        this.primary = primary;
        this.secondary = secondary;
        this.callback = callback;
        this.tertiary = tertiary;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes index 8 for titledActions; secondary here is the second Function0.
     */
    public ComposeActionLambda(String title, Function0 callback, Function0 secondary, T_2 padding, int changedFlags) {
        this.dispatchIndex = 8;
        this.primary = title;
        this.callback = callback;
        this.secondary = secondary;
        this.tertiary = padding;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes index 10; the modifier goes to tertiary because labeledAction takes it first.
     */
    public ComposeActionLambda(j0.r_2 modifier, String title, String str, Function0 function0, int changedFlags) {
        this.dispatchIndex = 10;
        this.tertiary = modifier;
        this.primary = title;
        this.secondary = str;
        this.callback = function0;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes index 11, which invoke() reaches through its default branch; the modifier is kept in
     * secondary.
     */
    public ComposeActionLambda(j0.r_2 modifier, String title, Function0 function0, Function0 function02, int changedFlags) {
        this.dispatchIndex = 11;
        this.secondary = modifier;
        this.primary = title;
        this.callback = function0;
        this.tertiary = function02;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // A field whose runtime type does not match the cast for this index throws
        // ClassCastException here, not at construction.
        switch (this.dispatchIndex) {
            case 0:
                // For example, changedFlags 6 becomes 6 | 1 = 7 before W.b_2.A, while an odd value
                // such as 7 is passed on unchanged.
                ComposeStub.textWithAction((String) this.primary, (String) this.secondary, (String) this.tertiary, (Function0) this.callback, (W.o_2) composer, W.b_2.A(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                LoadingContent.loadingAction((String) this.primary, (String) this.secondary, (LoadingInterface$LoadingState) this.tertiary, (Function0) this.callback, (W.o_2) composer, W.b_2.A(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                DialogKt.twoActionDialog((String) this.primary, (String) this.secondary, (Function0) this.callback, (Function0) this.tertiary, (W.o_2) composer, W.b_2.A(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                ComposeStub.paddedActions((j0.o_2) this.primary, (Function0) this.callback, (Function0) this.secondary, (T_2) this.tertiary, (W.o_2) composer, W.b_2.A(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                IconContent.iconWithActions((j0.r_2) this.primary, (v0.a_2) this.secondary, (Function0) this.callback, (Function0) this.tertiary, (W.o_2) composer, W.b_2.A(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                ImageComposables.painterImage((j0.r_2) this.primary, (AsyncImagePainter) this.secondary, (j0.e_2) this.tertiary, (G0.j_2) this.callback, (W.o_2) composer, W.b_2.A(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                SlotContent.slotWithActions((j0.r_2) this.primary, (Function2) this.secondary, (Function0) this.callback, (Function0) this.tertiary, (W.o_2) composer, W.b_2.A(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                ListContent.itemList((j0.o_2) this.primary, (List) this.secondary, (Function2) this.tertiary, (T_2) this.callback, (W.o_2) composer, W.b_2.A(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                TitledContent.titledActions((String) this.primary, (Function0) this.callback, (Function0) this.secondary, (T_2) this.tertiary, (W.o_2) composer, W.b_2.A(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                io.sentry.config.a_2.i((j0.o_2) this.primary, (Function0) this.callback, (ContentModel) this.secondary, (T_2) this.tertiary, (W.o_2) composer, W.b_2.A(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                LabelContent.labeledAction((j0.r_2) this.tertiary, (String) this.primary, (String) this.secondary, (Function0) this.callback, (W.o_2) composer, W.b_2.A(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                // Every index other than 0 to 10 lands here, including 11 and any out-of-range
                // value.
                StringResources.textWithTwoActions((j0.r_2) this.secondary, (String) this.primary, (Function0) this.callback, (Function0) this.tertiary, (W.o_2) composer, W.b_2.A(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
