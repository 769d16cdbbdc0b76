// The one object the project's composable lambdas receive for Compose's Composer: it is W.o_2,
// runtime.Composer, runtime.GroupComposer and runtime.UiComposer at once, and hands every member on
// to the real androidx.compose.runtime.Composer it wraps. `of` wraps the real Composer that Compose
// passes in; `real` unwraps it again where the project's calls reach the served Compose API.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package runtime

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap

class ComposerBridge private constructor(
    /** The real Composer this one hands on to. */
    @JvmField val composer: androidx.compose.runtime.Composer,
) : W.o_2 {

    override val inserting: Boolean get() = composer.inserting
    override val compoundKeyHash: Int get() = composer.compoundKeyHash
    override val skipping: Boolean get() = composer.skipping
    override val O: Boolean get() = composer.inserting
    override val P: Int get() = composer.compoundKeyHash

    override fun skipping(): Boolean = composer.skipping
    override fun isSkipping(): Boolean = composer.skipping
    override fun x(): Boolean = composer.skipping

    override fun startRestartGroup(key: Int): ComposerBridge {
        composer.startRestartGroup(key)
        return this
    }

    override fun X(key: Int): ComposerBridge = startRestartGroup(key)

    /**
     * Closes the restart group. The real scope is given a block that runs whatever restart lambda the
     * caller stores in the returned scope, with this bridge around the Composer it recomposes with.
     */
    override fun endRestartGroup(): RecomposeScope? {
        val real = composer.endRestartGroup() ?: return null
        val scope = RecomposeScope()
        // In Compose the caller hands its block to updateScope; here the real scope gets a block
        // at once. That block looks up stored() each time the scope recomposes, so the latest
        // block stored wins, and with none stored, recomposing runs nothing.
        real.updateScope { c, changed ->
            @Suppress("UNCHECKED_CAST")
            (scope.stored() as Function2<Any?, Any?, Any?>?)?.invoke(of(c), changed)
        }
        return scope
    }

    override fun r(): RecomposeScope? = endRestartGroup()

    override fun startReplaceGroup(key: Int) = composer.startReplaceGroup(key)
    override fun startReplaceableGroup(key: Int) = composer.startReplaceableGroup(key)
    override fun startGroup(key: Int) = composer.startReplaceGroup(key)
    override fun W(key: Int) = composer.startReplaceableGroup(key)
    override fun V(key: Int) = composer.startReplaceGroup(key)

    override fun end(isNode: Boolean) {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
    }

    override fun endGroup(isNode: Boolean) = end(isNode)
    override fun p(isNode: Boolean) = end(isNode)
    override fun endReplaceGroup() = composer.endReplaceGroup()
    override fun endNode() = composer.endNode()

    override fun skipToGroupEnd() = composer.skipToGroupEnd()
    override fun skipToGroupEnding() = composer.skipToGroupEnd()
    override fun Q() = composer.skipToGroupEnd()

    /** Whether the body runs: when its parameters changed or the composer cannot skip. */
    override fun shouldExecute(flags: Int, parametersChanged: Boolean): Boolean =
        parametersChanged || !composer.skipping

    /**
     * Neither this nor shouldExecute reads flags, which Compose's own shouldExecute also uses.
     */
    override fun N(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(flags, parametersChanged)

    override fun w(): Boolean = composer.defaultsInvalid
    override fun S() = composer.startDefaults()
    override fun q() = composer.endDefaults()

    override fun rememberedValue(): Any? = composer.rememberedValue()
    override fun I(): Any? = composer.rememberedValue()
    override fun updateRememberedValue(value: Any?) = composer.updateRememberedValue(value)
    override fun g0(value: Any?) = composer.updateRememberedValue(value)

    override fun changed(value: Any?): Boolean = composer.changed(value)
    override fun changedInstance(value: Any?): Boolean = composer.changedInstance(value)
    override fun f(value: Any?): Boolean = composer.changed(value)
    override fun h(value: Any?): Boolean = composer.changedInstance(value)
    override fun d(value: Int): Boolean = composer.changed(value)
    override fun e(value: Long): Boolean = composer.changed(value)
    override fun g(value: Boolean): Boolean = composer.changed(value)
    override fun c(value: Float): Boolean = composer.changed(value)

    override fun startReusableNode() = composer.startReusableNode()
    override fun Z() = composer.startReusableNode()

    @Suppress("UNCHECKED_CAST")
    override fun createNode(factory: Function0<*>) = composer.createNode(factory as Function0<Any?>)
    override fun k(factory: Function0<*>) = createNode(factory)
    override fun useNode() = composer.useNode()
    override fun j0() = composer.useNode()

    override fun currentCompositionLocalMap(): CompositionLocalMap = composer.currentCompositionLocalMap
    override fun l(): CompositionLocalMap = composer.currentCompositionLocalMap

    @Suppress("UNCHECKED_CAST")
    override fun consume(local: Any?): Any? =
        composer.consume((if (local is W.A_2<*>) local.b else local) as CompositionLocal<Any?>)
    override fun j(local: Any?): Any? = consume(local)

    /**
     * of wraps a real Composer in a new bridge on every call, so two bridges of one Composer are
     * different objects. Anything other than a Composer or a bridge fails its cast.
     */
    companion object {
        /** The bridge for a Composer: the real one Compose passes, or a bridge already. */
        @JvmStatic
        fun of(composer: Any?): ComposerBridge = when (composer) {
            is ComposerBridge -> composer
            else -> ComposerBridge(composer as androidx.compose.runtime.Composer)
        }

        /** The real Composer behind a bridge (or the real one itself). */
        @JvmStatic
        fun real(composer: Any?): androidx.compose.runtime.Composer = when (composer) {
            is ComposerBridge -> composer.composer
            else -> composer as androidx.compose.runtime.Composer
        }
    }
}
