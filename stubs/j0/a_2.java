// Compose UI's ComposedModifierKt under an obfuscated name: c is materializeModifier.
package j0;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import runtime.ComposerBridge;

public final class a_2 {
    private a_2() {}

    public static Modifier c(W.o_2 composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(ComposerBridge.real(composer), modifier);
    }
}
