// Compose's Composer (androidx.compose.runtime.Composer) under the readable name the project's code
// uses. The object the project's lambdas receive is a ComposerBridge, which hands each member on to
// the real Composer it wraps.
package runtime

/**
 * Separate from Compose's Composer: a subset of its members, plus aliases like skipToGroupEnding
 * that it lacks.
 */
interface Composer {
    val inserting: Boolean
    val compoundKeyHash: Int

    /** skipping, read as a property (Java: getSkipping()) */
    val skipping: Boolean

    /** skipping, called as a function */
    fun skipping(): Boolean
    fun isSkipping(): Boolean

    fun startRestartGroup(key: Int): Composer
    fun endRestartGroup(): RecomposeScope?
    fun startReplaceGroup(key: Int)
    fun startReplaceableGroup(key: Int)

    /** a plain group, closed by end(false) like the replace groups */
    fun startGroup(key: Int)

    /** closes the innermost group, or node when isNode */
    fun end(isNode: Boolean)
    fun endGroup(isNode: Boolean)
    fun endReplaceGroup()
    fun endNode()
    fun skipToGroupEnd()
    fun skipToGroupEnding()
    /**
     * Flags come first, unlike Compose's shouldExecute(parametersChanged, flags).
     */
    fun shouldExecute(flags: Int, parametersChanged: Boolean): Boolean

    fun rememberedValue(): Any?
    fun updateRememberedValue(value: Any?)
    fun changed(value: Any?): Boolean
    fun changedInstance(value: Any?): Boolean

    fun startReusableNode()
    fun createNode(factory: Function0<*>)
    fun useNode()
    fun currentCompositionLocalMap(): androidx.compose.runtime.CompositionLocalMap
    fun consume(local: Any?): Any?
}
