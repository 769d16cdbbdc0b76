package analytics

/**
 * The app's source middleware, registered once on the analytics client builder in the
 * Application. What it adds to the events is not in the sources, and the client sends nothing
 * here, so it holds no members yet.
 */
class SourceMiddleware
