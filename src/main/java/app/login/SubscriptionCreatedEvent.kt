package app.login

/**
 * Sent on SubscriptionManager's eventFlow once the server has the new subscription and the
 * session has been refreshed.
 */
object SubscriptionCreatedEvent
