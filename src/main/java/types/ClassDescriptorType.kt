/*
 * Wraps a ClassDescriptor as a CacheReader whose equality, hash and default type all delegate to
 * the descriptor. Two wrappers of equal descriptors are therefore interchangeable as map keys.
 */
package types

import descriptors.ClassDescriptor
import typesystem.KotlinType

class ClassDescriptorType(val classDescriptor: ClassDescriptor): CacheReader {
    override fun getDefaultType(): KotlinType = classDescriptor.defaultType

    override fun equals(other: Any?): Boolean {
        // Null or any other type gives a null otherCd, which never equals the non-null descriptor.
        val otherCd = (other as? ClassDescriptorType)?.classDescriptor
        return this.classDescriptor == otherCd
    }

    override fun hashCode(): Int = classDescriptor.hashCode()

    override fun toString(): String = "Class{${classDescriptor.defaultType}}"
}
