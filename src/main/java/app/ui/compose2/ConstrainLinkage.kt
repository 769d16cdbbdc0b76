/*
 * Builds constraint blocks for constrainAs; kind 0 and every other kind make the same
 * io.sentry.L0_2.C call with the scope's e, c.d, 0.0f and 6.
 */
package app.ui.compose2

import androidx.constraintlayout.compose.ConstrainScope

class ConstrainLinkage(val kind: Int) : (ConstrainScope) -> Unit {

    companion object {

        @JvmField
        val startInstance = ConstrainLinkage(0)

        @JvmField
        val endInstance = ConstrainLinkage(1)

    }

    override fun invoke(constrainAs: ConstrainScope) {
        when (kind) {
            0 -> io.sentry.L0_2.C(constrainAs.e, constrainAs.c.d, 0.0f, 6)
            else -> io.sentry.L0_2.C(constrainAs.e, constrainAs.c.d, 0.0f, 6)
        }
    }
}
