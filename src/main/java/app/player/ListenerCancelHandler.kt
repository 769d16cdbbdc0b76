/*
 * When invoked, sets the listener's cancelled flag, reading the listener through a shared
 * reference that must already be filled.
 */
package app.player

import kotlin.jvm.internal.Ref

class ListenerCancelHandler(
    private val owner: Ref.ObjectRef<ContinuationListener?>
) : Function1<Throwable?, Unit> {

    override fun invoke(e: Throwable?) {
        val continuationListener = owner.element
        if (continuationListener == null) {
            throw UninitializedPropertyAccessException("listener")
        }
        continuationListener.cancelled.set(true)
    }
}
