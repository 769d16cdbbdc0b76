// Compose UI's Modifier.Companion, the empty Modifier, under its obfuscated name (a is its
// instance): it folds to nothing and then(other) is other, as the served one does.
package j0

import androidx.compose.ui.Modifier

class o_2 private constructor() : r_2 {
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R = initial
    override fun <R> foldOut(initial: R, operation: (Modifier.Element, R) -> R): R = initial
    override fun any(predicate: (Modifier.Element) -> Boolean): Boolean = false
    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean = true
    override infix fun then(other: Modifier): Modifier = other
    override fun toString(): String = "Modifier"

    companion object {
        @JvmField
        val a = o_2()
    }
}
