/*
 * Three-argument body that draws a padded box with a two-color gradient background, then one
 * clickable text row for each string in $items. Each run first writes Unit into the refresh-signal
 * holder and moves the list state from Unknown to Content. Padding is chosen from the LayoutMode
 * read through the composer. Each row's click action is a SelectIndexAction2 that shares the
 * selected, highlight and refresh-counter holders with every other row, so a click on one row
 * changes the state all rows read.
 */
package app.ui.compose2;

import com.valmeria.karaoke.mobile.utils.FontSize;
import com.valmeria.karaoke.mobile.utils.LayoutMode;

import java.util.ArrayList;
import java.util.List;

import dimens.SharedTransitionKeys;
import fields.DialogKt;
import icons.IconResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.core.LayoutModeDefaults;
import palette.AppColors;
import sizing.ComposeRecomposer;
import songs.AppLog;
import theme.ThemeLocals;
import theme.ThemeValues;

public final class HighlightedRowsContent
extends n9.n_2
implements m9.l {
    public final W.Z_2 $refreshSignal$delegate;
    public final l1.l $this_renderListContent;
    public final I0.w0_2 $listState$delegate;
    public final ArrayList $items;
    public final W.e0_2 $selectedIndex$delegate;
    public final Function1 $onItemSelected;
    public final long $highlightColor;
    public final W.e0_2 $highlightIndex$delegate;
    public final W.Z_2 $refreshCounter$delegate;

    public HighlightedRowsContent(W.Z_2 state, l1.l pageState, I0.w0_2 pageNodeState, ArrayList arrayList, W.e0_2 intStateHolder, Function1 function1, long l2, W.e0_2 intStateHolder2, W.Z_2 state2) {
        this.$refreshSignal$delegate = state;
        this.$this_renderListContent = pageState;
        this.$listState$delegate = pageNodeState;
        this.$items = arrayList;
        this.$selectedIndex$delegate = intStateHolder;
        this.$onItemSelected = function1;
        this.$highlightColor = l2;
        this.$highlightIndex$delegate = intStateHolder2;
        this.$refreshCounter$delegate = state2;
        super(3);
    }

    @Override
    public final Object b(Object object, Object object2, Object object3) {
        W.o_2 composer = (W.o_2) object2;
        this.$refreshSignal$delegate.setValue(Unit.INSTANCE);
        I0.w0_2 listState = this.$listState$delegate;
        // Only Unknown is promoted; any other value of field a is left as it is.
        if (listState.a == l1.a_2.Unknown) {
            listState.a = l1.a_2.Content;
        }
        // Each composer.V call in this method is closed by a later composer.p(false) in nested
        // order; adding or removing one without its partner breaks the pairing.
        composer.V(1526488759);
        j0.o_2 modifier$iv = j0.o_2.a;
        io.sentry.hints.i dimensions = SharedTransitionKeys.dimensions;
        composer.V(-209155530);
        // Padding starts at 2 and becomes 3 only on the paths below; for example WIDE_NORMAL
        // yields 3 and NARROW_COMPACT keeps 2.
        float padding = 2;
        float widePadding = 3;
        LayoutMode layoutMode = (LayoutMode) composer.j(LayoutModeDefaults.localLayoutMode);
        // Compact layouts keep the small padding; the others widen it unless the layout is narrow or short.
        if (layoutMode != LayoutMode.NARROW_COMPACT && layoutMode != LayoutMode.WIDE_COMPACT) {
            if (layoutMode != LayoutMode.WIDE_NORMAL && layoutMode != LayoutMode.WIDE_ULTRA && layoutMode != LayoutMode.NARROW_ULTRA
                    && layoutMode != LayoutMode.SQUARE_ULTRA) {
                if (layoutMode != LayoutMode.SQUARE_COMPACT && layoutMode != LayoutMode.NARROW_NORMAL
                        && layoutMode != LayoutMode.SQUARE_NORMAL) {
                    // Any LayoutMode not named in these checks, including null, reaches this
                    // throw.
                    throw new a9.l(0);
                }
                // For SQUARE_COMPACT, NARROW_NORMAL and SQUARE_NORMAL the padding becomes 3 only
                // when both isNarrowLayout and isShortLayout return false.
                if (!ComposeRecomposer.isNarrowLayout(composer, -567668516, dimensions, composer, false)
                        && !ComposeRecomposer.isShortLayout(composer, -567667459, dimensions, composer, false)) {
                    padding = widePadding;
                }
            } else {
                // WIDE_NORMAL, WIDE_ULTRA, NARROW_ULTRA and SQUARE_ULTRA take 3 with no size
                // checks.
                padding = widePadding;
            }
        }
        // Closes the group opened just before the padding logic.
        composer.p(false);
        j0.r_2 modifier = DialogKt.withBackground(androidx.compose.foundation.layout.a_2.i(modifier$iv, padding), M.e_2.a);
        q0.r_2[] gradientColors = new q0.r_2[2];
        long highlightStart = AppColors.colors(composer).highlightStart;
        gradientColors[0] = new q0.r_2(highlightStart);
        long highlightEnd = AppColors.colors(composer).highlightEnd;
        gradientColors[1] = new q0.r_2(highlightEnd);
        // Gradient runs from highlightStart to highlightEnd, both read from AppColors on every
        // run.
        List colorList = kotlin.collections.A_2.g(gradientColors);
        // The box is tagged with the layout id "highlight", while each row below gets
        // IconResources.rowLayoutId of its index.
        E.r_2.a(androidx.compose.ui.layout.a_2.c(androidx.compose.foundation.a_2.a(modifier,
                new q0.A_2(colorList, null, 0L, 9187343241974906880L), null, 6), "highlight"), composer, 0);
        composer.V(-782026424);
        // Zero-based row index, used for the click action and the row layout id, advanced only
        // after the row is drawn.
        int n3 = 0;
        for (Object item$iv2 : this.$items) {
            int nextIndex = n3 + 1;
            // The index can be negative only after the counter wraps past Integer.MAX_VALUE; that
            // path ends in throw null.
            if (n3 < 0) {
                kotlin.collections.A_2.k();
                throw null;
            }
            // A non-String element in $items fails here with ClassCastException.
            String item = (String) item$iv2;
            j0.r_2 modifier$iv2 = androidx.compose.foundation.layout.c_2.s(modifier$iv);
            composer.V(1573928765);
            // The single bar evaluates all three composer checks on every row instead of stopping
            // at the first true one.
            boolean bl3 = composer.f(this.$selectedIndex$delegate) | composer.d(n3) | composer.f(this.$onItemSelected);
            Object rememberedAction = composer.I();
            // The value from composer.I() is reused unless bl3 is set or it equals W.k_2.a; only
            // then is a new SelectIndexAction2 built and handed to composer.g0.
            if (bl3 || rememberedAction == W.k_2.a) {
                rememberedAction = new SelectIndexAction2(n3, this.$onItemSelected, this.$selectedIndex$delegate, this.$highlightIndex$delegate, this.$refreshCounter$delegate);
                composer.g0(rememberedAction);
            }
            Function0 function0 = (Function0) rememberedAction;
            composer.p(false);
            // Row modifier: base modifier through c_2.s, the click action attached by a.a_2.l,
            // padding from dimensions t0 and u0, then the row's layout id.
            j0.r_2 modifier2 = androidx.compose.ui.layout.a_2.c(androidx.compose.foundation.layout.a_2.j(a.a_2.l(modifier$iv2,
                    function0), dimensions.t0(composer), dimensions.u0(composer)), IconResources.rowLayoutId(n3));
            long l2 = AppLog.resolveFontSize(FontSize.H9, composer);
            T0.N_2 textStyle = ((ThemeValues) composer.j(ThemeLocals.localThemeValues)).textStyle;
            // Text uses $highlightColor for every row, the H9 size resolved by AppLog and the
            // theme text style.
            T.b1_2.b(item, modifier2, this.$highlightColor, l2, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 65520);
            n3 = nextIndex;
        }
        // Closes the per-item loop group, and the next call closes the outer group opened at the
        // start of the method.
        composer.p(false);
        composer.p(false);
        return Unit.INSTANCE;
    }
}
