/*
 * Keeps a tree node linked to a previous and a next node that share its key. updateLinks works out
 * which node contains an event position and rewires the links when that node changes. The helper
 * methods walk the links recursively, some along one side only and some along both sides, so a
 * cycle in the links would recurse without end.
 */
package ui

import common.NodeVisitor
import geometry.Bounds
import input.EventPositions
import node.BaseNode
import ref.ObjectHolder
import support.EventData
import tree.Identified
import tree.Traversable
import tree.Traversal

class TreeNode : BaseNode(), Traversable, Identified {

    @JvmField
    var previous: TreeNode? = null
    @JvmField
    var next: TreeNode? = null
    @JvmField
    var id: Long = 0

    override fun clearLinks() {
        next = null
        previous = null
    }

    /**
     * Follows previous when it is set, otherwise next, and gives false at a node that has neither.
     */
    fun findNodeBackward(key: EventData): Boolean {
        return previous?.findNodeBackward(key)
            ?: next?.findNodeBackward(key)
            ?: false
    }

    /**
     * Follows next when it is set, otherwise previous, and stops at a node that has neither.
     */
    fun removeBackward(key: EventData) {
        next?.removeBackward(key)
            ?: previous?.removeBackward(key)
            ?: return
    }

    /**
     * Walks both links and then drops previous at every node it reaches.
     */
    fun removeForward(key: EventData) {
        next?.removeForward(key)
        previous?.removeForward(key)
        previous = null
    }

    /**
     * Finds the new previous node, then handles four cases: gained, lost, changed or unchanged. A
     * node that gains or changes its previous link calls removeBackward and then updateLinks on
     * the new node, and removeForward on the old node or on next. An unchanged link recurses into
     * previous if it is set, otherwise into next. previous is assigned only after these calls, so
     * they still see the old link.
     */
    fun updateLinks(key: EventData) {
        val current = previous
        // Keep the current node while it still contains the event position, else search the descendants.
        val newPrev: TreeNode? = if (current != null && Bounds.contains(current, EventPositions.positionOf(key))) {
            current
        } else {
            // A detached node skips the search, which counts as no match.
            val found: Traversable? = if (!node.isAttached) {
                null
            } else {
                val match = ObjectHolder(0)
                // The visitor writes any hit into the holder; the holder starts at 0, which the final
                // safe cast turns into null when no node was found.
                Traversal.visitDescendants(this, NodeVisitor(match, this, key, 20))
                match.value as? Traversable
            }
            found as TreeNode?
        }
        if (newPrev != null && current == null) {
            newPrev.removeBackward(key)
            newPrev.updateLinks(key)
            next?.removeForward(key)
        } else if (newPrev == null && current != null) {
            next?.let {
                it.removeBackward(key)
                it.updateLinks(key)
            }
            current.removeForward(key)
        } else if (newPrev != current) {
            newPrev?.let {
                it.removeBackward(key)
                it.updateLinks(key)
            }
            current?.removeForward(key)
        } else if (newPrev != null) {
            newPrev.updateLinks(key)
        } else {
            next?.updateLinks(key)
        }
        previous = newPrev
    }

    fun removeFromList(key: EventData) {
        next?.removeFromList(key)
            ?: previous?.removeFromList(key)
            ?: return
    }

    /** Key shared by all nodes of this kind. */
    override val value: Any
        get() = TraverseKey

    /**
     * Stores the value as given, with no check.
     */
    override fun setId(value: Long) {
        id = value
    }

}
