/*
 * The possible outcomes of adding a song. The interface is sealed, so a when over it, like
 * ScaffoldHelper's, must handle all five.
 */
package app.ui.compose2

/**
 * What AddSongToQueueFunction did with a song: queued it (after the current item because of the
 * offline rule when [QueueAddedResult.jumpedOffline]), or left the queue as it was.
 */
sealed interface AddSongToQueueResult

/**
 * The only result that carries data, so it is a class rather than an object.
 */
class QueueAddedResult(val jumpedOffline: Boolean) : AddSongToQueueResult

/** 100 songs queued with the first one current: adding needs a confirmation first. */
object QueueFullResult : AddSongToQueueResult

/**
 * Leaves the queue unchanged for a reason other than the queue or trial limits; ScaffoldHelper
 * only logs it.
 */
object QueueErrorResult : AddSongToQueueResult

/** The free trial has ended. */
object QueueExpiredResult : AddSongToQueueResult

/** The free trial's songs are used up. */
object QueueAlreadyFullResult : AddSongToQueueResult
