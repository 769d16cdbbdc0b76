/*
 * Only the single-element add sets the list's own flag; items that track their own changes are
 * asked separately.
 */
package c8

/**
 * A list of lyrics items (a line's characters, a song's lines): adding marks it changed, and an
 * item that tracks its own changes counts as a change of the list.
 */
class LineList<T> : ArrayList<T>(), ChangeTracked {
    private var changed = false

    override fun add(element: T): Boolean {
        changed = true
        return super.add(element)
    }

    /**
     * This recurses, so a change inside a nested LineList also counts for this list.
     */
    override fun hasPendingChanges(): Boolean =
        changed || any { it is ChangeTracked && it.hasPendingChanges() }

    /**
     * Clearing recurses the same way, resetting every nested item.
     */
    override fun clearPendingChanges() {
        changed = false
        forEach { (it as? ChangeTracked)?.clearPendingChanges() }
    }
}
