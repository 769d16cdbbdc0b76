/*
 * Filters class members: the four lookup methods answer every query with the same shared
 * collection regardless of name or class, while shouldKeepFunction decides per function using the
 * integer mode. Four preset instances in the companion cover modes 0 to 3.
 */
package app.filter

import app.deserialization.PathOperation
import app.descriptors.ClassDescriptor
import app.names.Name
import kotlin.collections.K_2
import kotlin.collections.Collection

class FunctionFilter(val mode: Int) : MemberScopeFilter, FunctionPredicate {

    override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<Any> = K_2.d

    override fun getConstructors(classDescriptor: ClassDescriptor): Collection<Any> = K_2.d

    override fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<Any> = K_2.d

    override fun getStaticFunctions(classDescriptor: ClassDescriptor): Collection<Any> = K_2.d

    override fun shouldKeepFunction(
        classDescriptor: ClassDescriptor,
        functionDescriptor: PathOperation
    ): Boolean {
        // Mode 1 keeps everything; every other mode, including 0, 2 and 3, keeps a function only
        // if it lacks the excluded annotation.
        return when (this.mode) {
            1 -> true
            else -> !functionDescriptor.getAnnotations().hasAnnotation(FunctionReference2.EXCLUDED_ANNOTATION)
        }
    }

    companion object {
        @JvmField
        val EXCLUDE_DEPRECATED: FunctionFilter = FunctionFilter(0)

        @JvmField
        val ACCEPT_ALL: FunctionFilter = FunctionFilter(1)

        @JvmField
        val EXCLUDE_SYNTHETIC: FunctionFilter = FunctionFilter(2)

        @JvmField
        val EXCLUDE_HIDDEN: FunctionFilter = FunctionFilter(3)
    }
}
