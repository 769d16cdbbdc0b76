/*
 * Builders for the browse view model's flow handlers: one reacts to parental controls states and
 * the other to subscription creation, and both end in reload(true).
 */
package app.browse

import app.core.ParentalControlsManager
import app.login.SubscriptionCreatedEvent
import kotlinx.coroutines.flow.FlowCollector
import n9.z_2

/**
 * The action for each parental controls state: the first is the state current when observing
 * starts ([seen] is still false); each later one reloads the content, since what may be shown has
 * changed.
 */
fun observeRepositoryBlock(viewModel: BrowseViewModel, seen: z_2): suspend (ParentalControlsManager.State) -> Unit = {
    if (seen.d) {
        viewModel.reload(true)
    } else {
        seen.d = true
    }
}

/**
 * Takes the subscription manager's events: once a subscription is created, the user's state is
 * read again and the content reloaded for the new subscription.
 */
fun searchCollector(viewModel: BrowseViewModel, kind: Int) = FlowCollector<SubscriptionCreatedEvent> {
    // The state is refreshed before the reload, so the reload runs with the new subscription
    // already known.
    viewModel.refreshState()
    viewModel.reload(true)
}
