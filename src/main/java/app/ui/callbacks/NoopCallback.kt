/*
 * Accepts any argument, including null, and returns Unit without reading it or kind.
 */
package app.ui.callbacks

/**
 * A one-argument callback that does nothing: the value a view model's callback holds until a
 * screen sets its own. [kind] only tells the call sites apart.
 */
class NoopCallback(val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
    }
}
