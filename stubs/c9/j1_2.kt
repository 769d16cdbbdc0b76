// Stand-in name: Guava's RegularImmutableList (com.google.common.collect); D is its EMPTY, the
// list that ImmutableList.of() returns. Guava is not served: a read-only list over its elements.
package c9

class j1_2 private constructor(elements: List<Any?>) : List<Any?> by elements {
    companion object {
        @JvmField
        val D = j1_2(emptyList())
    }
}
