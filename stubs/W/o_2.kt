// Compose's Composer (androidx.compose.runtime.Composer) under its obfuscated name; it is also the
// readable Composer, GroupComposer and UiComposer, so the one ComposerBridge the project's lambdas
// receive serves every form they call. Members as the obfuscated code calls them.
package W

import androidx.compose.runtime.CompositionLocalMap
import runtime.RecomposeScope

/**
 * Unlike Composer.shouldExecute(parametersChanged, flags), N takes flags first.
 */
interface o_2 : runtime.GroupComposer, runtime.UiComposer {
    /** inserting */
    val O: Boolean

    /** compoundKeyHash */
    val P: Int

    /** skipping */
    fun x(): Boolean

    /** skipToGroupEnd */
    fun Q()

    /** startRestartGroup */
    fun X(key: Int): o_2

    /** endRestartGroup: the scope whose d the caller sets to its restart lambda */
    fun r(): RecomposeScope?

    /** startReplaceableGroup */
    fun W(key: Int)

    /** startReplaceGroup */
    fun V(key: Int)

    /** end of the innermost group, or node when isNode */
    fun p(isNode: Boolean)

    /** rememberedValue */
    fun I(): Any?

    /** updateRememberedValue */
    fun g0(value: Any?)

    /** changed(Any?) */
    fun f(value: Any?): Boolean

    /** changedInstance */
    fun h(value: Any?): Boolean

    /** changed(Int) */
    fun d(value: Int): Boolean

    /** changed(Long) */
    fun e(value: Long): Boolean

    /** changed(Boolean) */
    fun g(value: Boolean): Boolean

    /** changed(Float) */
    fun c(value: Float): Boolean

    /** startReusableNode */
    fun Z()

    /** createNode */
    fun k(factory: Function0<*>)

    /** useNode */
    fun j0()

    /** currentCompositionLocalMap */
    fun l(): CompositionLocalMap

    /** consume */
    fun j(local: Any?): Any?

    /** defaultsInvalid */
    fun w(): Boolean

    /** startDefaults */
    fun S()

    /** endDefaults */
    fun q()

    /** shouldExecute(parametersChanged, flags) */
    fun N(flags: Int, parametersChanged: Boolean): Boolean
}
