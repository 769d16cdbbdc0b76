/*
 * Implements a no-argument function whose invoke does nothing, whatever kind it was built with.
 */
package actions

/** Callbacks handed to composables, chosen by kind; kind 29, a pager page's, does nothing. */
class ActionLambda(val kind: Int) : Function0<Unit> {
    override fun invoke() {
    }
}
