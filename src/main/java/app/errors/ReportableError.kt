/*
 * Unchecked Error subclass; each constructor forwards the message, and a cause if given, to Error.
 */
package app.errors

class ReportableError : Error {
    constructor(message: String) : super(message)
    constructor(message: String?, code: Int) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
