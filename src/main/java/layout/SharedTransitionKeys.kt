/*
 * Creates the dimension set once, when the object is first used, and exposes it statically.
 */
package layout

/**
 * Holder of the app's dimension set that the main screen reads its sizes from.
 */
object SharedTransitionKeys {
    @JvmField
    val dimens = io.sentry.hints.i()
}
