/*
 * Builds each member list once, on first use, and answers every lookup by filtering those cached
 * lists. Because getDescriptors returns both lists, the name sets inherited from the base scope
 * come from the same data.
 */
package scope

import classes.ClassDescriptor
import descriptors.ClassifierMember
import descriptors.PropertyMember
import functions.FunctionMember
import lookup.LookupLocation
import naming.Name
import shared.getValue
import storage.LazyValue
import storage.StorageManager
import util.CompactList

/**
 * A member scope that takes the functions and properties from given lazy values.
 */
class LazyMemberScope(storageManager: StorageManager, containingClass: ClassDescriptor) :
    AbstractMemberScope() {

    @JvmField
    val containingClass: ClassDescriptor = containingClass
    /**
     * Each LazyValue is created with the storage manager and computes its list only when first
     * read.
     */
    private val functions: List<Any> by LazyValue<List<Any>>(storageManager, MemberListLoader(this, 0))
    private val properties: List<Any> by LazyValue<List<Any>>(storageManager, MemberListLoader(this, 1))

    override fun findClassifier(name: Name, location: LookupLocation): ClassifierMember? = null
    /**
     * Both filters are ignored, so the result is every function followed by every property.
     */
    override fun getDescriptors(kindFilter: DescriptorKindFilter, nameFilter: (Name) -> Boolean): Collection<Any> =
        functions + properties
    /**
     * Scans the properties one by one for an exact name match and returns an empty CompactList
     * when none match.
     */
    override fun getVariables(name: Name, location: LookupLocation): Collection<Any> =
        properties.filterTo(CompactList()) { (it as PropertyMember).name == name }
    /**
     * Uses the same exact-name scan as getVariables, applied to functions.
     */
    override fun getFunctions(name: Name, location: LookupLocation): Collection<Any> =
        functions.filterTo(CompactList()) { (it as FunctionMember).name == name }

}
