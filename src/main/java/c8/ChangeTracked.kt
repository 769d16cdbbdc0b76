/*
 * The dirty-flag contract: read hasPendingChanges, then call clearPendingChanges once the change
 * is handled.
 */
package c8

/** Lyrics state that records whether it changed since its changes were last taken. */
interface ChangeTracked {
    fun hasPendingChanges(): Boolean

    fun clearPendingChanges()
}
