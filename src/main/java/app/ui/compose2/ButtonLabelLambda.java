/*
 * Chooses what to emit as a button label from three inputs: the loading flag, an optional click
 * handler and a label. The result is a loading path, an action path or an empty path. The loading
 * and action paths each build a click wrapper only when the value read back from the composer
 * calls for it. They then pass that wrapper, together with a fixed content lambda from
 * ComposableLambdaCacheI, to T.T_2.b.
 */
package app.ui.compose2;

import actions.ActionClosure;
import app.account.settings.ActionLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ButtonLabelLambda implements Function2 {
    public final boolean loading;
    public final Function0 onClick;
    public final String label;
    public final W.Z_2 state;

    public ButtonLabelLambda(boolean loading, Function0 onClick, String label, W.Z_2 state) {
        this.loading = loading;
        this.onClick = onClick;
        this.label = label;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer2, Object changed) {
        W.o_2 composer = (W.o_2) composer2;
        // When the low two bits of changed equal 2 (for example, changed = 6, since 6 & 3 = 2) and
        // composer.x() returns true, only composer.Q() runs. Any other combination goes through
        // the branches.
        if ((((Number) changed).intValue() & 3) != 2 || !composer.x()) {
            W.T_2 empty = W.k_2.a;
            Function0 it;
            if (loading) {
                composer.V(1097626711);
                composer.V(1975071543);
                Object rememberedValue = composer.I();
                // The value read from composer.I() is compared with the W.k_2.a value held in
                // empty. Only on a match is a new ActionClosure over state built and passed to
                // composer.g0; otherwise the value read is reused as is.
                if (rememberedValue == empty) {
                    rememberedValue = new ActionClosure(state, 7);
                    composer.g0(rememberedValue);
                }
                it = (Function0) rememberedValue;
                composer.p(false);
                T.T_2.b(it, null, false, null, ComposableLambdaCacheI.loadingContent, composer, 196614, 30);
                composer.p(false);
            } else {
                Function0 onClick = this.onClick;
                if (onClick != null && !StringsKt.B(this.label)) {
                    composer.V(1098058417);
                    composer.V(1975085468);
                    boolean onClickChanged = composer.f(onClick);
                    Object rememberedValue = composer.I();
                    // On this path a new ActionLambda is also built whenever composer.f(onClick)
                    // returns true, not only when the read value equals empty.
                    if (onClickChanged || rememberedValue == empty) {
                        rememberedValue = new ActionLambda(onClick, 17);
                        composer.g0(rememberedValue);
                    }
                    it = (Function0) rememberedValue;
                    composer.p(false);
                    T.T_2.b(it, null, false, null, ComposableLambdaCacheI.actionContent, composer, 196608, 30);
                    composer.p(false);
                } else {
                    // Reached when onClick is null or StringsKt.B(label) is true. It emits no
                    // button, and like the other branches it matches each composer.V call with a
                    // composer.p(false) call.
                    composer.V(1098402455);
                    composer.p(false);
                }
            }
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }
}
