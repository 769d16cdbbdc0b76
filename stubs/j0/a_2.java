// Compose UI's ComposedModifierKt under an obfuscated name: a is composed(modifier, factory) with no
// inspector info, c is materializeModifier.
package j0;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.InspectableValueKt;

import kotlin.jvm.functions.Function3;

import runtime.ComposerBridge;

public final class a_2 {
    private a_2() {}

    public static Modifier a(Modifier modifier, Function3 factory) {
        return ComposedModifierKt.composed(modifier, InspectableValueKt.getNoInspectorInfo(), factory);
    }

    public static Modifier c(W.o_2 composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(ComposerBridge.real(composer), modifier);
    }
}
