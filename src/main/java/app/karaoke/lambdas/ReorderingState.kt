/*
 * A key and index pair, compared by value as a data class.
 */
package app.karaoke.lambdas

data class ReorderingState(
    val key: String,
    val index: Int
)
