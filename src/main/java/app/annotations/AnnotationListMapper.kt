/*
 * Maps one annotation collection to a lazy sequence of its annotations, which CompositeAnnotations
 * uses to flatten its delegates.
 */
package app.annotations

import n9.n_2

object AnnotationListMapper : n_2<Sequence<AnnotationDescriptor>>(1), Function1<CacheCleanup, Sequence<AnnotationDescriptor>> {
    override fun invoke(annotations: CacheCleanup): Sequence<AnnotationDescriptor> {
        return annotations.asSequence()
    }
}
