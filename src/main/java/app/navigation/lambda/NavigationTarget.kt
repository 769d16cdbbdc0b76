/*
 * A lifecycle Observer that ignores the value it receives and refreshes its owner. The owner must
 * be a SubscriptionViewModel, or the cast throws ClassCastException. kind is never read.
 */
package app.navigation.lambda

import androidx.lifecycle.Observer
import app.karaoke.songs.SubscriptionViewModel

/**
 * Observer of the signed-in user, built by a SubscriptionViewModel with kind 13: each user value
 * refreshes the view model's login, subscription and profile state.
 */
class NavigationTarget(
    val owner: Any,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        (owner as SubscriptionViewModel).refreshState()
    }
}
