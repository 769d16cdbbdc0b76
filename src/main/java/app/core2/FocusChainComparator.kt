package app.core2

import app.compat.nodes.FocusModifier
import app.compat.nodes.NodeUtils
import java.util.Comparator

/**
 * Compares two [ApplyPlaybackSettingAction]s by their position in the focus hierarchy.
 */
object FocusChainComparator : Comparator<ApplyPlaybackSettingAction> {

    /**
     * Entries with a focus node sort before those without; two without compare equal.
     */
    override fun compare(a: ApplyPlaybackSettingAction, b: ApplyPlaybackSettingAction): Int {
        // Handle nodes without a focus node by placing them at the end.
        // This logic only kicks in if one of the nodes doesn't have a focus node.
        if (!FocusUtils.hasFocusNode(a) || !FocusUtils.hasFocusNode(b)) {
            return when {
                FocusUtils.hasFocusNode(a) -> -1
                FocusUtils.hasFocusNode(b) -> 1
                else -> 0 // Neither has a focus node, order doesn't matter.
            }
        }

        // Find the FocusModifier for each node. If they are the same, the nodes are equal in order.
        val aFocusModifier = NodeUtils.findFocusNode(a)
        val bFocusModifier = NodeUtils.findFocusNode(b)

        // The same modifier on both sides means equal order, so the path walk is skipped.
        if (aFocusModifier != bFocusModifier) {
            // Populate the stacks with the root-to-leaf path for each modifier.
            val aStack = ArrayList<FocusModifier>()
            var aNode: FocusModifier? = aFocusModifier
            while (aNode != null) {
                // Inserting at index 0 leaves each list ordered root first, leaf last.
                aStack.add(0, aNode)
                aNode = aNode.parent()
            }
            val bStack = ArrayList<FocusModifier>()
            var bNode: FocusModifier? = bFocusModifier
            while (bNode != null) {
                bStack.add(0, bNode)
                bNode = bNode.parent()
            }

            // Traverse down the tree, stopping at the first point of divergence.
            val minStackSize = minOf(aStack.lastIndex, bStack.lastIndex)
            for (i in 0..minStackSize) {
                // The first differing entry sits under a shared parent, so comparing orderIndex
                // there decides the order.
                if (aStack[i] != bStack[i]) {
                    // Compare the order of the two subtrees.
                    return aStack[i].orderIndex().compareTo(bStack[i].orderIndex())
                }
            }
            // The loop finished without the paths diverging.
            error("Could not find a common ancestor between the two FocusModifiers.")
        }

        // Reached only when both sides resolve to the same focus modifier.
        return 0
    }
}
