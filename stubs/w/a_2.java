// Compose's outlined write of a layout node's compound key hash (the inlined Updater code of
// Layout): remembers the hash and applies it to the node through the setter.
package w;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import runtime.ComposerBridge;

public final class a_2 {
    private a_2() {}

    public static void h(int hash, W.o_2 composer, int key, Function2 setter) {
        Composer real = ComposerBridge.real(composer);
        real.updateRememberedValue(Integer.valueOf(hash));
        real.apply(Integer.valueOf(key), setter);
    }
}
