package app.browse

/**
 * Coroutine body for collecting the subscription manager's event flow.
 */
class CollectSearchCoroutine(
    private val viewModel: BrowseViewModel
) {
    /**
     * Suspends while the subscription event flow is collected, passing each event to the search
     * collector.
     */
    suspend fun run(): Unit {
    viewModel.subscriptionManager.eventFlow.collect(
        searchCollector(viewModel, 4)
    )
}
    }
