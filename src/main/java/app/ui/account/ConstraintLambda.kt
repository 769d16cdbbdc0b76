/*
 * Supplies constrain blocks for LayoutConstraints.constrainAs; AccountContent remembers
 * CONSTRAIN_PRIMARY once and passes it for its badge.
 */
package app.ui.account

import anchors.VerticalLinks
import constraints.ConstrainTarget
import io.sentry.L0_2

/**
 * Both kinds apply the same constraints: each edge linked to the same edge of the parent, all with
 * zero margin, so the element fills the parent.
 */
class ConstraintLambda(@JvmField val kind: Int) : Function1<ConstrainTarget, Unit> {
    /**
     * target.parent is read once per call and the edges are linked in the order top, bottom,
     * start, end; both branches run identical steps, so kind does not change the result.
     */
    override fun invoke(target: ConstrainTarget) {
        when (kind) {
            0 -> {
                val top = target.top
                val parent = target.parent
                L0_2.C(top, parent.top, 0.0f, 6)
                val parentBottom = parent.bottom
                L0_2.C(target.bottom, parentBottom, 0.0f, 6)
                val parentStart = parent.start
                VerticalLinks.linkTo(target.start, parentStart, 0.0f, 6)
                val parentEnd = parent.end
                VerticalLinks.linkTo(target.end, parentEnd, 0.0f, 6)
            }
            else -> {
                val top = target.top
                val parent = target.parent
                L0_2.C(top, parent.top, 0.0f, 6)
                val parentBottom = parent.bottom
                L0_2.C(target.bottom, parentBottom, 0.0f, 6)
                val parentStart = parent.start
                VerticalLinks.linkTo(target.start, parentStart, 0.0f, 6)
                val parentEnd = parent.end
                VerticalLinks.linkTo(target.end, parentEnd, 0.0f, 6)
            }
        }
    }

    /**
     * Two shared instances, so callers can reuse one object instead of creating a block on each
     * composition.
     */
    companion object {
        @JvmField
        val CONSTRAIN_PRIMARY: ConstraintLambda = ConstraintLambda(0)

        @JvmField
        val CONSTRAIN_SECONDARY: ConstraintLambda = ConstraintLambda(1)
    }
}
