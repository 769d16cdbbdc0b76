// Compose runtime's top-level functions under an obfuscated name (ComposablesKt, CompositionLocalKt,
// RecomposeScopeImplKt, SnapshotStateKt, Updater): each hands on to the served one, with the real
// Composer behind the ComposerBridge.
package W;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import runtime.ComposerBridge;

public final class b_2 {
    private b_2() {}

    /** updateChangedFlags */
    public static int A(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /**
     * Updater.set: applies value to the current node through setter when the node is new or the
     * value differs from the one remembered for it.
     */
    public static void x(o_2 composer, Object value, Function2 setter) {
        Composer real = ComposerBridge.real(composer);
        if (real.getInserting() || !Intrinsics.areEqual(real.rememberedValue(), value)) {
            real.updateRememberedValue(value);
            real.apply(value, setter);
        }
    }

    /** CompositionLocalProvider(value, content) */
    public static void a(ProvidedValue value, Function2 content, o_2 composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, content, ComposerBridge.real(composer), changed);
    }

    /** CompositionLocalProvider(values, content) */
    public static void b(ProvidedValue[] values, Function2 content, o_2 composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(values, content, ComposerBridge.real(composer), changed);
    }

    /** mutableStateOf(value) */
    public static Z_2 t(Object value) {
        return new Z_2(value);
    }
}
