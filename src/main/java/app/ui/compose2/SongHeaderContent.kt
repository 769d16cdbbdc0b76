/*
 * Draws a header column that fades with visible. It shows a section title and, below it, an
 * optional caption. The spacing between lines is chosen from the current LayoutMode and from
 * checks on screenSizes. The animated alpha becomes a modifier on the whole column, and the
 * spacing feeds its measure policy. Every V call in a branch is paired with p(false), and a final
 * p(true) follows, so any new branch must keep these calls balanced.
 */
package app.ui.compose2

import app.ui.UiUtils
import com.valmeria.karaoke.mobile.utils.LayoutMode
import locals.LayoutModeLocals
import screen.ScreenSizes

class SongHeaderContent(
    val title: String?,
    val subtitle: String?,
    val visible: Boolean
) : m9.l {

    override fun b(scope: Any?, block: Any?, params: Any?): Any? {
        val composer = block as W.o_2
        // Alpha animates toward 1f when visible is true and toward 0f otherwise, with 200 as the
        // first argument to x.e_2.q and the label headerTextAlpha.
        val target = if (visible) 1f else 0f
        val alpha = x.h_2.b(target, x.e_2.q(200, 0, x.A_2.c, 2), "headerTextAlpha", composer, 3072)
        val modifier = j0.o_2.a
        val fadedModifier = R4.f_2.o(modifier, (alpha.value as Number).toFloat())
        val screenSizes = ScreenSizes.current
        composer.V(-1672312170)
        // After the when block, spacing holds -1f, -2f or -3f.
        var defaultSpacing = -1f
        var spacing = -2f
        val tightSpacing = -3f
        val layoutModeLocal = LayoutModeLocals.LocalLayoutMode
        // Spacing between the header lines depends on the layout mode
        when (composer.j(layoutModeLocal) as LayoutMode) {
            LayoutMode.WIDE_ULTRA -> {
                composer.V(1697575602)
                composer.p(false)
            }
            LayoutMode.NARROW_NORMAL -> {
                composer.V(1697579217)
                composer.p(false)
                spacing = tightSpacing
            }
            LayoutMode.NARROW_ULTRA, LayoutMode.SQUARE_ULTRA -> {
                composer.V(1697581873)
                composer.p(false)
                spacing = tightSpacing
            }
            // NARROW_COMPACT ends at -2f when io.sentry.hints.i.g returns false. It keeps -1f when
            // that call returns true, because only the false case overwrites defaultSpacing.
            LayoutMode.NARROW_COMPACT -> {
                composer.V(1697583444)
                if (!io.sentry.hints.i.g(screenSizes, composer)) {
                    defaultSpacing = spacing
                }
                composer.p(false)
                spacing = defaultSpacing
            }
            // If matches is true the spacing is -2f. Otherwise a false result from n1.a_2.s gives
            // -3f, and a true result leaves -1f.
            LayoutMode.WIDE_COMPACT, LayoutMode.SQUARE_COMPACT, LayoutMode.WIDE_NORMAL, LayoutMode.SQUARE_NORMAL -> {
                val matches = n1.a_2.r(composer, 1085672685, 1697589756, screenSizes, composer)
                composer.p(false)
                if (matches) {
                    defaultSpacing = spacing
                } else if (!n1.a_2.s(composer, 1697590845, screenSizes, composer, false)) {
                    defaultSpacing = tightSpacing
                }
                composer.p(false)
                spacing = defaultSpacing
            }
            else -> throw n1.a_2.d(1697573947, composer, false)
        }
        composer.p(false)
        val measurePolicy = E.x_2.a(E.k_2.g(spacing), j0.c_2.y, composer, 0)
        val keyHash = composer.P
        val localMap = composer.l()
        val materialized = j0.a_2.c(composer, fadedModifier)
        val factory = I0.i.b
        composer.Z()
        if (composer.O) {
            composer.k(factory)
        } else {
            composer.j0()
        }
        W.b_2.x(composer, measurePolicy, I0.i.e)
        W.b_2.x(composer, localMap, I0.i.d)
        val setCompositeHash = I0.i.f
        // w.a_2.h writes the hash only when O is true or when I() differs from keyHash, so an
        // unchanged hash is not rewritten.
        if (composer.O || composer.I() != keyHash) {
            w.a_2.h(keyHash, composer, keyHash, setCompositeHash)
        }
        W.b_2.x(composer, materialized, I0.i.c)
        composer.V(542898303)
        val title = this.title
        // The caption sits inside this check, so a null or blank title hides both lines even when
        // subtitle has text.
        if (!title.isNullOrBlank()) {
            val fillWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1f)
            composer.V(438870198)
            val horizontalPadding = 10f
            val layoutMode = composer.j(layoutModeLocal) as LayoutMode
            // Only SQUARE_COMPACT, NARROW_NORMAL and SQUARE_NORMAL reach the screen-size check.
            // The six modes listed here skip it, and any other LayoutMode throws a9.l(0).
            if (layoutMode != LayoutMode.NARROW_COMPACT && layoutMode != LayoutMode.WIDE_COMPACT
                && layoutMode != LayoutMode.WIDE_NORMAL && layoutMode != LayoutMode.WIDE_ULTRA
                && layoutMode != LayoutMode.NARROW_ULTRA && layoutMode != LayoutMode.SQUARE_ULTRA
            ) {
                if (layoutMode != LayoutMode.SQUARE_COMPACT && layoutMode != LayoutMode.NARROW_NORMAL
                    && layoutMode != LayoutMode.SQUARE_NORMAL
                ) {
                    throw a9.l(0)
                }
                if (!n1.a_2.v(composer, -567668516, screenSizes, composer, false)) {
                    composer.V(-567667459)
                    io.sentry.hints.i.k(screenSizes, composer)
                    composer.p(false)
                }
            }
            composer.p(false)
            // The title gets 10f of horizontal padding across the full width, while the caption
            // below spans the full width with no padding.
            UiUtils.SectionTitle(androidx.compose.foundation.layout.a_2.k(fillWidth, horizontalPadding, 0f, 2), title, composer, 0)
            composer.V(542908874)
            composer.p(false)
            val subtitle = this.subtitle
            if (!subtitle.isNullOrBlank()) {
                UiUtils.SectionCaption(androidx.compose.foundation.layout.c_2.d(modifier, 1f), subtitle, composer, 6)
            }
        }
        // These closing calls run even when the title is blank, so the column is still finished,
        // just without children.
        composer.p(false)
        composer.p(true)
        return Unit
    }
}
