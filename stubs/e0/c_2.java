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

/**
 * Implements only the two- to six-argument function types, so a block takes at most four
 * parameters besides composer and changed, while Compose's ComposableLambdaImpl goes much further.
 */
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
        // A block that equals the current one but is not the same object still counts as new here,
        // because only identity is compared, whereas Compose's update compares with equals.
        if (block != this.block) {
            this.block = block;
            lambda.update(new BridgedBlock(block));
        }
    }

    private static int flags(Object changed) {
        // The changed flags arrive boxed and are unboxed here, so a value that is not a Number
        // throws ClassCastException, where Compose's invoke takes an Int.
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
     * handed on as the ComposerBridge, every other argument as it is. A block compiled by the
     * Compose compiler (its invoke takes a real Composer) gets the real one.
     */
    static final class BridgedBlock implements Function2, Function3, Function4, Function5, Function6,
            kotlin.jvm.internal.FunctionBase {
        private final Object block;
        /** The block's arity, which Compose's checked cast of the block to its function type reads. */
        private final int arity;
        /** The block's invoke(..., Composer, int) methods when the Compose compiler built it. */
        private final java.util.List<java.lang.reflect.Method> composable = new java.util.ArrayList<>();

        BridgedBlock(Object block) {
            this.block = block;
            for (java.lang.reflect.Method m : block.getClass().getMethods()) {
                Class<?>[] types = m.getParameterTypes();
                if (m.getName().equals("invoke") && types.length >= 2
                        && types[types.length - 2] == androidx.compose.runtime.Composer.class) {
                    composable.add(m);
                }
            }
            // A Kotlin lambda's own arity; else the fewest parameters of its composable invoke, or
            // of the function types it implements.
            int n = Integer.MAX_VALUE;
            for (java.lang.reflect.Method m : composable) n = Math.min(n, m.getParameterCount());
            if (block instanceof kotlin.jvm.internal.FunctionBase) n = ((kotlin.jvm.internal.FunctionBase) block).getArity();
            else if (composable.isEmpty()) {
                n = block instanceof Function2 ? 2 : block instanceof Function3 ? 3 : block instanceof Function4 ? 4
                        : block instanceof Function5 ? 5 : 6;
            }
            arity = n;
        }

        @Override
        public int getArity() {
            return arity;
        }

        private Object call(Object c, Object changed, Object... args) {
            java.lang.reflect.Method method = null;
            for (java.lang.reflect.Method m : composable) {
                if (m.getParameterCount() == args.length + 2) method = m;
            }
            if (method == null) {
                Object[] all = java.util.Arrays.copyOf(args, args.length + 2);
                all[args.length] = ComposerBridge.of(c);
                all[args.length + 1] = changed;
                switch (args.length) {
                    case 0: return ((Function2) block).invoke(all[0], all[1]);
                    case 1: return ((Function3) block).invoke(all[0], all[1], all[2]);
                    case 2: return ((Function4) block).invoke(all[0], all[1], all[2], all[3]);
                    case 3: return ((Function5) block).invoke(all[0], all[1], all[2], all[3], all[4]);
                    default: return ((Function6) block).invoke(all[0], all[1], all[2], all[3], all[4], all[5]);
                }
            }
            Object[] all = java.util.Arrays.copyOf(args, args.length + 2);
            all[args.length] = c;
            all[args.length + 1] = ((Number) changed).intValue();
            try {
                return method.invoke(block, all);
            } catch (java.lang.reflect.InvocationTargetException e) {
                Throwable cause = e.getCause();
                // A checked exception from a Compose-compiled block reaches the caller wrapped in
                // a RuntimeException here, whereas ComposableLambdaImpl's direct call lets it
                // through unchanged.
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public Object invoke(Object c, Object changed) {
            return call(c, changed);
        }

        @Override
        public Object invoke(Object p1, Object c, Object changed) {
            return call(c, changed, p1);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object c, Object changed) {
            return call(c, changed, p1, p2);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3, Object c, Object changed) {
            return call(c, changed, p1, p2, p3);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3, Object p4, Object c, Object changed) {
            return call(c, changed, p1, p2, p3, p4);
        }
    }
}
