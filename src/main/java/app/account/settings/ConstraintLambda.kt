/*
 * Supplies one of four constraint blocks for a constrained layout, chosen by kind and applied to a
 * ConstrainScope against the reference `offset`. The Float field `scope` is passed as the margin
 * argument. Kind 0 also links top and bottom to the parent with margin 0, so the element is
 * centered vertically in the parent.
 */
package app.account.settings

import anchors.AnchorLinks
import constraints.ConstrainScope
import constraints.LayoutReference
import io.sentry.L0_2
import kotlin.Unit

class ConstraintLambda(val offset: LayoutReference, val scope: Float, val kind: Int) : Function1<ConstrainScope, Unit> {
    override fun invoke(manager: ConstrainScope) {
        // Kind 1 links start and end between the reference's start and end and places the top
        // below the reference's bottom. Kind 2 centers on the reference. Kinds 0, 2 and any other
        // value pass start, the reference's end and the margin to L0_2.C.
        when (kind) {
            0 -> {
                L0_2.C(manager.start, offset.end, scope, 4)
                val parent = manager.parent
                AnchorLinks.linkTo(manager.top, parent.top, 0f, 6)
                AnchorLinks.linkTo(manager.bottom, parent.bottom, 0f, 6)
            }
            1 -> {
                val defaultFlags = ConstrainScope.DEFAULT_FLAGS
                val end = offset.end
                ConstrainScope.linkBetween(manager, offset.start, end, 60)
                AnchorLinks.linkTo(manager.top, offset.bottom, scope, 4)
            }
            2 -> {
                L0_2.C(manager.start, offset.end, scope, 4)
                ConstrainScope.centerTo(manager, offset)
            }
            else -> {
                L0_2.C(manager.start, offset.end, scope, 4)
            }
        }
    }
}
