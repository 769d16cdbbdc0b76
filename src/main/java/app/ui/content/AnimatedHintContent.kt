/*
 * Emits one vertically centred row node with a spacer and a text whose string resource is picked
 * by expanded. The composer cast from the second argument drives each step, and the closing
 * p(true) pairs with the Z() call that opens the node.
 */
package app.ui.content

import T.b1_2
import com.valmeria.karaoke.mobile.utils.FontSize

/**
 * Row with a small spacer and a hint text whose resource depends on [expanded].
 */
class AnimatedHintContent(
    @JvmField val expanded: Boolean,
) : m9.l<Any?, Any?, Any?, Any?> {
    override fun b(o1: Any?, o2: Any?, o3: Any?): Any? {
        o1 as w.s_2
        val composer = o2 as W.o_2
        (o3 as Number).toInt()
        val centerVertically = j0.c_2.v
        val base = j0.o_2.a
        val rowPolicy = E.X_2.a(E.k_2.a, centerVertically, composer, 48)
        val rowKeyHash = composer.P
        val rowLocals = composer.l()
        val rowModifier = j0.a_2.c(composer, base)
        val createNode = I0.i.b
        // The node is created from createNode only when composer.O is true, and j0() runs
        // otherwise. Either way, the policy, locals, key hash and modifier are then written in
        // that order.
        composer.Z()
        if (composer.O) {
            composer.k(createNode)
        } else {
            composer.j0()
        }
        W.b_2.x(composer, rowPolicy, I0.i.e)
        W.b_2.x(composer, rowLocals, I0.i.d)
        val setKeyHash = I0.i.f
        // The key hash is written again only for a new node or when I() returns a value other than
        // rowKeyHash.
        if (composer.O || composer.I() != rowKeyHash) {
            w.a_2.h(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        W.b_2.x(composer, rowModifier, I0.i.c)
        E.c_2.b(composer, androidx.compose.foundation.layout.c_2.d(base, 0.1f))
        val textModifier = androidx.compose.foundation.layout.a_2.m(base, W7.b_2.a.G(composer), 0.0f, 0.0f, 0.0f, 14)
        val textRes: Int
        // Each branch calls V with its own key, and the single p(false) below closes whichever
        // branch ran.
        if (expanded) {
            composer.V(-923786020)
            textRes = 2131820576
        } else {
            composer.V(-923784289)
            textRes = 2131820577
        }
        val text = X5.e_2.j0(textRes, composer)
        composer.p(false)
        val fontSize = O4.u_2.I(FontSize.Body2, composer)
        b1_2.b(text, textModifier, V7.e_2.c(composer).b, fontSize, null, 0L, null, 0L, 2, false, 1, 0, null, composer, 0, 3120, 120816)
        composer.p(true)
        return Unit
    }
}
