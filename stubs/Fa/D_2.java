// Stand-in name: kotlinx.coroutines' BuildersKt.launch$default and CoroutineScopeKt.CoroutineScope under an
// obfuscated name; each hands on to kotlinx.coroutines through async.CoroutineBuilders.
package Fa;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class D_2 {
    private D_2() {
    }

    /** launch$default(scope, context, block, mask) */
    public static Job s(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return async.CoroutineBuilders.launch(scope, context, block, mask);
    }

    /** CoroutineScope(context) */
    public static CoroutineScope b(CoroutineContext context) {
        return async.CoroutineBuilders.scopeOf(context);
    }
}
