/*
 * Constraint block that pins an element's start to its parent's start with the given margin, and
 * links its top and bottom to the parent with margin 0.
 */
package app.account.settings

import anchors.AnchorLinks
import constraints.ConstrainScope
import io.sentry.L0_2
import kotlin.Unit

class WidthConstraintLambda(val margin: Float) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainables: ConstrainScope) {
        val start = constrainables.start
        val parent = constrainables.parent
        L0_2.C(start, parent.start, margin, 4)
        AnchorLinks.linkTo(constrainables.top, parent.top, 0f, 6)
        AnchorLinks.linkTo(constrainables.bottom, parent.bottom, 0f, 6)
    }
}
