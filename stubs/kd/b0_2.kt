// Stand-in name: Guava's Preconditions (com.google.common.base.Preconditions); Guava is not
// served, so the checks are done here as Guava does them.
package kd

object b0_2 {
    /** checkArgument(expression) */
    @JvmStatic
    fun O(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }

    /** checkState(expression) */
    @JvmStatic
    fun U(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }
}
