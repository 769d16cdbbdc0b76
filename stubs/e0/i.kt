// Compose's rememberComposableLambda (androidx.compose.runtime.internal.ComposableLambdaKt) under
// its obfuscated name: d(key, block, composer) remembers one e0.c_2 in the composition and gives
// it the current block.
package e0

import runtime.ComposerBridge

object i {
    @JvmStatic
    fun d(key: Int, block: Any?, composer: W.o_2): c_2 {
        val real = ComposerBridge.real(composer)
        val remembered = real.rememberedValue()
        val lambda = if (remembered is c_2) {
            remembered
        } else {
            // Always tracked, where rememberComposableLambda takes tracked as an argument.
            c_2(key, block, true).also { real.updateRememberedValue(it) }
        }
        lambda.update(block)
        return lambda
    }
}
