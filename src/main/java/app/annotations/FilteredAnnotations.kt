/*
 * Wraps another annotation collection and hides every annotation whose qualified name fails
 * fqNameFilter. Lookups by name check the filter before the delegate, so a rejected name never
 * reaches it.
 */
package app.annotations

class FilteredAnnotations(
    private val delegate: CacheCleanup,
    private val fqNameFilter: sa.T_2
) : CacheCleanup {

    override fun findAnnotation(fqName: ba.c_2): AnnotationDescriptor? {
        if (fqNameFilter.invoke(fqName) as Boolean) {
            return delegate.findAnnotation(fqName)
        }
        return null
    }

    override fun iterator(): Iterator<AnnotationDescriptor> {
        // Copies the passing annotations into a new list when the iterator is created, so the
        // filter runs over the whole delegate up front, and later changes to the delegate are not
        // seen.
        val result = ArrayList<AnnotationDescriptor>()
        for (annotation in delegate) {
            val annotationFqName = annotation.fqName
            // Annotations without a qualified name are dropped without being passed to the filter.
            if (annotationFqName != null && fqNameFilter.invoke(annotationFqName) as Boolean) {
                result.add(annotation)
            }
        }
        return result.iterator()
    }

    // true as soon as one annotation of the delegate passes the filter
    override fun isEmpty(): Boolean {
        if (delegate !is Collection<*> || !delegate.isEmpty()) {
            for (annotation in delegate) {
                val annotationFqName = annotation.fqName
                if (annotationFqName != null && fqNameFilter.invoke(annotationFqName) as Boolean) {
                    return true
                }
            }
        }
        return false
    }

    override fun contains(fqName: ba.c_2): Boolean {
        if (fqNameFilter.invoke(fqName) as Boolean) {
            return delegate.contains(fqName)
        }
        return false
    }

}
