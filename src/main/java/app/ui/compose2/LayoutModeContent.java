/*
 * Lays out an image, a subtitle and a footer as three references created in the child
 * ConstraintScope. The spacing between them is chosen from the LayoutMode consumed from the
 * composer. Two switches over the same mode map pick subtitleGap (6, 8 or 10) and footerGap (0, -1
 * or -2). Each gap, together with the reference before it, keys a remembered ConstraintLambda. The
 * scope's generation is read before reset and compared after drawing, and a change passes
 * onDismiss to invalidateScope. The image is a premium icon when isLandscape is false, and
 * otherwise an async image of title.
 */
package app.ui.compose2;

import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.SizeKt;

import com.valmeria.karaoke.mobile.utils.LayoutMode;

import app.account.settings.ConstraintLambda;
import app.ui.layout.LayoutModeWhenMappings;
import app.ui.layout.SharedTransitionKeys;
import app.core.LayoutModeDefaults;
import composeutil.ComposeRecomposer;
import constraint.ConstraintReference;
import constraint.ConstraintScope;
import functional.LambdaBase;
import io.sentry.hints.LayoutDimensions;
import runtime.BooleanState;
import runtime.ComposeLocalKey;
import runtime.ComposeUpdater;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.EmptyMarker;
import ui.Modifier;
import ui.ModifierCompanion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LayoutModeContent extends LambdaBase implements Function2 {
    public final BooleanState contentTracker;
    public final ConstraintScope constraintScope;
    public final Function0 onDismiss;
    public final boolean isLandscape;
    public final boolean isCompact;
    public final String title;
    public final String subtitle;
    public final String footer;

    /**
     * onDismiss is not called directly; it is only handed to invalidateScope when the scope
     * generation moves during this pass.
     */
    public LayoutModeContent(final BooleanState booleanState, final ConstraintScope constraintScope, final Function0 onDismiss, final boolean isLandscape, final boolean isCompact, final String title, final String subtitle, final String footer) {
        super(2);
        this.contentTracker = booleanState;
        this.constraintScope = constraintScope;
        this.onDismiss = onDismiss;
        this.isLandscape = isLandscape;
        this.isCompact = isCompact;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        // Skipping happens only when the low two flag bits equal 2 and the composer reports it is
        // skipping; for example, flags of 6 give 2, while 7 gives 3 and always draws.
        if ((((Number) o2).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            // Unit is written to contentTracker on every non-skipped pass, before the scope is
            // reset.
            this.contentTracker.setValue(kotlin.Unit.INSTANCE);
            final ConstraintScope constraintScope = this.constraintScope;
            // The generation is captured before reset so that the comparison at the end can detect
            // a change made during this pass.
            final int generation = constraintScope.generation;
            constraintScope.reset();
            composer.startReplaceableGroup(-174102890);
            final ConstraintScope childScope = (ConstraintScope) constraintScope.getScopeHolder().scope;
            // The three references are created in image, subtitle, footer order on the child
            // scope, and each is then attached to one element below.
            final ConstraintReference imageRef = childScope.createRef();
            final ConstraintReference subtitleRef = childScope.createRef();
            final ConstraintReference footerRef = childScope.createRef();
            final LayoutDimensions layoutDimensions = SharedTransitionKeys.dimensions;
            composer.startReplaceableGroup(159562658);
            // gap between the image and the subtitle, chosen by layout mode
            float subtitleGap = 6;
            final float mediumGap = 8;
            final float largeGap = 10;
            final ComposeLocalKey layoutModeKey = LayoutModeDefaults.key;
            final LayoutMode layoutMode = (LayoutMode) composer.consume(layoutModeKey);
            final int[] modeMap = LayoutModeWhenMappings.$SwitchMap$com$stingray$karaoke$mobile$utils$LayoutMode;
            // Case 1 uses 8, and cases 2 to 4 use 10. Case 5 keeps 6 when isCompactWidth is true
            // and uses 8 otherwise. Cases 6 to 9 use 8 when rememberBoolean is true, use 10 when
            // it is false and checkBoolean is false, and keep 6 when checkBoolean is true.
            switch (modeMap[layoutMode.ordinal()]) {
                case 1:
                    composer.startReplaceableGroup(1697575602);
                    composer.end(false);
                    subtitleGap = mediumGap;
                    break;
                case 2:
                    composer.startReplaceableGroup(1697579217);
                    composer.end(false);
                    subtitleGap = largeGap;
                    break;
                case 3:
                case 4:
                    composer.startReplaceableGroup(1697581873);
                    composer.end(false);
                    subtitleGap = largeGap;
                    break;
                case 5:
                    composer.startReplaceableGroup(1697583444);
                    if (!LayoutDimensions.isCompactWidth(layoutDimensions, composer)) {
                        subtitleGap = mediumGap;
                    }
                    composer.end(false);
                    break;
                case 6:
                case 7:
                case 8:
                case 9: {
                    final boolean value = ComposeRecomposer.rememberBoolean(composer, 1085672685, 1697589756, layoutDimensions, composer);
                    composer.end(false);
                    if (value) {
                        subtitleGap = mediumGap;
                    }
                    else if (!ComposeRecomposer.checkBoolean(composer, 1697590845, layoutDimensions, composer, false)) {
                        subtitleGap = largeGap;
                    }
                    composer.end(false);
                    break;
                }
                default:
                    // Any other mapped value throws the exception built by invalidComposition, so
                    // a new case has to be added to both switches to keep the gaps in step.
                    throw ComposeRecomposer.invalidComposition(1697573947, composer, false);
            }
            composer.end(false);
            composer.startReplaceableGroup(-1990288500);
            // offset between the subtitle and the footer, chosen by layout mode
            float footerGap = 0;
            final float smallShift = -1;
            final float largeShift = -2;
            // The mode is consumed again, and the same case split is used with -1 in place of 8
            // and -2 in place of 10, so subtitleGap 8 pairs with footerGap -1, and 10 with -2.
            switch (modeMap[((LayoutMode) composer.consume(layoutModeKey)).ordinal()]) {
                case 1:
                    composer.startReplaceableGroup(1697575602);
                    composer.end(false);
                    footerGap = smallShift;
                    break;
                case 2:
                    composer.startReplaceableGroup(1697579217);
                    composer.end(false);
                    footerGap = largeShift;
                    break;
                case 3:
                case 4:
                    composer.startReplaceableGroup(1697581873);
                    composer.end(false);
                    footerGap = largeShift;
                    break;
                case 5:
                    composer.startReplaceableGroup(1697583444);
                    if (!LayoutDimensions.isCompactWidth(layoutDimensions, composer)) {
                        footerGap = smallShift;
                    }
                    composer.end(false);
                    break;
                case 6:
                case 7:
                case 8:
                case 9: {
                    final boolean value2 = ComposeRecomposer.rememberBoolean(composer, 1085672685, 1697589756, layoutDimensions, composer);
                    composer.end(false);
                    if (value2) {
                        footerGap = smallShift;
                    }
                    else if (!ComposeRecomposer.checkBoolean(composer, 1697590845, layoutDimensions, composer, false)) {
                        footerGap = largeShift;
                    }
                    composer.end(false);
                    break;
                }
                default:
                    throw ComposeRecomposer.invalidComposition(1697573947, composer, false);
            }
            composer.end(false);
            final ModifierCompanion instance = ModifierCompanion.INSTANCE;
            // The image fills the full width at a 1:1 aspect ratio, so its height equals its
            // width.
            final Modifier imageModifier = AspectRatioKt.aspectRatio(SizeKt.fillMaxWidth(instance, 1.0f), 1.0f, false);
            composer.startReplaceableGroup(-698343440);
            Object rememberedValue = composer.rememberedValue();
            final EmptyMarker instance2 = ComposerEmpty.INSTANCE;
            // While the slot holds the ComposerEmpty marker, endInstance is stored; later passes
            // read the stored function back instead.
            if (rememberedValue == instance2) {
                rememberedValue = ConstrainLinkage.endInstance;
                composer.updateRememberedValue(rememberedValue);
            }
            final Function1 function1 = (Function1) rememberedValue;
            composer.end(false);
            final Modifier constrainAs = ConstraintScope.constrainAs(imageModifier, imageRef, function1);
            // The branch picks the image element; both branches use the same constrained modifier,
            // so the image reference is attached either way.
            if (!this.isLandscape) {
                composer.startReplaceableGroup(-173727264);
                TileComposables.premiumIcon(constrainAs, this.isCompact, composer, 0);
                composer.end(false);
            }
            else {
                composer.startReplaceableGroup(-173586741);
                TileComposables.asyncImage(constrainAs, this.title, false, null, composer, 0, 12);
                composer.end(false);
            }
            final Modifier fillWidth = SizeKt.fillMaxWidth(instance, 1.0f);
            composer.startReplaceableGroup(-698328338);
            // The single | makes both changed calls run on every pass. The lambda is rebuilt when
            // imageRef or subtitleGap changed, or when nothing has been stored yet.
            final boolean changed = composer.changed((Object) imageRef) | composer.changed(subtitleGap);
            Object o3 = composer.rememberedValue();
            if (changed || o3 == instance2) {
                o3 = new ConstraintLambda(imageRef, subtitleGap, 3);
                composer.updateRememberedValue(o3);
            }
            final Function1 function2 = (Function1) o3;
            composer.end(false);
            // The subtitle fills the width and is placed through the remembered lambda built from
            // imageRef and subtitleGap.
            TileComposables.bodyText(ConstraintScope.constrainAs(fillWidth, subtitleRef, function2), this.subtitle, 0L, composer, 0, 4);
            final Modifier fillWidth2 = SizeKt.fillMaxWidth(instance, 1.0f);
            composer.startReplaceableGroup(-698318927);
            // The footer's lambda is keyed on subtitleRef and footerGap, mirroring the subtitle's
            // keys one step down.
            final boolean changed2 = composer.changed((Object) subtitleRef) | composer.changed(footerGap);
            Object o5 = composer.rememberedValue();
            if (changed2 || o5 == instance2) {
                o5 = new ConstraintLambda(subtitleRef, footerGap, 4);
                composer.updateRememberedValue(o5);
            }
            final Function1 function3 = (Function1) o5;
            composer.end(false);
            TileComposables.captionText(ConstraintScope.constrainAs(fillWidth2, footerRef, function3), this.footer, 0L, composer, 0);
            // This closes the -174102890 group opened before the references were created.
            composer.end(false);
            // If reset or drawing moved the generation away from the value read earlier, onDismiss
            // goes to invalidateScope together with the composer.
            if (constraintScope.generation != generation) {
                ComposeUpdater.invalidateScope(this.onDismiss, composer);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
