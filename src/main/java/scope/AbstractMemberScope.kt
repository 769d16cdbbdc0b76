/*
 * Gives member scopes an empty default: every lookup finds nothing, and the name sets are built
 * from getDescriptors. A subclass that overrides getDescriptors therefore gets correct function
 * and variable names without overriding the name methods.
 */
package scope

import descriptors.ClassifierMember
import descriptors.PropertyMember
import functions.FunctionMember
import lookup.LookupLocation
import naming.Name
import util.Functions
import kotlin.collections.emptyList

abstract class AbstractMemberScope : ReloadFunctionReference {

    override fun findClassifier(name: Name, location: LookupLocation): ClassifierMember? = null
    override fun getDescriptors(kindFilter: DescriptorKindFilter, nameFilter: (Name) -> Boolean): Collection<Any> = emptyList()
    /**
     * Asks for function descriptors with a filter that accepts every name and keeps only
     * FunctionMember entries. Collecting into a set merges overloads that share a name, and an
     * empty descriptor list gives an empty set.
     */
    override fun getFunctionNames(): Set<Name> = getDescriptors(DescriptorKindFilter.FUNCTIONS, Functions.ALWAYS_TRUE)
        .asSequence()
        .filterIsInstance<FunctionMember>()
        .map(FunctionMember::name)
        .toCollection(mutableSetOf())

    /**
     * Works like getFunctionNames, but for PropertyMember entries.
     */
    override fun getVariableNames(): Set<Name> = getDescriptors(DescriptorKindFilter.VARIABLES, Functions.ALWAYS_TRUE)
        .asSequence()
        .filterIsInstance<PropertyMember>()
        .map(PropertyMember::name)
        .toCollection(mutableSetOf())

    /**
     * Returns null rather than an empty set.
     */
    override fun getAdditionalNames(): Set<Name>? = null
    override fun getVariables(name: Name, location: LookupLocation): Collection<Any> = emptyList()
    override fun getFunctions(name: Name, location: LookupLocation): Collection<Any> = emptyList()

}
