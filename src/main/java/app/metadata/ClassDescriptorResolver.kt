/*
 * Looks up class descriptors through a classCache that the components' storage builds from the
 * ClassDescriptorFactory constructor, passing a ClassCacheKey on each request.
 */
package app.metadata

import app.builtins.StandardNames
import app.layout.measure.ClassDescriptorFactory
import app.metadata.descriptors.ClassDescriptor
import app.metadata.ids.ClassId

class ClassDescriptorResolver(private val components: ContextLambda) {
    companion object {
        /**
         * Holds one ClassId: the top-level id built from StandardNames.FqNames.any.
         */
        internal val knownClassIds: Set<ClassId> = setOf(
            ClassId.topLevel(StandardNames.FqNames.any.toSafe())
        )
    }

    private val classCache = this.components.storage.createLazyValue(
        /* compute = */ ::ClassDescriptorFactory
    )

    fun getClassDescriptor(classId: ClassId, classData: ClassData?): ClassDescriptor? {
        // Two requests with the same ClassId but different ClassData give equal keys.
        return classCache(ClassCacheKey(classId, classData))


    }
}
