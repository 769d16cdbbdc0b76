// Compose's ComposableLambdaImpl (androidx.compose.runtime.internal) under its obfuscated name,
// built as c_2(key, block, tracked). It holds a real ComposableLambdaImpl, so Compose tracks and
// restarts it as its own; the project's block, written against W.o_2 / runtime.Composer, is called
// with the ComposerBridge around the real Composer. Composers passed in are unwrapped first, so
// the project may call it with the bridge and Compose with the real one. h and g are its
// invoke(composer, changed) and invoke(p1, p2, p3, p4, composer, changed) under their short names.
package e0;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;

import runtime.ComposerBridge;

public final class c_2 implements Function2, Function3, Function4, Function5, Function6 {
    private Object block;

    /** The real lambda Compose runs. */
    private final ComposableLambdaImpl lambda;

    public c_2(int key, Object block, boolean tracked) {
        this.block = block;
        this.lambda = new ComposableLambdaImpl(key, tracked, new BridgedBlock(block));
    }

    /** A new block for the same lambda (as the remembered lambda gets on each composition). */
    public void update(Object block) {
        if (block != this.block) {
            this.block = block;
            lambda.update(new BridgedBlock(block));
        }
    }

    private static int flags(Object changed) {
        return ((Number) changed).intValue();
    }

    @Override
    public Object invoke(Object c, Object changed) {
        return lambda.invoke(ComposerBridge.real(c), flags(changed));
    }

    @Override
    public Object invoke(Object p1, Object c, Object changed) {
        return lambda.invoke(p1, ComposerBridge.real(c), flags(changed));
    }

    @Override
    public Object invoke(Object p1, Object p2, Object c, Object changed) {
        return lambda.invoke(p1, p2, ComposerBridge.real(c), flags(changed));
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object c, Object changed) {
        return lambda.invoke(p1, p2, p3, ComposerBridge.real(c), flags(changed));
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object c, Object changed) {
        return lambda.invoke(p1, p2, p3, p4, ComposerBridge.real(c), flags(changed));
    }

    /** invoke(composer, changed) */
    public Object h(Object c, int changed) {
        return invoke(c, changed);
    }

    /** invoke(p1, p2, p3, p4, composer, changed) */
    public Object g(Object p1, Object p2, Object p3, Object p4, Object c, int changed) {
        return invoke(p1, p2, p3, p4, c, changed);
    }

    /**
     * The project's block as Compose calls it: the real Composer (the second to last argument) is
     * handed on as the ComposerBridge, every other argument as it is.
     */
    static final class BridgedBlock implements Function2, Function3, Function4, Function5, Function6 {
        private final Object block;

        BridgedBlock(Object block) {
            this.block = block;
        }

        @Override
        public Object invoke(Object c, Object changed) {
            return ((Function2) block).invoke(ComposerBridge.of(c), changed);
        }

        @Override
        public Object invoke(Object p1, Object c, Object changed) {
            return ((Function3) block).invoke(p1, ComposerBridge.of(c), changed);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object c, Object changed) {
            return ((Function4) block).invoke(p1, p2, ComposerBridge.of(c), changed);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3, Object c, Object changed) {
            return ((Function5) block).invoke(p1, p2, p3, ComposerBridge.of(c), changed);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3, Object p4, Object c, Object changed) {
            return ((Function6) block).invoke(p1, p2, p3, p4, ComposerBridge.of(c), changed);
        }
    }
}
