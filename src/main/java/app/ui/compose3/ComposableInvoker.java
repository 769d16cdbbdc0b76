/*
 * Stores the arguments for a BooleanFunctionReference.content call and repeats that call each time
 * it is invoked with a Composer and an Integer. It always passes null as the fourth argument and
 * returns Unit.
 */
package app.ui.compose3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.ContextLambda;

import runtime.ComposeUpdater;
import runtime.Composer;

import ui.ContentAlignment;
import ui.Modifier;

public final class ComposableInvoker implements Function2 {
    public final ImageContent $measurePolicy;
    public final Function1 $content;
    public final Modifier $modifier;
    public final ContentAlignment $cache;
    public final ContextLambda $traversalKey;
    public final int $effects;
    public final int $scopes;

    public ComposableInvoker(ImageContent measurePolicy, Modifier modifier,
                             Function1 content, AbstractInvoker invoker,
                             ContentAlignment cache, ContextLambda traversalKey, int effects, int scopes) {
        this.$measurePolicy = measurePolicy;
        this.$modifier = modifier;
        this.$content = content;
        this.$cache = cache;
        this.$traversalKey = traversalKey;
        this.$effects = effects;
        this.$scopes = scopes;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        BooleanFunctionReference.content(this.$measurePolicy, this.$modifier, this.$content, null, this.$cache, this.$traversalKey,
                composer, ComposeUpdater.updateChangedFlags(this.$effects | 1),
                ComposeUpdater.updateChangedFlags(this.$scopes));
        return Unit.INSTANCE;
    }
}
