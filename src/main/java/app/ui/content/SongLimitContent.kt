/*
 * Lays out a box that holds a column of hint, label, counter and buttons, with a clickable icon
 * placed over it, all through the composer cast from the third argument. count decides the counter
 * text and whether Remove and Add appear. limit only chooses between text variants. Each click
 * handler is stored through g0 and reused from I() until title or its callback changes. Every Z()
 * node sequence is matched by a later p(true), innermost first, so that nesting must survive any
 * edit.
 */
package app.ui.content

import E.T_2
import T.b1_2
import com.valmeria.karaoke.mobile.utils.FontSize
import u9.H_2
import app.ui.compose2.E2_2

/**
 * Song limit controls: optional hint, the label with the current count out of 100,
 * and the Add / Remove / Reset buttons.
 */
class SongLimitContent(
    @JvmField val title: String,
    @JvmField val hint: String,
    @JvmField val compact: Boolean,
    @JvmField val primaryEnabled: Boolean,
    @JvmField val secondaryEnabled: Boolean,
    @JvmField val label: String,
    @JvmField val count: Int,
    @JvmField val limit: Int,
    @JvmField val onRemove: Function0<Any?>,
    @JvmField val onAdd: Function0<Any?>,
    @JvmField val onReset: Function0<Any?>,
) : m9.m_2<Any?, Any?, Any?, Any?, Any?> {
    /**
     * o1 is the box modifier, o2 the padding given to the column, and o4 the caller's change
     * flags.
     */
    @Suppress("UNCHECKED_CAST")
    override fun i(o1: Any?, o2: Any?, o3: Any?, o4: Any?): Any? {
        val modifier = o1 as j0.r_2
        val contentPadding = o2 as T_2
        val composer = o3 as W.o_2
        val changed = (o4 as Number).toInt()
        // Bits under mask 6 belong to modifier and bits under 0x30 to contentPadding. When the
        // caller left them at zero, composer.f decides: 4 or 32 if f is true, 2 or 16 if not.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.f(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(contentPadding)) 32 else 16)
        }
        // Example: changed = 128 with both f calls false gives dirty 146, which survives the 0x93
        // mask, so if x() is true only Q() runs. A true f(modifier) would give 148, masked to 144,
        // so the body runs.
        if ((dirty and 0x93) == 146 && composer.x()) {
            composer.Q()
        } else {
            // Outer box
            val boxPolicy = E.r_2.d(j0.c_2.d, false)
            // Each node below repeats one sequence: read P and l(), build the modifier with
            // j0.a_2.c, call Z(), create with createNode or call j0(), then write policy, locals,
            // key hash and modifier.
            val boxKeyHash = composer.P
            val boxLocals = composer.l()
            val boxModifier = j0.a_2.c(composer, modifier)
            val createNode = I0.i.b
            composer.Z()
            if (composer.O) {
                composer.k(createNode)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = I0.i.e
            W.b_2.x(composer, boxPolicy, setMeasurePolicy)
            val setLocals = I0.i.d
            W.b_2.x(composer, boxLocals, setLocals)
            val setKeyHash = I0.i.f
            // The key hash is rewritten only for a new node or when I() returns a value other than
            // boxKeyHash.
            if (composer.O || composer.I() != boxKeyHash) {
                w.a_2.h(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = I0.i.c
            W.b_2.x(composer, boxModifier, setModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val base = j0.o_2.a

            // Scrollable column with the hint, the label and the buttons
            val columnModifier = androidx.compose.foundation.layout.a_2.h(
                Ya.d_2.Y(androidx.compose.foundation.layout.c_2.d(base, 1.0f), Ya.d_2.X(composer), true),
                contentPadding,
            )
            val centerHorizontally = j0.c_2.z
            val dimensions = W7.b_2.a
            // The outer column spaces its children by twice dimensions.I(composer); the buttons
            // column further down uses the single value.
            val outerPolicy = E.x_2.a(E.k_2.g(dimensions.I(composer) * 2.0f), centerHorizontally, composer, 48)
            val outerKeyHash = composer.P
            val outerLocals = composer.l()
            val outerModifier = j0.a_2.c(composer, columnModifier)
            composer.Z()
            if (composer.O) {
                composer.k(createNode)
            } else {
                composer.j0()
            }
            W.b_2.x(composer, outerPolicy, setMeasurePolicy)
            W.b_2.x(composer, outerLocals, setLocals)
            if (composer.O || composer.I() != outerKeyHash) {
                w.a_2.h(outerKeyHash, composer, outerKeyHash, setKeyHash)
            }
            W.b_2.x(composer, outerModifier, setModifier)
            // This V and the p(false) after the hint run on every pass, so the pair stays balanced
            // when the hint is blank.
            composer.V(1205796727)
            val hint = this.hint
            // A hint that is empty or only whitespace draws nothing. The value passed to c_2.g is
            // b of the U7.r_2 read from U7.t_2.d, integer-divided by 3 when compact and by 4
            // otherwise: b = 1000 gives 333 or 250.
            if (hint.isNotBlank()) {
                E2_2.h(
                    0,
                    16,
                    composer,
                    androidx.compose.foundation.layout.a_2.c(
                        androidx.compose.foundation.layout.c_2.g(
                            base,
                            0.0f,
                            ((composer.j(U7.t_2.d) as U7.r_2).b / (if (compact) 3 else 4)).toFloat(),
                            1,
                        ),
                        1.0f,
                        false,
                    ),
                    hint,
                    null,
                    primaryEnabled,
                    secondaryEnabled,
                )
            }
            composer.p(false)

            // Label and counter
            val labelPolicy = E.x_2.a(E.k_2.c, centerHorizontally, composer, 48)
            val labelKeyHash = composer.P
            val labelLocals = composer.l()
            val labelModifier = j0.a_2.c(composer, base)
            composer.Z()
            if (composer.O) {
                composer.k(createNode)
            } else {
                composer.j0()
            }
            W.b_2.x(composer, labelPolicy, setMeasurePolicy)
            W.b_2.x(composer, labelLocals, setLocals)
            if (composer.O || composer.I() != labelKeyHash) {
                w.a_2.h(labelKeyHash, composer, labelKeyHash, setKeyHash)
            }
            W.b_2.x(composer, labelModifier, setModifier)
            val labelFontSize = O4.u_2.I(FontSize.H5, composer)
            val labelColor = V7.e_2.c(composer).b
            val typography = x7.a_2.b
            val labelStyle = (composer.j(typography) as x7.b_2).b
            val labelAlign = e1.k_2(3)
            b1_2.b(label, null, labelColor, labelFontSize, null, 0L, labelAlign, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 65010)
            val counterModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
            // The counter always reads against 100, not limit: count = 37 passes 37 and 100 to the
            // format resource.
            val counterArgs = arrayOfNulls<Any>(2)
            counterArgs[0] = count
            counterArgs[1] = 100
            val counterText = X5.e_2.k0(2131820885, counterArgs, composer)
            val counterColor = V7.e_2.c(composer).c
            val counterFontSize = O4.u_2.I(FontSize.Subtitle1, composer)
            val counterStyle = (composer.j(typography) as x7.b_2).a
            b1_2.b(counterText, counterModifier, counterColor, counterFontSize, null, 0L, e1.k_2(3), 0L, 0, false, 0, 0, counterStyle, composer, 48, 0, 65008)
            // This p(true) matches the Z() of the label column.
            composer.p(true)

            // Buttons
            val buttonsModifier = androidx.compose.foundation.layout.a_2.n(base, E.N_2.Max)
            val buttonsPolicy = E.x_2.a(E.k_2.g(dimensions.I(composer)), centerHorizontally, composer, 48)
            val buttonsKeyHash = composer.P
            val buttonsLocals = composer.l()
            val buttonsNodeModifier = j0.a_2.c(composer, buttonsModifier)
            composer.Z()
            if (composer.O) {
                composer.k(createNode)
            } else {
                composer.j0()
            }
            W.b_2.x(composer, buttonsPolicy, setMeasurePolicy)
            W.b_2.x(composer, buttonsLocals, setLocals)
            if (composer.O || composer.I() != buttonsKeyHash) {
                w.a_2.h(buttonsKeyHash, composer, buttonsKeyHash, setKeyHash)
            }
            W.b_2.x(composer, buttonsNodeModifier, setModifier)
            // remaining is also computed against 100. A count of 100 or more makes it 0 or
            // negative, so Remove and Add are skipped, and the p(false) after the if still closes
            // this V.
            val remaining = 100 - count
            composer.V(-1552736794)
            val emptyMarker = W.k_2.a
            if (remaining >= 1) {
                val removeModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                val removeText: String
                // Both buttons pick text the same way. Remaining 1 gets a fixed text, 2 up to
                // limit - 1 gets remaining formatted in, and anything else gets a third text.
                // Example: count 95 with limit 10 gives 5, the formatted text, while count 50
                // gives 50, the third text. With limit 2 or less, the middle case never occurs.
                if (remaining == 1) {
                    composer.V(-1552730964)
                    removeText = X5.e_2.j0(2131820892, composer)
                    composer.p(false)
                } else if (2 <= remaining && remaining < limit) {
                    composer.V(-1552725866)
                    removeText = X5.e_2.k0(2131820891, arrayOf<Any?>(remaining), composer)
                    composer.p(false)
                } else {
                    composer.V(-1552721466)
                    removeText = X5.e_2.j0(2131820890, composer)
                    composer.p(false)
                }
                // The handler read back with I() is replaced only when title or onRemove changed
                // or the slot holds the empty marker. The two f results are joined with or, not
                // ||, so both f calls run on every pass.
                composer.V(-1552716103)
                val removeChanged = composer.f(title) or composer.f(onRemove)
                var removeAction = composer.I()
                if (removeChanged || removeAction === emptyMarker) {
                    removeAction = KeyedCallback(title, onRemove, 3)
                    composer.g0(removeAction)
                }
                val removeCallback = removeAction as Function0<Unit>
                composer.p(false)
                H_2.p(removeModifier, 2131231237, false, removeText, 0L, 0.0f, 0L, null, null, null, null, false, 0.0f, removeCallback, composer, 6, 0, 8180)

                val addModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                val addText: String
                if (remaining == 1) {
                    composer.V(-1552705523)
                    addText = X5.e_2.j0(2131820889, composer)
                    composer.p(false)
                } else if (2 <= remaining && remaining < limit) {
                    composer.V(-1552700393)
                    addText = X5.e_2.k0(2131820888, arrayOf<Any?>(remaining), composer)
                    composer.p(false)
                } else {
                    composer.V(-1552695961)
                    addText = X5.e_2.j0(2131820887, composer)
                    composer.p(false)
                }
                val addColor = V7.e_2.c(composer).b
                composer.V(-1552688518)
                // Cached like Remove, but onAdd is checked first and KeyedCallback gets onAdd
                // before title, with kind 4. The argument order differs from the Remove and Reset
                // handlers.
                val addChanged = composer.f(onAdd) or composer.f(title)
                var addAction = composer.I()
                if (addChanged || addAction === emptyMarker) {
                    addAction = KeyedCallback(onAdd, title, 4)
                    composer.g0(addAction)
                }
                val addCallback = addAction as Function0<Unit>
                composer.p(false)
                H_2.o(addModifier, 2131231236, false, addText, addColor, 0L, 0L, 0.0f, null, false, null, null, false, 0.0f, addCallback, composer, 6, 0, 16356)
            }
            composer.p(false)

            val resetModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
            val resetText: String
            // A limit above 100 still formats the fixed 100 into the text, so limit 150 shows 100.
            // A limit of 100 or below uses a plain text.
            if (limit > 100) {
                composer.V(-888382423)
                resetText = X5.e_2.k0(2131820895, arrayOf<Any?>(100), composer)
                composer.p(false)
            } else {
                composer.V(-888246178)
                resetText = X5.e_2.j0(2131820894, composer)
                composer.p(false)
            }
            val resetColor = V7.e_2.c(composer).b
            composer.V(-1552665904)
            // Cached like Remove, keyed on title and onReset, and built with kind 5.
            val resetChanged = composer.f(title) or composer.f(onReset)
            var resetAction = composer.I()
            if (resetChanged || resetAction === emptyMarker) {
                resetAction = KeyedCallback(title, onReset, 5)
                composer.g0(resetAction)
            }
            val resetCallback = resetAction as Function0<Unit>
            composer.p(false)
            H_2.o(resetModifier, 2131231235, false, resetText, resetColor, 0L, 0L, 0.0f, null, false, null, null, false, 0.0f, resetCallback, composer, 6, 0, 16356)
            // These two p(true) calls match the Z() of the buttons column and then of the outer
            // column.
            composer.p(true)
            composer.p(true)

            // Clickable icon aligned inside the box
            val iconModifier = boxScope.a(
                androidx.compose.foundation.layout.c_2.l(
                    androidx.compose.foundation.layout.a_2.m(
                        base,
                        0.0f,
                        S3.a_2.A(contentPadding, composer) / 2.0f,
                        S3.a_2.y(contentPadding, composer) / 2.0f,
                        0.0f,
                        9,
                    ),
                    dimensions.J(composer),
                ),
                j0.c_2.i,
            )
            // The icon modifier is offset by half of S3.a_2.A and half of S3.a_2.y of
            // contentPadding, passed through c_2.l with dimensions.J, and aligned with j0.c_2.i in
            // boxScope. Its handler is cached on title alone.
            composer.V(-278139489)
            val iconChanged = composer.f(title)
            var iconAction = composer.I()
            if (iconChanged || iconAction === emptyMarker) {
                // Tapping the icon runs SentryLogAction kind 4, which passes title and true to
                // io.sentry.hints.i.s.
                iconAction = SentryLogAction(title, 4)
                composer.g0(iconAction)
            }
            val iconCallback = iconAction as Function0<Unit>
            composer.p(false)
            val clickableIconModifier = a.a_2.n(7, iconModifier, iconCallback, false)
            T.w_2.a(R4.f_2.U(2131231029, composer, 0), null, clickableIconModifier, V7.e_2.c(composer).b, composer, 48, 0)
            // This p(true) matches the Z() of the outer box, the first node opened.
            composer.p(true)
        }
        return Unit
    }
}
