package app.callbacks

/**
 * A 5xx answer of the API server; only the status line's text goes with it.
 */
open class ServerException(message: String? = null) : RuntimeException(message)
