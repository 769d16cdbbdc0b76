/*
 * Cache key that compares and hashes by ClassId alone, ignoring the attached ClassData.
 */
package app.metadata

import app.metadata.ids.ClassId

internal class ClassCacheKey(
    val classId: ClassId,
    val classData: ClassData?,
) {
    override fun equals(other: Any?): Boolean {
        return other is ClassCacheKey && classId == other.classId
    }

    override fun hashCode(): Int {
        return classId.hashCode()
    }
}
