// Stand-in name: Guava's Preconditions (com.google.common.base.Preconditions) under an
// obfuscated name; each check hands on to Guava's.
package kd

import com.google.common.base.Preconditions

object b0_2 {
    /** checkArgument(expression) */
    @JvmStatic
    fun O(expression: Boolean) = Preconditions.checkArgument(expression)

    /** checkState(expression) */
    @JvmStatic
    fun U(expression: Boolean) = Preconditions.checkState(expression)
}
