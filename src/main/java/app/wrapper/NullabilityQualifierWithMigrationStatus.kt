/*
 * Pairs a NullabilityQualifier with an isForWarningOnly flag, and toString prints both fields.
 */
package app.wrapper

data class NullabilityQualifierWithMigrationStatus(
    val qualifier: NullabilityQualifier,
    val isForWarningOnly: Boolean
) {
    override fun toString(): String =
        "NullabilityQualifierWithMigrationStatus(qualifier=$qualifier, isForWarningOnly=$isForWarningOnly)"
}
