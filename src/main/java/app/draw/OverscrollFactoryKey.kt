/*
 * Bundles a context, an edge-effect spec, a size and a density into one key. Equality and hashing
 * both cover all four fields, so keys built from equal inputs match.
 */
package app.draw

import android.content.Context

class OverscrollFactoryKey(
    val context: Context,
    val edgeEffectSpec: f1.c_2,
    val size: Long,
    val density: E.T_2,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverscrollFactoryKey) return false

        if (context != other.context) return false
        if (edgeEffectSpec != other.edgeEffectSpec) return false
        if (!q0.r_2.c(size, other.size)) return false
        return density == other.density
    }

    override fun hashCode(): Int {
        // Folds the hashes of the four fields in the order equals checks them, multiplying by 31
        // at each step so that order affects the result.
        var result = context.hashCode()
        result = 31 * result + edgeEffectSpec.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }
}
