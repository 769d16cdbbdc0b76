// Stand-in name: Guava's RegularImmutableList (com.google.common.collect); D is its EMPTY, the
// list that ImmutableList.of() returns.
package c9

import com.google.common.collect.ImmutableList

object j1_2 {
    @JvmField
    val D: ImmutableList<Any> = ImmutableList.of()
}
