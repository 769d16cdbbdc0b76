package app.queuelog

/**
 * Counts the values a view model's collector has seen; the first is the value current when
 * collection starts, the later ones are real changes.
 */
class QueueLoadTrigger(
    var count: Int,
)
