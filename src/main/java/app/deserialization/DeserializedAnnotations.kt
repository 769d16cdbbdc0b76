/*
 * Annotation set whose descriptor list comes from compute, wrapped in a lazy value made by the
 * storage manager, with the list property delegated to that lazy value. Emptiness checks and
 * iteration read the list directly. Lookups by qualified name pass this object to UiUtils, so they
 * see the same iterated list.
 */
package app.deserialization

import app.annotations.AnnotationDescriptor
import app.annotations.Annotations
import app.navigation.NavigationTarget
import app.storage.StorageManager
import app.storage.getValue
import app.ui.UiUtils

open class DeserializedAnnotations(
    storageManager: StorageManager,
    compute: () -> List<AnnotationDescriptor>
) : Annotations {

    private val annotationsLazy = storageManager.createLazyValue(compute)

    private val annotations: List<AnnotationDescriptor> by annotationsLazy

    override fun isEmpty(): Boolean = annotations.isEmpty()

    final override operator fun iterator(): Iterator<AnnotationDescriptor> = annotations.iterator()

    final override fun findAnnotation(fqName: NavigationTarget): AnnotationDescriptor?                            = UiUtils.findByFqName(this, fqName)

final override fun hasAnnotation(fqName: NavigationTarget): Boolean = UiUtils.containsFqName(this, fqName)
}
