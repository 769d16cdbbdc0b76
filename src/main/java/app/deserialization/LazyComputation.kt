/*
 * Deferred computation over a deserialized class, where kind chooses the result: all looked-up
 * members or the supertypes.
 */
package app.deserialization

import app.scope.ScopeFlags
import app.scope.ScopeKey

class LazyComputation(
    private val owner: DeserializedClassData,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val kindFilter = ScopeFlags.ALL
                return owner.lookupMembers(kindFilter, ScopeKey.ACCEPT_ALL)
            }
            else -> {
                val descriptor = owner.classDescriptor
                val constructor = descriptor.typeConstructor
                return constructor.supertypes
            }
        }
    }
}
