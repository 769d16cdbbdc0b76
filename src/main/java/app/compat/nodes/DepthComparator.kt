package app.compat.nodes

import java.util.Comparator

/**
 * Orders TokenKeys by depth, in one direction chosen by [mode]; mode 0 puts deeper nodes first and
 * any other value puts shallower nodes first.
 */
class DepthComparator(@JvmField val mode: Int) : Comparator<Any> {

    override fun compare(o: Any, o2: Any): Int {
        val a = o as TokenKey
        val b = o2 as TokenKey

        return when (mode) {
            // deeper nodes first
            0 -> {
                val result = b.depth.compareTo(a.depth) // deeper nodes are less than shallow ones
                // Equal depths fall back to hash codes so distinct nodes at one depth are not
                // treated as duplicates; two nodes with the same depth and hash would still
                // compare equal.
                if (result == 0) a.hashCode().compareTo(b.hashCode()) else result
            }

            // shallower nodes first
            else -> {
                val result = a.depth.compareTo(b.depth) // shallow nodes are less than deeper ones
                if (result == 0) a.hashCode().compareTo(b.hashCode()) else result
            }
        }
    }

    companion object {
        /**
         * The order that ensures nodes that are deeper in the tree are considered
         * smaller than nodes closer to the root in the tree. This ordering is
         * inconsistent with equals.
         */
        @JvmField
        val descending = DepthComparator(0)
    }
}
