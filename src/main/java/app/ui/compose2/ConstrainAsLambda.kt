/*
 * Applies constraints to a scope through two calls. The first receives the anchor's f, the scope's
 * c.f and 124. The second receives scope.c.
 */
package app.ui.compose2

internal class ConstrainAsLambda(
    val anchor: l1.c_2,
    val variant: Int,
) {
    /**
     * Any variant value, including ones outside 0..2, reaches the same pair of calls in the same
     * order.
     */
    operator fun invoke(scope: l1.b_2) {
        // All variants apply the same constraints.
        when (variant) {
            0 -> {
                l1.b_2.b(scope, anchor.f, scope.c.f, 124)
                l1.b_2.a(scope, scope.c)
            }
            1 -> {
                l1.b_2.b(scope, anchor.f, scope.c.f, 124)
                l1.b_2.a(scope, scope.c)
            }
            2 -> {
                l1.b_2.b(scope, anchor.f, scope.c.f, 124)
                l1.b_2.a(scope, scope.c)
            }
            else -> {
                l1.b_2.b(scope, anchor.f, scope.c.f, 124)
                l1.b_2.a(scope, scope.c)
            }
        }
    }
}
