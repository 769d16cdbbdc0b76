/*
 * Draws one navigation tab or forwards to another drawing routine, depending on caseIndex. In case
 * 0 it takes three references from the l1.h_2 holder and places an icon, a label and an underline
 * relative to the icon reference. The icon and underline colours switch on showPodcastsTab and go
 * through N_2.a, and the underline's offset and thickness depend on the current LayoutMode. Case 1
 * passes its fields straight to t2.c_2.h. The fields are typed Object or a9.d_2 because each case
 * stores different kinds of value in them.
 */
package app.ui.navigation;

import W.A_2;
import W.T_2;
import W.X0_2;
import W.Z_2;

import com.valmeria.karaoke.mobile.utils.LayoutMode;

import app.account.settings.ConstraintLambda;
import app.account.settings.SettingsContent;

import dimensions.LayoutModeMap;
import dimensions.SharedTransitionKeys;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.core.LayoutModeDefaults;

import theme.AppColors;

import w.C_2;
import w.H_2;
import w.I_2;
import w.N_2;

public final class NavTabItemContent extends n9.n_2 implements Function2 {
    /**
     * 0 selects the tab-drawing branch and 1 the forwarding branch; it is set only by the two
     * constructors.
     */
    public final int caseIndex;
    public final a9.d_2 onTabSelected;
    /**
     * In case 0 this int goes to R4.f_2.U to obtain the icon painter; in case 1 it holds the flags
     * that are ORed with 1 before W.b_2.A.
     */
    public final int podcastsTabLabel;
    public final boolean showLabel;
    public final boolean showPodcastsTab;
    /**
     * A Z_2 that case 0 writes on every drawing pass, or an ob.C_2 forwarded by case 1.
     */
    public final Object stateTrigger;
    /**
     * The l1.h_2 holder in case 0, and a j0.r_2 in case 1.
     */
    public final Object tabHolder;
    public final String title;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                W.o_2 composer = (W.o_2) obj;
                // The body runs unless the low two bits of the second argument equal 2 and
                // composer.x() returns true. For example, 5 & 3 = 1 always draws, while 6 & 3 = 2
                // skips to composer.Q() when x() is true.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.x()) {
                    ((Z_2) this.stateTrigger).setValue(Unit.INSTANCE);
                    l1.h_2 layoutScope = (l1.h_2) this.tabHolder;
                    // Sampled before e() and compared after all three children are emitted; a
                    // difference is the only thing that sends onTabSelected to W.b_2.i.
                    int helpersHash = layoutScope.b;
                    layoutScope.e();
                    composer.V(-169421388);
                    // The references are taken in a fixed order: icon, label, underline. The label
                    // and underline constraints are both built against iconRef.
                    l1.c_2 iconRef = layoutScope.c();
                    l1.c_2 labelRef = layoutScope.c();
                    l1.c_2 underlineRef = layoutScope.c();
                    boolean selected = this.showPodcastsTab;
                    long iconColor;
                    if (selected) {
                        composer.V(-169307278);
                        iconColor = AppColors.current(composer).selectedTab;
                        composer.p(false);
                    } else {
                        composer.V(-169240411);
                        iconColor = AppColors.current(composer).unselectedTab;
                        composer.p(false);
                    }
                    // This state is used for the icon tint and is also handed to the
                    // SettingsContent label lambda, so the icon and the label share one colour.
                    X0_2 iconColorState = N_2.a(iconColor, null, "navtab_icon_color", composer, 384, 10);
                    composer.V(1241472764);
                    // When the tab is not selected, the underline uses q0.r_2.g instead of the
                    // tabIndicator colour.
                    long underlineColor = selected ? AppColors.current(composer).tabIndicator : q0.r_2.g;
                    composer.p(false);
                    X0_2 underlineColorState = N_2.a(underlineColor, null, "navtab_underline_color", composer, 384, 10);
                    j0.o_2 modifier = j0.o_2.a;
                    composer.V(1241481757);
                    Object startConstraints = composer.I();
                    T_2 empty = W.k_2.a;
                    // ConstraintStartToParent takes no inputs, so it is stored once when the
                    // sentinel is found and reused on later passes.
                    if (startConstraints == empty) {
                        startConstraints = ConstraintStartToParent.INSTANCE;
                        composer.g0(startConstraints);
                    }
                    Function1 iconConstraints = (Function1) startConstraints;
                    composer.p(false);
                    j0.r_2 iconModifier = l1.h_2.b(modifier, iconRef, iconConstraints);
                    io.sentry.hints.i dimens = SharedTransitionKeys.dimens;
                    j0.r_2 sizedIconModifier = androidx.compose.foundation.layout.c_2.l(iconModifier, dimens.y0(composer));
                    v0.a_2 painter = R4.f_2.U(this.podcastsTabLabel, composer, 0);
                    long tint = ((q0.r_2) iconColorState.getValue()).a;
                    T.w_2.a(painter, this.title, sizedIconModifier, tint, composer, 0, 0);
                    // Half of dimens.G; for example, 16 gives 8, which becomes the label's offset
                    // from iconRef.
                    float labelOffset = dimens.G(composer) * 0.5F;
                    composer.V(1241497233);
                    // The non-short-circuit | runs both checks on every pass. The constraint is
                    // rebuilt when either check returns true or when nothing is stored yet.
                    boolean labelChanged = composer.f(iconRef) | composer.c(labelOffset);
                    Object labelConstraints = composer.I();
                    if (labelChanged || labelConstraints == empty) {
                        // ConstraintLambda is built here with 1, and with 2 for the underline
                        // below; each instance is bound to iconRef and its own offset.
                        labelConstraints = new ConstraintLambda(iconRef, labelOffset, 1);
                        composer.g0(labelConstraints);
                    }
                    Function1 labelConstraintsFunction = (Function1) labelConstraints;
                    composer.p(false);
                    j0.r_2 labelModifier = l1.h_2.b(modifier, labelRef, labelConstraintsFunction);
                    H_2 enter = C_2.c(null, 3);
                    I_2 exit = C_2.d(null, 3);
                    e0.c_2 labelContent = e0.i.d(-275541305, new SettingsContent(1, this.title, iconColorState), composer);
                    androidx.compose.animation.b_2.c(this.showLabel, labelModifier, enter, exit, null, labelContent, composer, 200064, 16);
                    composer.V(-1231329226);
                    // underlineOffset starts at 1 and can only be raised to underlineHeight, which
                    // is still 2 here, so the offset ends up as 1 or 2.
                    float underlineOffset = 1;
                    float underlineHeight = 2;
                    A_2 layoutModeLocal = LayoutModeDefaults.LocalLayoutMode;
                    LayoutMode layoutMode = (LayoutMode) composer.j(layoutModeLocal);
                    int[] switchMap = LayoutModeMap.$SwitchMap$com$stingray$karaoke$mobile$utils$LayoutMode;
                    // Underline offset from the icon, depending on the layout mode
                    switch (switchMap[layoutMode.ordinal()]) {
                        // Modes mapped to 1 through 4 take an offset of 2 with no further check.
                        case 1:
                            composer.V(1697575602);
                            composer.p(false);
                            underlineOffset = underlineHeight;
                            break;
                        case 2:
                            composer.V(1697579217);
                            composer.p(false);
                            underlineOffset = underlineHeight;
                            break;
                        case 3:
                        case 4:
                            composer.V(1697581873);
                            composer.p(false);
                            underlineOffset = underlineHeight;
                            break;
                        case 5:
                            composer.V(1697583444);
                            // In mode 5 the offset stays 1 only when io.sentry.hints.i.g returns
                            // true for dimens.
                            if (!io.sentry.hints.i.g(dimens, composer)) {
                                underlineOffset = underlineHeight;
                            }
                            composer.p(false);
                            break;
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            {
                                // The offset stays 1 only when compact is false and n1.a_2.s
                                // returns true; otherwise it becomes 2.
                                boolean compact = n1.a_2.r(composer, 1085672685, 1697589756, dimens, composer);
                                composer.p(false);
                                if (compact || !n1.a_2.s(composer, 1697590845, dimens, composer, false)) {
                                    underlineOffset = underlineHeight;
                                }
                                composer.p(false);
                                break;
                            }
                        default:
                            // A LayoutMode whose map entry is outside 1 to 9, including an
                            // unmapped 0, ends in the exception returned by n1.a_2.d.
                            throw n1.a_2.d(1697573947, composer, false);
                    }
                    composer.p(false);
                    composer.V(1241522373);
                    // Rebuilt when either check on iconRef or the chosen offset returns true, so a
                    // different layout mode yields a fresh underline constraint.
                    boolean underlineChanged = composer.f(iconRef) | composer.c(underlineOffset);
                    Object underlineConstraints = composer.I();
                    if (underlineChanged || underlineConstraints == empty) {
                        underlineConstraints = new ConstraintLambda(iconRef, underlineOffset, 2);
                        composer.g0(underlineConstraints);
                    }
                    Function1 underlineConstraintsFunction = (Function1) underlineConstraints;
                    composer.p(false);
                    // The underline is anchored by its constraint and given dimens.y0 times 1.1;
                    // for example, 24 becomes 26.4, slightly more than the value applied to the
                    // icon.
                    j0.r_2 underlineModifier = androidx.compose.foundation.layout.c_2.o(l1.h_2.b(modifier, underlineRef, underlineConstraintsFunction),
                            dimens.y0(composer) * 1.1F);
                    composer.V(44280000);
                    // The LayoutMode is read again here. underlineHeight is still 2 and becomes 3
                    // only in modes 2 to 4, or in modes 6 to 9 when compact is false and n1.a_2.s
                    // returns false.
                    float thickHeight = 3;
                    // Underline thickness, depending on the layout mode
                    switch (switchMap[((LayoutMode) composer.j(layoutModeLocal)).ordinal()]) {
                        case 1:
                            composer.V(1697575602);
                            composer.p(false);
                            break;
                        case 2:
                            composer.V(1697579217);
                            composer.p(false);
                            underlineHeight = thickHeight;
                            break;
                        case 3:
                        case 4:
                            composer.V(1697581873);
                            composer.p(false);
                            underlineHeight = thickHeight;
                            break;
                        case 5:
                            // Mode 5 keeps a thickness of 2, whatever dimens reports.
                            w.a_2.k(composer, 1697583444, dimens, composer, false);
                            break;
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            {
                                boolean compact = n1.a_2.r(composer, 1085672685, 1697589756, dimens, composer);
                                composer.p(false);
                                // Compared with the offset switch: compact false with s false
                                // gives offset 2 and thickness 3; compact false with s true gives
                                // offset 1 and thickness 2; compact true gives offset 2 and
                                // thickness 2.
                                if (!compact && !n1.a_2.s(composer, 1697590845, dimens, composer, false)) {
                                    underlineHeight = thickHeight;
                                }
                                composer.p(false);
                                break;
                            }
                        default:
                            throw n1.a_2.d(1697573947, composer, false);
                    }
                    composer.p(false);
                    // The chosen thickness and the animated underline colour are applied to
                    // underlineModifier before it is passed to E.r_2.a.
                    E.r_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(underlineModifier, underlineHeight),
                            ((q0.r_2) underlineColorState.getValue()).a, q0.I_2.a), composer, 0);
                    composer.p(false);
                    // If layoutScope.b still equals the value sampled at the start, W.b_2.i is not
                    // called.
                    if (layoutScope.b != helpersHash) {
                        W.b_2.i((Function0) this.onTabSelected, composer);
                    }
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            default:
                W.o_2 composer2 = (W.o_2) obj;
                ((Number) obj2).intValue();
                // Every field is cast back to its case-1 type. podcastsTabLabel holds the flags
                // here, so 6 becomes 6 | 1 = 7 before W.b_2.A.
                t2.c_2.h((ob.C_2) this.stateTrigger, this.title, (j0.r_2) this.tabHolder, this.showPodcastsTab, this.showLabel, (e0.c_2) this.onTabSelected, composer2, W.b_2.A(this.podcastsTabLabel | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the drawing case. showPodcastsTab picks the selected or unselected colours, and
     * showLabel is the first argument to androidx.compose.animation.b_2.c.
     */
    public NavTabItemContent(Z_2 booleanState, l1.h_2 tabHolder, Function0 onTabSelected, boolean showPodcastsTab, int podcastsTabLabel, String title, boolean showLabel) {
        super(2);
        this.caseIndex = 0;
        this.stateTrigger = booleanState;
        this.tabHolder = tabHolder;
        this.onTabSelected = onTabSelected;
        this.showPodcastsTab = showPodcastsTab;
        this.podcastsTabLabel = podcastsTabLabel;
        this.title = title;
        this.showLabel = showLabel;
    }

    /**
     * Builds the forwarding case: the modifier goes into tabHolder, the lambda into onTabSelected
     * and the flags into podcastsTabLabel.
     */
    public NavTabItemContent(ob.C_2 playbackController, String title, j0.r_2 modifier, boolean showPodcastsTab, boolean showLabel, e0.c_2 composableLambda, int podcastsTabLabel) {
        super(2);
        this.caseIndex = 1;
        this.stateTrigger = playbackController;
        this.title = title;
        this.tabHolder = modifier;
        this.showPodcastsTab = showPodcastsTab;
        this.showLabel = showLabel;
        this.onTabSelected = composableLambda;
        this.podcastsTabLabel = podcastsTabLabel;
    }
}
