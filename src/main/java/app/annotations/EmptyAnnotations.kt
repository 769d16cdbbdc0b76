/*
 * Stands for an annotation collection that never holds anything: it is always empty, finds nothing
 * and iterates nothing, while contains is left to UiUtils.containsFqName.
 */
package app.annotations

import app.ui.UiUtils

class EmptyAnnotations : CacheCleanup {

    override fun isEmpty(): Boolean {
        return true
    }

    override fun findAnnotation(fqName: ba.c_2): AnnotationDescriptor? {
        return null
    }

    override fun iterator(): Iterator<AnnotationDescriptor> {
        return emptyList<AnnotationDescriptor>().iterator()
    }

    override fun contains(fqName: ba.c_2): Boolean {
        return UiUtils.containsFqName(this, fqName)
    }

    override fun toString(): String {
        return "EMPTY"
    }
}
