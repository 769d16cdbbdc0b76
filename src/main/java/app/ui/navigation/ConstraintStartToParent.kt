/*
 * Constrain-block lambda that links an element's start edge to its parent's start edge.
 */
package app.ui.navigation

import anchoring.AnchorLinks
import constraints.ConstrainBlockScope

object ConstraintStartToParent : Function1<ConstrainBlockScope, Unit> {

    override fun invoke(p1: ConstrainBlockScope) {
        AnchorLinks.linkTo(p1.start, p1.parent.start, 0.0f, 6)
    }
}
